/*
 * Edit icon beside the name on the personal info panel; a click opens the main screen's edit-info
 * panel, passing 2.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class EditNameButton extends MyButton {
	final PersonalInfoScene owner;
	
	EditNameButton(PersonalInfoScene _super, com.badlogic.gdx.graphics.g2d.TextureRegion texture) {
		super(texture);
		owner = _super;
	}

	@Override
	public void precessClicked() {
		owner.game.mainScreen.editInfoPanel.open(2);
	}
}
