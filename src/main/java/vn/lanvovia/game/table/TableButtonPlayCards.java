/*
 * Button that sends the first card the seat-0 player has stacked on a PhomTableScreen, or shows a
 * toast when none is stacked.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TableButtonPlayCards
extends MyButton {
    final PhomTableScreen table;

    TableButtonPlayCards(PhomTableScreen screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
    	// A null stack and an empty stack show the same toast. Only cards[0] is sent, so a stack
    	// of {7, 12} sends 7 and ignores the rest.
    	if (table.seats[0].cardGroup.getStackedIds() == null) {
    		table.context.toast.show("B\u1ea1n ch\u01b0a ch\u1ecdn b\u00e0i");
    		return;
    	}
    	if (table.seats[0].cardGroup.getStackedIds().length > 0) {
    		int[] cards = table.seats[0].cardGroup.getStackedIds();
    		PacketSender.sendSmallValue(cards[0]);
    	} else {
    		table.context.toast.show("B\u1ea1n ch\u01b0a ch\u1ecdn b\u00e0i");
    	}
    }

}
