/*
 * Labelled confirm button of NotificationDialog: a click runs the dialog's confirm callback, if
 * one is set, and then hides the dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class ConfirmButton extends MyButton {
    final NotificationDialog owner;

    ConfirmButton(NotificationDialog owner, TextureRegion region, String string, BitmapFont bit, Color color) {
        super(region, string, bit, color);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        // The callback runs before hiding starts; when it is null, the click only closes the
        // dialog.
        if (owner.confirmCallback != null)
            owner.confirmCallback.execute();
        owner.dialog.hideAnimated();
    }
}
