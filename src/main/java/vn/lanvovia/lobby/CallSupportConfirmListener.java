/*
 * Confirm callback that asks the game's dialer to call the same number quoted in
 * CallSupportButton's question.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.screen.MainScreen;

class CallSupportConfirmListener implements ConfirmCallback {
   final CallSupportButton owner;
   private final MainScreen context;

   CallSupportConfirmListener(CallSupportButton owner, MainScreen context) {
      this.owner = owner;
      this.context = context;
   }

   @Override
   public void onConfirm() {
      this.context.game.dialer.call("0900000000");
   }
}
