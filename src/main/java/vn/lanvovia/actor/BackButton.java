/*
 * A seat button: a click hides the table context's login panel and then asks PacketSender to send
 * a back request. The seat and table it was built with are kept for that handler.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class BackButton extends MyButton {

    final PlayerSeat seat;
    private final BaseTable table;

    BackButton(PlayerSeat seat, TextureRegion textureAtlas, BaseTable table) {
        super(textureAtlas);
        this.seat = seat;
        this.table = table;
    }

    @Override
    public void precessClicked() {
        this.table.context.loginPanel.hide();
        PacketSender.sendBack();
    }
}
