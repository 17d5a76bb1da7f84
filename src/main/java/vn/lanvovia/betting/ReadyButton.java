/*
 * Labeled button on GameRoomScreen. A click sends sendSmallValueB(1), the message the screen also
 * sends for an automatic ready. It then clears the ready flag of every seat below seatCount and
 * hides itself.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ReadyButton extends MyButton {
   final GameRoomScreen owner;

   ReadyButton(GameRoomScreen owner, TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.owner = owner;
   }

   @Override
   public void precessClicked() {
      PacketSender.sendSmallValueB(1);
      for (int i = 0; i < this.owner.seatCount; i++) {
         this.owner.seats[i].setReady(false);
      }
      this.owner.readyButton.setVisible(false);
   }
}
