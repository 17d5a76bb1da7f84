/*
 * Card-table button whose click sends an empty L packet through PacketSender. The stored table
 * reference is not read by the click handler, so clicking changes no local state.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ConfirmButton extends MyButton {
   final CardTableScreen table;
   ConfirmButton(final CardTableScreen table, final TextureRegion upRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, text , font, color);
      this.table = table;
   }
   
   @Override
   public void precessClicked() {
      PacketSender.sendEmptyL();
   }
}
