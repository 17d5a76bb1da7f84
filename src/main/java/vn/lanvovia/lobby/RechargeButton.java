/*
 * Lobby button that opens the context's tableSelectPanel, the same panel BuyCoinConfirmListener
 * opens after the not-enough-chips prompt.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class RechargeButton extends MyButton {
    final LobbyScreen lobby;
    private final MainScreen game;

    RechargeButton(LobbyScreen lobby, com.badlogic.gdx.graphics.g2d.TextureRegion region, MainScreen game) {
        super(region);
        this.lobby = lobby;
        this.game = game;
    }

    @Override
	public void precessClicked() {
    	game.tableSelectPanel.show();
	}
}
