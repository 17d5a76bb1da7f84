/*
 * Image button that hides the owning dialog with its animation when clicked.
 */
package vn.lanvovia.topup;

import vn.lanvovia.utils.MyButton;

class CloseButton extends MyButton {
    final TopUpPanel panel;

    CloseButton(TopUpPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.dialog.hideAnimated();
    }
}
