package vn.lanvovia.result.chat;

import com.badlogic.gdx.scenes.scene2d.a_2;

/**
 * Action that hides the bubble on its first call and reports itself done.
 */
class HideAfterDelayAction extends a_2 {

    final ShowChatRunnable owner;

    HideAfterDelayAction(ShowChatRunnable ins) {
        owner = ins;
    }

    @Override
    public boolean a(float delta) {
        owner.owner.setVisible(false);
        // Returning true marks the action finished after one frame.
        return true;
    }
}
