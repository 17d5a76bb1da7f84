/*
 * Button that passes the seat-0 player's stacked cards to PhomTableScreen.checkCardsSelected.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TableButtonSendCards
extends MyButton {
    final PhomTableScreen table;

    TableButtonSendCards(PhomTableScreen screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
    	int[] ids = table.seats[0].cardGroup.getStackedIds();
    	// With nothing stacked, the check is skipped and a null nested array goes straight to the
    	// server. A non-null empty array still goes through the check.
    	if (ids != null) {
    		table.checkCardsSelected(ids);
    	} else {
    		PacketSender.sendNestedIntArray(null);
    	}
    }

}
