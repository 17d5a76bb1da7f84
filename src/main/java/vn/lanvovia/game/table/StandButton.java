/*
 * Button whose click first disables all four action buttons on the table through setButtonStates
 * and then calls PacketSender.sendShortOnlyD, so every action button is already disabled when the
 * packet goes out.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class StandButton extends MyButton {

    final XiDachTable screen;


    StandButton(XiDachTable table, TextureRegion region, String text, BitmapFont font, Color color) {
        super(region, text, font, color);
        screen = table;
    }

    @Override
    public void precessClicked() {
        screen.setButtonStates(false, false, false, false);
        PacketSender.sendShortOnlyD();
    }
}
