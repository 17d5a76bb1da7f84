/*
 * Confirm callback for ChallengeButton's leave question. On confirm it shows context.loginPanel
 * and then sends the PacketSender.sendShortZeroE message.
 */
package vn.lanvovia.betting;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;

class LeaveTableConfirmListener implements ConfirmCallback {
   final ChallengeButton owner;
   private final MainScreen context;

   LeaveTableConfirmListener(ChallengeButton owner, MainScreen context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void onConfirm() {
      this.context.loginPanel.show();
      PacketSender.sendShortZeroE();
   }
}
