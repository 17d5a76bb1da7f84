/*
 * Send button of the chat panel: a click sends the input field's text as a chat message, even when
 * it is empty, then clears the field and hides the panel's dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class SendButton extends MyButton {

	final ChatPanel owner;

	SendButton(ChatPanel _super, com.badlogic.gdx.graphics.g2d.NinePatch region, String label, BitmapFont font, Color color) {
		super(region, label, font, color);
		owner = _super;
	}
	
	@Override
	public void precessClicked() {
		PacketSender.sendChatMessage(owner.inputField.getText().toString());
		owner.inputField.setText("");
		owner.dialog.hideAnimated();
	}
}
