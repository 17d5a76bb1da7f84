/*
 * A single-texture button whose click does nothing; it only shows its text and holds the dialog it
 * belongs to.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class NoOpButton extends MyButton {
	@Override
	public void precessClicked() {}

	final GameDialog panel;

	NoOpButton(GameDialog dialog, TextureRegion up, String text, BitmapFont font, Color color) {
		super(up, text, font, color);
		panel = dialog;
	}
}
