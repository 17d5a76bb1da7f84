/*
 * Button that sends sendShortOnlyD and hides both TlmnTable turn buttons.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TlmnButtonSkip
extends MyButton {
    final TlmnTable table;

    TlmnButtonSkip(TlmnTable screen, TextureRegion region, String string, BitmapFont bitmapFont, Color color, float f) {
        super(region, string, bitmapFont, color, f);
        this.table = screen;
    }

    @Override
    public void precessClicked() {
        // The buttons hide right after the send without waiting for a reply. startSeatTurn shows
        // them again on a matching turn.
        PacketSender.sendShortOnlyD();
        table.skipButton.setVisible(false);
        table.playButton.setVisible(false);
    }

}
