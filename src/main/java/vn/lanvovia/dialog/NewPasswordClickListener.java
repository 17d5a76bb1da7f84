/*
 * A tap on the new-password field opens the shared on-screen text input, aimed at that field, with
 * a completion callback that does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NewPasswordClickListener extends ClickListener {
    final PasswordChangeDialog owner;

    NewPasswordClickListener(PasswordChangeDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // The old, new and retype listeners all use one shared text input, so each tap resets it
        // and then retargets it.
        owner.display.gameScreen.textInput.reset();
        owner.display.gameScreen.textInput.setTarget(owner.newPasswordField, false, "Mật khẩu mới");
        // The first argument is empty here, while the old-password listener passes "Done".
        owner.display.gameScreen.textInput.show("", true, owner, new NewPasswordDoneCallback(this));
    }
}
