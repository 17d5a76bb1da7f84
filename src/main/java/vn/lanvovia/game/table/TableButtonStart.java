/*
 * Button that sends a start request, updates the PhomTableScreen buttons and sets selectedSeat.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TableButtonStart
extends MyButton {
    final PhomTableScreen table;

    TableButtonStart(PhomTableScreen screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
    	// The send comes first; the button update and the selectedSeat value of 52 then change
    	// only local state.
    	PacketSender.sendShortOneG();
    	table.updateButtons(true, false, false, false, true);
    	table.selectedSeat = 52;
    }

}
