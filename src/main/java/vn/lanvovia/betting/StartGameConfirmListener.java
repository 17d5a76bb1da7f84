/*
 * Confirm callback for StartGameButton's question. It hides the start button, sends sendShortOneF
 * and clears the ready flag of every seat below seatCount, reaching the screen through
 * owner.owner.
 */
package vn.lanvovia.betting;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.packet.PacketSender;

class StartGameConfirmListener implements ConfirmCallback {
   final StartGameButton owner;

   StartGameConfirmListener(StartGameButton owner) {
      this.owner = owner;
   }

   @Override
   public void onConfirm() {
      this.owner.owner.startButton.setVisible(false);
      PacketSender.sendShortOneF();
      for (int i = 0; i < this.owner.owner.seatCount; i++) {
         this.owner.owner.seats[i].setReady(false);
      }
   }
}
