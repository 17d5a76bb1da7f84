/*
 * Button on the XiDachTable screen whose click calls PacketSender.sendShortOneG and then has the
 * table recompute its four action buttons with draw turned off.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class DrawButton extends MyButton {

    final XiDachTable screen;


    DrawButton(XiDachTable table, TextureRegion region, String text, BitmapFont font, Color color) {
        super(region, text, font, color);
        screen = table;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendShortOneG();
        screen.setButtonStates(false,true,true,true);
    }

}
