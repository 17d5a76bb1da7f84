/*
 * Runnable that puts the message and the formatted bet amount on two lines of infoLabel. It then
 * passes the screen's current roomState to postStateUpdate, so the state update follows the label
 * change.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerTable;

class SetChipsTask implements Runnable {
   final BaseTable screen;
   private final String message;
   private final int amount;

   SetChipsTask(BaseTable screen, String message, int amount) {
      this.screen = screen;
      this.message = message;
      this.amount = amount;
   }

   @Override // java.lang.Runnable
   public void run() {
      this.screen.infoLabel.setText(this.message + "\nCược: " + PokerTable.formatMoney(this.amount));
      this.screen.postStateUpdate(this.screen.roomState);
   }
}
