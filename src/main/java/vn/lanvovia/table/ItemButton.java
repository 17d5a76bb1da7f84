/*
 * Top-bar button that, when clicked, sends an empty request packet and then opens the item window
 * on the owning bar's screen.
 */
package vn.lanvovia.table;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ItemButton extends MyButton {
	ItemButton(TopBar topBar, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
		super(region);
		owner = topBar;
	}

	@Override
	public void precessClicked() {
		PacketSender.sendEmptyRequest();
		owner.game.screen.itemWindow.showAnimated();
	}

	final TopBar owner;
}
