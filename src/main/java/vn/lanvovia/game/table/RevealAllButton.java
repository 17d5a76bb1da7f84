/*
 * Button whose click sends PacketSender.sendByteF with the value 0; it keeps a reference to its
 * XiDachTable but does not change the table's buttons itself.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class RevealAllButton extends MyButton {

    final XiDachTable screen;


    RevealAllButton(XiDachTable table, TextureRegion region, String text, BitmapFont font, Color color) {
        super(region, text, font, color);
        screen = table;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendByteF((byte) 0);
    }
}
