/*
 * Close button of PasswordChangeDialog: a click only hides the owning dialog with its animation,
 * runs no callback and leaves the field text untouched.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class CloseButton2 extends MyButton {
    final PasswordChangeDialog owner;

    CloseButton2(PasswordChangeDialog owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
