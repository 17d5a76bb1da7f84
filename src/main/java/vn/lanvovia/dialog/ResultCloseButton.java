/*
 * Image button in the results panel; a click runs the animated hide of the dialog that holds the
 * panel.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class ResultCloseButton extends MyButton {

    final ResultDialog parent;

    ResultCloseButton(ResultDialog parent, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.parent = parent;
    }

    @Override
    public void precessClicked() {
        parent.dialog.hideAnimated();
    }
}
