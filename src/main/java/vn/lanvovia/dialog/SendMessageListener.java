/*
 * Confirm callback that sends the chat input through PacketSender and clears it only when the
 * field holds text, then hides the chat dialog either way.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.packet.PacketSender;

class SendMessageListener implements ConfirmCallback {
	final SendChatListener owner;

	SendMessageListener(SendChatListener _this) {
		owner = _this;

	}

	@Override
	public void onConfirm() {
		if (owner.parent.inputField.getText().length() > 0) {
			PacketSender.sendChatMessage(
					owner.parent.inputField.getText().toString());
			owner.parent.inputField.setText("");
		}
		owner.parent.dialog.hideAnimated();
	}
}
