/*
 * Lobby button whose click shows the gamePanel of the MainScreen passed at construction.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class RulesButton extends MyButton {
    final LobbyScreen lobby;
    private final MainScreen game;

    RulesButton(LobbyScreen lobby, com.badlogic.gdx.graphics.g2d.TextureRegion region, MainScreen game) {
        super(region);
        this.lobby = lobby;
        this.game = game;
    }

    @Override
	public void precessClicked() {
    	game.gamePanel.show();
	}

}
