/*
 * Close button of TextDialog: a click only hides the owning dialog with its animation and runs no
 * callback.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class DismissButton extends MyButton {
    final TextDialog owner;

    DismissButton(TextDialog owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
