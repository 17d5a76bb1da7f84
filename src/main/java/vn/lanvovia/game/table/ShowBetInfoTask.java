/*
 * Runnable that writes a player name and bet amount into RaiseTable's info label, then refreshes
 * the room state display.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.poker.PokerTable;

class ShowBetInfoTask implements Runnable {
   final RaiseTable table;
   private final String text;
   private final int amount;
   ShowBetInfoTask(final RaiseTable table, final String text, final int amount) {
      this.table = table;
      this.text = text;
      this.amount = amount;
   }
   
   @Override
   public void run() {
      // Room state 1 adds " (4-12)" after the name. Example: text "P1" and amount 500 give "P1
      // (4-12)", a newline, then "Cược: " and formatMoney(500). A null text prints as "null".
      if (this.table.roomState == 1) {
         this.table.infoLabel.setText(String.valueOf(this.text) + " (4-12)\nCược: " + PokerTable.formatMoney(amount));
         this.table.refreshRoomState(this.table.roomState);
      }
      else {
         this.table.infoLabel.setText(String.valueOf(this.text) + "\nCược: " + PokerTable.formatMoney(amount));
         this.table.refreshRoomState(this.table.roomState);
      }
   }
}
