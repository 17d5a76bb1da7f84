/*
 * A button in a seat's pop-up menu: clicking it asks the server for the seat owner's profile and
 * then closes that seat's menu.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

/**
 * Seat button that asks for the owner seat's player profile; it mirrors KickButton apart
 * from the packet sent.
 */
class InfoButton extends MyButton {

    final PlayerSeat owner;

    InfoButton(PlayerSeat owner, com.badlogic.gdx.graphics.g2d.NinePatch region, String text, BitmapFont font, Color color, float v) {
        super(region, text, font, color, v);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendPlayerName(owner.getName());
        // Hiding the highlight and both menu buttons together closes the whole per-seat menu after
        // a single click.
        owner.clickHighlight.setVisible(false);

        owner.setKickVisible(false);
        owner.setInfoVisible(false);
    }
}
