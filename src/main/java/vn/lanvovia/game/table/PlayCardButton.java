/*
 * Button that sends the first selected card of the local hand as the card to play, or shows a chat
 * prompt when no card is chosen.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class PlayCardButton extends MyButton {
   final CardTableScreen table;
   PlayCardButton(final CardTableScreen table, final TextureRegion upRegion, final TextureRegion downRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, downRegion, text , font, color);
      this.table = table;
   }

   @Override
   public void precessClicked() {
      // getSelectedCards is called up to three times. A null result and an empty array both show
      // the same prompt; otherwise only the first card is sent, via sendSmallValue.
      if(this.table.seats[0].sideCards.getSelectedCards()!=null){
    	  if(this.table.seats[0].sideCards.getSelectedCards().length>0)
    		  PacketSender.sendSmallValue(this.table.seats[0].sideCards.getSelectedCards()[0]);
    	  else 
            this.table.context.chatBox.showChat("Bạn chưa chọn bài");
      }else{
         this.table.context.chatBox.showChat("Bạn chưa chọn bài");
      }
   }
}
