/*
 * Image close button for the settings panel that calls the animated hide on the dialog holding it.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class SettingsCloseButton extends MyButton {


    SettingsCloseButton(SettingsDialog parent, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.parent = parent;
    }
    final SettingsDialog parent;

    @Override
    public void precessClicked() {
        parent.dialog.hideAnimated();
    }

}
