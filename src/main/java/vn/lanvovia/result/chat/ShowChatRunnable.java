/*
 * Runs on the render thread to put a message into a ChatBubble, cutting texts over 25 characters
 * to their first 25 plus "..", then pops the bubble from 10% to full scale in 0.2 s, holds 3 s,
 * shrinks it over 0.2 s and hides it.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShowChatRunnable implements Runnable {


    private final String text;
    final ChatBubble owner;

    ShowChatRunnable(ChatBubble owner, String s) {
        text = s;
        this.owner = owner;
    }

    @Override
    public void run() {

        if (text.length() > 25)
            owner.label.setText(text.substring(0, 25) + "..");
        else owner.label.setText(text);

        owner.setVisible(true);
        // Clearing first lets a new message restart the animation without an older hide step
        // firing.
        owner.clearActions();
        owner.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1f, 1, 0.2f), Actions.delay(3f), Actions.scaleTo(0.1f, 0.1f, 0.2f), new HideAfterDelayAction(this)));
    }
}
