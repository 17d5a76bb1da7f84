/*
 * Runnable that stores a raise amount on RaiseTable and shows it in the pot label, formatted by
 * PokerTable.formatMoney.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.poker.PokerTable;

class SetRaiseAmountTask implements Runnable {
   final RaiseTable table;
   private final int amount;
   
   SetRaiseAmountTask(final RaiseTable table, final int amount) {
      this.table = table;
      this.amount = amount;
   }
   
   @Override
   public void run() {
      // Both writes happen in one task, so the field and label never disagree.
      this.table.raiseAmount = amount;
      this.table.potLabel.setText("" + PokerTable.formatMoney(amount));
   }
}
