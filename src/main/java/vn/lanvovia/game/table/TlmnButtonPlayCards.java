/*
 * Button that sends the TlmnTable player's stacked cards to the server as bytes, then hides the
 * play and skip buttons.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TlmnButtonPlayCards
extends MyButton {
    final TlmnTable table;

    TlmnButtonPlayCards(TlmnTable screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
        int[] ids = this.table.seats[0].cardGroup.getStackedIds();
        // Only null is refused with a toast; a non-null empty array is still sent. Both buttons
        // hide only after a send, so a refused click leaves them showing.
        if (ids == null) {
            table.context.toast.show("Ch\u01b0a ch\u1ecdn b\u00e0i!");
        } else {
        	PacketSender.sendIntArrayAsBytes(ids);
            table.playButton.setVisible(false);
            table.skipButton.setVisible(false);
        }
    }

}
