/*
 * A button in a seat's pop-up menu: clicking it sends a kick for the seat owner's name and then
 * closes that seat's menu.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

/**
 * Seat button that kicks the owner seat's player from the table, then hides that seat's
 * highlight and its kick and info buttons.
 */
class KickButton extends MyButton {

    final PlayerSeat owner;

    KickButton(PlayerSeat owner, com.badlogic.gdx.graphics.g2d.NinePatch region, String text, BitmapFont font, Color color, float v) {
        super(region, text, font, color, v);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        // The request goes out before the menu closes. The server decides the outcome, and nothing
        // here waits for a reply.
        PacketSender.sendKick(owner.getName());
        owner.clickHighlight.setVisible(false);

        owner.setKickVisible(false);
        owner.setInfoVisible(false);
    }
}
