/*
 * Centred lobby bottom button: after a key sound it shows loginPanel, then either opens betPanel
 * from cards already held or sends an empty M packet.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class PlayButton extends MyButton {
    final LobbyScreen lobby;
    private final MainScreen game;

    PlayButton(LobbyScreen lobby, com.badlogic.gdx.graphics.g2d.TextureRegion region, MainScreen game) {
        super(region);
        this.lobby = lobby;
        this.game = game;
    }

    @Override
	public void precessClicked() {
    	PokerTable.getInstance().playKeySound();
    	game.loginPanel.show();
    	// Both holeCards and cardsOnTable must be non-empty; loginPanel is then hidden again at
    	// once, while on the send path it stays shown.
    	if (PokerTable.getInstance().holeCards.size()>0 && PokerTable.getInstance().cardsOnTable.size()>0 ){
    		game.betPanel.show();
    		game.loginPanel.hide();
    	} else{
    		PacketSender.sendEmptyM();
    	}
	}
}
