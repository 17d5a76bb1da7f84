/*
 * Confirm-dialog callback that, on confirmation, hands PokerConstants.serverUrl to the platform
 * through Gdx.net.openURI to be opened outside the game.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.Gdx;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerConstants;

class ForumConfirmListener implements ConfirmCallback {
    final ForumButton forumButton;

    ForumConfirmListener(ForumButton forumButton) {
        this.forumButton = forumButton;
    }

    @Override public void onConfirm() {
        Gdx.net.openURI(PokerConstants.serverUrl);
    }
}
