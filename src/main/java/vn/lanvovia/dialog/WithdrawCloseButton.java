/*
 * Image close button of the withdraw panel; clicking it hides the enclosing dialog through its
 * animated hide.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class WithdrawCloseButton extends MyButton {

    WithdrawCloseButton(WithdrawDialog parent, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.parent = parent;
    }
    final WithdrawDialog parent;

    @Override
    public void precessClicked() {
        parent.dialog.hideAnimated();
    }
}
