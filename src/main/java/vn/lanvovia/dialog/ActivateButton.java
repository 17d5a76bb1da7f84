/*
 * A button on the personal info panel that first hides that panel's dialog with its animation,
 * then asks the platform to request activation using the activation code and activation content of
 * the table singleton's dealer.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class ActivateButton extends MyButton {
	final PersonalInfoScene owner;
	
	ActivateButton(PersonalInfoScene _super, com.badlogic.gdx.graphics.g2d.TextureRegion texture, String label, BitmapFont font, Color color) {
		super(texture, label, font, color);
		owner = _super;
	}

	@Override
	public void precessClicked() {
		owner.dialog.hideAnimated();
		owner.game.platform.requestActivation(PokerTable.getInstance().dealer.activationCode,
				PokerTable.getInstance().dealer.activationContent);
	}
}
