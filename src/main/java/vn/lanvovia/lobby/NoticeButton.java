/*
 * Lobby button that checks PokerTable's deck first: with an empty deck it shows a plain message in
 * the confirm dialog, otherwise it opens the tablePanel.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class NoticeButton extends MyButton {
    final LobbyScreen lobby;
    private final MainScreen game;

    NoticeButton(LobbyScreen lobby, com.badlogic.gdx.graphics.g2d.TextureRegion region, MainScreen game) {
        super(region);
        this.lobby = lobby;
        this.game = game;
    }

    @Override
	public void precessClicked() {
    	if (PokerTable.getInstance().deck.isEmpty()) {
    		game.confirmDialog
				.showMessage("Hiện tại không có thông báo nào!");
		} else {
			game.tablePanel.show();
		}
	}
}
