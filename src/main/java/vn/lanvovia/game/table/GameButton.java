/*
 * A MyButton tied to a CardTableScreen whose click handler only sends a button-click packet
 * through PacketSender; text, font and colour are passed to MyButton.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class GameButton extends MyButton {

    final CardTableScreen screen;

    GameButton(CardTableScreen screen, TextureRegion up, TextureRegion down,
               String text, BitmapFont font, Color color) {
        super(up, down, text, font, color);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendButtonClick();
    }
}
