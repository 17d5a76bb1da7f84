/*
 * Lobby button that only raises the shared confirm dialog; the ForumConfirmListener passed with it
 * does the work once the user confirms.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class ForumButton extends MyButton {
    final LobbyScreen lobby;
    private final MainScreen game;

    ForumButton(LobbyScreen lobby, com.badlogic.gdx.graphics.g2d.TextureRegion region, MainScreen game) {
        super(region);
        this.lobby = lobby;
        this.game = game;
    }

    @Override
	public void precessClicked() {
        game.confirmDialog.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ForumConfirmListener(this));
	}
}
