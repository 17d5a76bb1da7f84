/*
 * A dialog button whose click does not act at once but opens a confirmation through the screen's
 * turnTimeout, handing it a ForfeitConfirm; the packet goes out only when that callback's
 * onConfirm runs.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.utils.MyButton;

class AutoForfeitButton extends MyButton {
	@Override
	public void precessClicked() {
		// Nothing is sent from here; sending waits for the confirm callback.
		game.context.turnTimeout
			.showConfirm("Tự động xướng ù, bạn sẽ bị thu 10% phế. Bạn có đồng ý không?",
				new ForfeitConfirm(this));
	}

	private final CardTableScreen game;
	final GameDialog panel;

	AutoForfeitButton(GameDialog dialog, TextureRegion up, TextureRegion down, String text,
			BitmapFont font, Color color, CardTableScreen game) {
		super(up, down, text, font, color);

		panel = dialog;
		this.game = game;
	}
}
