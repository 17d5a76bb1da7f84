/*
 * Start button for GameRoomScreen that checks seat counts before sending the start message
 * sendShortOneF.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class StartGameButton extends MyButton {
   final GameRoomScreen owner;

   StartGameButton(GameRoomScreen owner, TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.owner = owner;
   }

   @Override
   public void precessClicked() {
      // At least two playing seats are needed; with fewer, only a notice appears in chatBox.
      if (this.owner.countPlayingSeats() > 1) {
         // Example: 3 playing of 4 occupied asks for confirmation through
         // StartGameConfirmListener. 4 of 4 sends at once and hides the button.
         if (this.owner.countPlayingSeats() < this.owner.countOccupiedSeats()) {
            this.owner.context.confirmDialog.show("Còn người chưa sẳn sàng,\nBạn có muốn bắt đầu không?", new StartGameConfirmListener(this));
            return;
         }
         PacketSender.sendShortOneF();
         this.owner.startButton.setVisible(false);
         return;
      }
      this.owner.context.chatBox.show("Chưa đủ người chơi!");
   }
}
