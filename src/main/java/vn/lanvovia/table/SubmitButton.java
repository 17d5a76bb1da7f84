/*
 * Sends the dialog's selected choices as a byte array through PacketSender, or puts a prompt in
 * the dialog when nothing is selected.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class SubmitButton extends MyButton {
	@Override
	public void precessClicked() {
		if (this.panel.selectedItems.size() == 0 ) {
			this.panel.setMessage("Bạn hãy chọn kiểu ù!");
		} else {
			byte[] arr = new byte[this.panel.selectedItems.size()];

			for (int i = 0; i < arr.length; i++) {
				// Each value is shifted up by one in selectedItems order, so values 0 and 3 go out
				// as bytes 1 and 4; values above 126 wrap when narrowed to byte.
				arr[i] = (byte) (this.panel.selectedItems.get(i).value + 1);
			}
			PacketSender.sendByteArray(arr);
		}
	}

	private final CardTableScreen game;
	final GameDialog panel;

	SubmitButton(GameDialog dialog, TextureRegion up, TextureRegion down, String text, BitmapFont font,
			Color color, CardTableScreen game) {
		super(up, down, text, font, color);
		panel = dialog;

		this.game = game;
	}
}
