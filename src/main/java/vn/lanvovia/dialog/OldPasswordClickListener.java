/*
 * A tap on the old-password field resets the shared on-screen text input, points it at that field
 * with its hint, and shows it with a completion callback that does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OldPasswordClickListener extends ClickListener {
    final PasswordChangeDialog owner;

    OldPasswordClickListener(PasswordChangeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.display.gameScreen.textInput.reset();
        owner.display.gameScreen.textInput.setTarget(owner.oldPasswordField, false, "Mật khẩu cũ");
        // Only this listener passes "Done" as the first argument; the new-password and retype
        // listeners pass an empty string.
        owner.display.gameScreen.textInput.show("Done", true, owner, new OldPasswordDoneCallback(this));
    }
}
