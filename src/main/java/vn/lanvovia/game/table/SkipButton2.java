/*
 * Button whose click sends the short-and-byte packet that EatButton uses, but with -1 in place of
 * a card value, so it needs no selection.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class SkipButton2 extends MyButton {
   final CardTableScreen table;
   SkipButton2(final CardTableScreen table, final TextureRegion upRegion, final TextureRegion downRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, downRegion, text , font, color);
      this.table = table;
   }

   @Override
   public void precessClicked() {
      // -1 cast to byte goes out as 0xFF.
      PacketSender.sendShortAndByte((byte)(-1));
   }
}
