/*
 * Close button for a UsernameDialog: a click only calls hideAnimated on the owner's dialog,
 * closing it with its animation.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class BackButton extends MyButton {

    final UsernameDialog owner;

    BackButton(UsernameDialog owner, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
