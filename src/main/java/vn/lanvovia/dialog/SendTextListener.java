/*
 * Click handler bound to one fixed text: a click sends that text as a chat message, clears the
 * panel's input field whatever it held, and hides the chat dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;

class SendTextListener extends ClickListener {

	final ChatPanel owner;
	private final String text;

	SendTextListener(ChatPanel chatPanel, String text) {
		super();
		this.owner = chatPanel;
		this.text = text;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		PacketSender.sendChatMessage(text);
		owner.inputField.setText("");
		owner.dialog.hideAnimated();
	}
}
