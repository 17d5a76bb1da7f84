/*
 * Top-bar button with a text caption in the given font and colour. Clicking it opens the
 * text-action window on the owning bar's screen.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class TextActionButton extends MyButton {
	@Override
	public void precessClicked() {
		owner.game.screen.textActionWindow.showAnimated();
	}

	TextActionButton(TopBar topBar, com.badlogic.gdx.graphics.g2d.TextureRegion region, String s, BitmapFont bitmapfont,
			Color color, float f) {
		super(region, s, bitmapfont, color, f);
		owner = topBar;
	}

	final TopBar owner;
}
