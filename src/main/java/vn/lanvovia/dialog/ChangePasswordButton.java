/*
 * A labelled, scaled button on the personal info panel; a click opens the main screen's
 * change-password panel with its animation and leaves the personal info dialog as it is.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class ChangePasswordButton extends MyButton {
	final PersonalInfoScene owner;
	
	ChangePasswordButton(PersonalInfoScene _super, com.badlogic.gdx.graphics.g2d.TextureRegion texture, String label, BitmapFont font,
			Color color, float scale) {
		super(texture, label, font, color, scale);
		owner = _super;
	}

	@Override
	public void precessClicked() {
		owner.game.mainScreen.changePasswordPanel.showAnimated();
	}
}
