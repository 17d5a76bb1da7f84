/*
 * Close icon for the event panel; a click hides the panel's dialog with its animation.
 */
package vn.lanvovia.ui.event;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class CancelButton extends MyButton {

	final EventPanel panel;

	CancelButton(EventPanel panel, TextureRegion region) {
		super(region);
		this.panel = panel;
	}

	@Override
	public void precessClicked() {
		panel.dialog.hideAnimated();
	}
}
