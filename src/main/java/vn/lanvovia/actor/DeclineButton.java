package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

/**
 * Seat button that declines the pending request for the owner seat; it mirrors AcceptButton apart
 * from the packet sent.
 */
class DeclineButton extends MyButton {

    final PlayerSeat owner;

    DeclineButton(PlayerSeat owner, com.badlogic.gdx.graphics.g2d.NinePatch region, String text, BitmapFont font, Color color, float v) {
        super(region, text, font, color, v);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendDecline(owner.getName());
        owner.clickHighlight.setVisible(false);

        owner.setInfoVisible(false);
        owner.setTradeVisible(false);
    }
}
