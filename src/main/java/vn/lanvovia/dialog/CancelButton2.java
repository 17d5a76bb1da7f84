/*
 * Close control for a NotificationDialog: a click runs the dialog's optional cancel callback, then
 * hides the owning dialog with its animation.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class CancelButton2 extends MyButton {
    final NotificationDialog owner;

    CancelButton2(NotificationDialog owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        // A null callback skips straight to hiding the dialog.
        if (owner.cancelCallback != null)
            owner.cancelCallback.execute();
        owner.dialog.hideAnimated();
    }
}
