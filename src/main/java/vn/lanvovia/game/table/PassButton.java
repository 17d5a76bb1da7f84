/*
 * Pass button: a click sends the pass-turn packet and hides both the pass and play buttons, so the
 * same turn cannot be passed twice.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class PassButton extends MyButton {
    final TlmnTableScreen table;

    PassButton(TlmnTableScreen context, TextureRegion passIcon, String passLabel, BitmapFont font, Color labelColor, float sizeFactor) {
        super(passIcon, passLabel, font, labelColor, sizeFactor);
        this.table = context;
    }

    @Override
    public void precessClicked() {
        // The buttons are hidden straight after sending and are shown again only when
        // TlmnTableScreen next offers a turn or an invalid move is reported.
        PacketSender.sendPassTurn();
        this.table.passTurnButton.setVisible(false);
        this.table.playButton.setVisible(false);
    }
}
