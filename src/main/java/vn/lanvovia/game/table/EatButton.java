/*
 * Button that sends the first card selected in the local hand as the card to eat, or shows a chat
 * prompt when nothing is selected.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class EatButton extends MyButton {
   final CardTableScreen table;
   EatButton(final CardTableScreen table, final TextureRegion upRegion, final TextureRegion downRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, downRegion, text , font, color);
      this.table = table;
   }
   
   @Override
   public void precessClicked() {
      // Seat 0 is the local seat here; getSelectedCards may give null or an empty array, and both
      // cases show the same prompt.
      int[] cards = this.table.seats[0].sideCards.getSelectedCards();
      if (cards == null) {
          this.table.context.chatBox.showChat("Bạn hãy chọn quân bài để ăn!");
      } else if (cards.length < 1) {
          this.table.context.chatBox.showChat("Bạn hãy chọn quân bài để ăn!");
      } else {
          // Only the first selected card is sent, narrowed to a byte, so any further selections
          // are ignored.
          PacketSender.sendShortAndByte((byte)cards[0]);
      }
   }
}
