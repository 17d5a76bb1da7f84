/*
 * Button that sends sendShortOneH, then hides the draw and eat buttons and resets the other
 * PhomTableScreen buttons.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TableButtonReset
extends MyButton {
    final PhomTableScreen table;

    TableButtonReset(PhomTableScreen screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
    	// The request goes out before any control changes; updateButtons then gets the same flags
    	// that TableButtonStart passes.
    	PacketSender.sendShortOneH();
    	table.drawButton.setVisible(false);
    	table.eatButton.setVisible(false);
    	table.updateButtons(true, false, false, false, true);
    }

}
