/*
 * Card-table button whose click sends a D short-only packet through PacketSender. It makes no
 * local state change, and the stored table reference is not read by the click.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ResetButton extends MyButton {
   final CardTableScreen table;
   ResetButton(final CardTableScreen table, final TextureRegion upRegion, final TextureRegion downRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, downRegion, text , font, color);
      this.table = table;
   }

   @Override
   public void precessClicked() {
      PacketSender.sendShortOnlyD();
   }
}
