/*
 * Close button of the chat panel; a click hides that panel's dialog with its animation.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class CloseButton extends MyButton {

	final ChatPanel owner;

	CloseButton(ChatPanel _super, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		super(region);
		owner = _super;
	}
	
	@Override
	public void precessClicked() {
		owner.dialog.hideAnimated();
	}
}
