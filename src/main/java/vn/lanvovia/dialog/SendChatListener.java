/*
 * Click handler on the chat panel that refills the screen's shared input dialog with the panel's
 * chat field and a Send button.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SendChatListener extends ClickListener {

    SendChatListener(ChatPanel parent) {
        this.parent = parent;
    }

    final ChatPanel parent;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Reset runs first so the field and button go into a freshly reset dialog; the Send
        // listener wraps this one.
        parent.game.screen.inputDialog.reset();
        parent.game.screen.inputDialog.addField(parent.inputField, false, "Nội dung chat");
        parent.game.screen.inputDialog.addButton("Send", true, parent, new SendMessageListener(this));
    }
}
