package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

/**
 * Seat button that accepts the pending request addressed to the owner seat, then hides that seat's
 * highlight, info and trade panels.
 */
class AcceptButton extends MyButton {

    final PlayerSeat owner;

    AcceptButton(PlayerSeat owner, com.badlogic.gdx.graphics.g2d.NinePatch region, String text, BitmapFont font, Color color, float v) {
        super(region, text, font, color, v);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendAccept(owner.getName());
        owner.clickHighlight.setVisible(false);

        owner.setInfoVisible(false);
        owner.setTradeVisible(false);
    }
}
