/*
 * Close button of the personal info panel: a click hides the owning panel's dialog with its
 * animation.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class BackButton3 extends MyButton {
	final PersonalInfoScene owner;
	
	BackButton3(PersonalInfoScene _super, com.badlogic.gdx.graphics.g2d.TextureRegion texture) {
		super(texture);
		owner = _super;
	}

	@Override
	public void precessClicked() {
		owner.dialog.hideAnimated();
	}
}
