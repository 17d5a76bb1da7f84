/*
 * Image button on the top-up panel; a click hides the panel's dialog through its animated hide.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class BackButton2 extends MyButton {

    final TopUpPanel parent;

    BackButton2(TopUpPanel parent, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.parent = parent;
    }

    @Override
    public void precessClicked() {
        parent.dialog.hideAnimated();
    }

}
