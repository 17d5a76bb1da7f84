/*
 * Top-bar button whose click opens the owner window on the owning bar's screen.
 */
package vn.lanvovia.table;

import vn.lanvovia.utils.MyButton;

class OwnerButton extends MyButton {
	OwnerButton(TopBar topBar, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		super(region);
		owner = topBar;
	}

	@Override
	public void precessClicked() {
		owner.game.screen.ownerWindow.showAnimated();
	}

	final TopBar owner;
}
