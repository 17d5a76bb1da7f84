/*
 * Confirmation callback that opens PokerConstants.serverUrl through Gdx.net when the user accepts.
 */
package vn.lanvovia.table;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerConstants;

class ForumConfirmListener implements ConfirmCallback {

	@Override
	public void onConfirm() {
		com.badlogic.gdx.Gdx.net.openURI(PokerConstants.serverUrl);
	}

	ForumConfirmListener(ForumButtonListener forumbuttonlistener) {
		parent = forumbuttonlistener;
	}

	final ForumButtonListener parent;
}
