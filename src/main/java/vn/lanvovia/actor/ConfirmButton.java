/*
 * The confirm button shown on MessageScreen seats other than 0. A click marks the screen as
 * clicked and turns reveal mode off on the table, which must be a XiDachTable. It then sends a
 * byte of 1 with the screen's player name.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.game.table.XiDachTable;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ConfirmButton extends MyButton {

    final MessageScreen screen;
    private final BaseTable table;

    ConfirmButton(MessageScreen screen, TextureRegion textureAtlas, String text, BitmapFont font, Color color, BaseTable table){
        super(textureAtlas, text, font, color);
        this.screen = screen;
        this.table = table;
    }

    @Override
    public void precessClicked() {
        this.screen.clicked = true;
        ((XiDachTable) this.table).setRevealMode(false);
        PacketSender.sendByteAndText((byte) 1, this.screen.playerName);
    }
}
