/*
 * A button whose click calls the screen's suggestNextMeld, so each press deals seat 0's next
 * cached meld suggestion, wrapping to the first.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class SuggestButton extends MyButton {

	final PhomTableScreen screen;

	SuggestButton(PhomTableScreen screen, com.badlogic.gdx.graphics.g2d.TextureRegion atlas, String text, BitmapFont font, Color color, float scale) {
		super(atlas, text, font, color, scale);
		this.screen = screen;
	}

	@Override
	public void precessClicked() {
		this.screen.suggestNextMeld();
	}
}
