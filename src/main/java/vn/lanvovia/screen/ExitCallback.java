/*
 * Confirm action for leaving a table: confirming sends the leave-table request through
 * PacketSender.
 */
package vn.lanvovia.screen;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.packet.PacketSender;

class ExitCallback implements ConfirmCallback {
   final MainScreen mainScreen;

   ExitCallback(MainScreen screen) {
      this.mainScreen = screen;
   }

   @Override
   public void onConfirm() {
      PacketSender.sendLeaveTable();
   }
}
