package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ReturnButton
extends MyButton {
    final BettingTableScreen table;

    ReturnButton(BettingTableScreen screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        this.table = screen;
        super(region, string, bitmapFont, color, f);
    }

    @Override
    public void precessClicked() {
    	// The min chip value is sent before leaving the table.
    	PacketSender.sendIntG(table.minChip1);
        table.returnToMenu(false);
    }

}
