/*
 * One-shot action that hides the chat bubble and returns true, so it finishes on its first frame.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideAfterDelayAction extends Action {

    final ShowChatRunnable owner;

    HideAfterDelayAction(ShowChatRunnable ins) {
        owner = ins;
    }

    @Override
    public boolean act(float delta) {
        owner.owner.setVisible(false);
        return true;
    }
}
