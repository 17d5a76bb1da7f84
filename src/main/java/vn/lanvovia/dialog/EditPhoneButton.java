/*
 * Edit icon beside the phone label; a click opens the main screen's edit-info panel, passing 1,
 * where the name button passes 2.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class EditPhoneButton extends MyButton {
	final PersonalInfoScene owner;
	
	EditPhoneButton(PersonalInfoScene _super, com.badlogic.gdx.graphics.g2d.TextureRegion texture) {
		super(texture);
		owner = _super;
	}

	@Override
	public void precessClicked() {
		owner.game.mainScreen.editInfoPanel.open(1);
	}
}
