/*
 * Runnable that writes a name and bet amount into a card table's info label, then refreshes the
 * room state display. It does the same work as ShowBetInfoTask, but on any CardTableScreen.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.poker.PokerTable;

class ShowBetInfoWithTypeTask implements Runnable {
   final CardTableScreen table;
   private final String text;
   private final int amount;
   ShowBetInfoWithTypeTask(final CardTableScreen table, final String text, final int amount) {
      this.table = table;
      this.text = text;
      this.amount = amount;
   }
   
   @Override
   public void run() {
      // In room state 1, " (4-12)" follows the text; in both branches refreshRoomState gets the
      // unchanged state. String.valueOf turns a null text into "null".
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
