package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class CreateTableButton extends MyButton {
    final TableListScreen tableScreen;
    private final MainScreen game;

    CreateTableButton(TableListScreen tableScreen, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color, MainScreen game) {
        super(region, text, font, color);
        this.tableScreen = tableScreen;
        this.game = game;
    }

    @Override public void precessClicked() {

		game.loginPanel.show();
		// The same show-then-send pair is used by both hide-full controls and by
		// TableListScreen.setSelectedLevel.
		PacketSender.sendEmptyI();
	}

}
