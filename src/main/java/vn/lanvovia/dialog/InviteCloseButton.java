/*
 * Image button that hides the invite dialog's owning dialog with its animated hide when clicked.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class InviteCloseButton extends MyButton {

    final InviteDialog parent;

    InviteCloseButton(InviteDialog parent, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.parent = parent;
    }

    @Override
    public void precessClicked() {
        parent.dialog.hideAnimated();
    }
}
