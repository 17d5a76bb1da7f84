/*
 * Centre bottom button of the table list screen; a click shows the loginPanel and sends an empty B
 * packet via PacketSender, with no checks and no change to local state.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class PlayNowButton extends MyButton {
    final TableListScreen tableScreen;
    private final MainScreen game;

    PlayNowButton(TableListScreen tableScreen, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color, MainScreen game) {
        super(region, text, font, color);
        this.tableScreen = tableScreen;
        this.game = game;
    }

    @Override
	public void precessClicked() {
		game.loginPanel.show();
		PacketSender.sendEmptyB();
	}
}
