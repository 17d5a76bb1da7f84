/*
 * A tap on the dialog's input field resets the shared on-screen text input, points it at
 * inputField, and shows it with a completion callback that does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UsernameClickListener extends ClickListener {
    final UsernameDialog owner;

    UsernameClickListener(UsernameDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        owner.display.gameScreen.textInput.reset();
        // Unlike in the password listeners, setTarget gets true, show gets false, and the hint is
        // empty.
        owner.display.gameScreen.textInput.setTarget(owner.inputField, true, "");
        owner.display.gameScreen.textInput.show("", false, owner, new UsernameDoneCallback(this));
    }
}
