/*
 * Runnable that sets button4's text to the callLabels entry for the screen's mode, read when it
 * runs rather than when it was built.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;

class UpdateRoundTextTask implements Runnable {
   final BettingScreen owner;

   UpdateRoundTextTask(BettingScreen owner) {
      this.owner = owner;
   }

   @Override // java.lang.Runnable
   public void run() {
      this.owner.button4.setText(PokerConstants.callLabels[this.owner.mode]);
   }
}
