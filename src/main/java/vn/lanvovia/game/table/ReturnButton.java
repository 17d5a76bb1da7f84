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
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
    	// The smallest chip amount is bet, then the chip buttons are hidden, as the other chip buttons do.
    	PacketSender.sendIntG(table.minChip1);
        table.setChipButtonsVisible(false);
    }

}
