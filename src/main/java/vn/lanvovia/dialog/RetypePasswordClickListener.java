/*
 * A tap on the retype field resets the shared on-screen text input, points it at that field with
 * its hint, and shows it with a completion callback that does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RetypePasswordClickListener extends ClickListener {
    final PasswordChangeDialog owner;

    RetypePasswordClickListener(PasswordChangeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.display.gameScreen.textInput.reset();
        // The target, hint and flags match the new-password listener's; only the field and hint
        // text differ.
        owner.display.gameScreen.textInput.setTarget(owner.retypePasswordField, false, "Nhập lại");
        owner.display.gameScreen.textInput.show("", true, owner, new RetypePasswordDoneCallback(this));
    }
}
