/*
 * Callback for the confirm dialog: accepting sends the zero-byte packet through PacketSender, and
 * the button that opened it is kept.
 */
package vn.lanvovia.table;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.packet.PacketSender;

class ForfeitConfirm implements ConfirmCallback {
	@Override
	public void onConfirm() {
		PacketSender.sendZeroByteO();
	}

	final AutoForfeitButton button;

	ForfeitConfirm(AutoForfeitButton button) {
		this.button = button;
	}
}
