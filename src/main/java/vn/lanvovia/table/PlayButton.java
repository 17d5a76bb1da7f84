/*
 * A two-state button whose click just calls reset on its owning dialog, leaving what gets cleared
 * up to the dialog.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class PlayButton extends MyButton {
	@Override
	public void precessClicked() {
		panel.reset();
	}

	final GameDialog panel;

	PlayButton(GameDialog dialog, TextureRegion up, TextureRegion down, String text, BitmapFont font,
			Color color) {
		super(up, down, text, font, color);
		this.panel = dialog;
	}
}
