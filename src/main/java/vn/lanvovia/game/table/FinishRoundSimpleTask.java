/*
 * Runnable that ends a round: it starts a seat turn with the given text and no packet, refreshes
 * the current turn, deals to flagged seats and closes the message box.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.net.Packet;

class FinishRoundSimpleTask implements Runnable {
   final CardTableScreen table;
   private final String text;
   FinishRoundSimpleTask(final CardTableScreen table, final String text) {
      this.table = table;
      this.text = text;
   }
   
   @Override
   public void run() {
      this.table.startSeatTurn(this.text, (Packet) null);
      this.table.updateTurn(this.table.currentTurn);
      // Starts at 1 to skip the local seat; each other seat with the alt turn flag set gets
      // dealSeat(19, i).
      for (int i = 1; i < this.table.seats.length; ++i) {
         if (this.table.seats[i].isTurnFlagAlt()) {
            this.table.dealSeat(19, i);
         }
      }
      // messageBox must be non-null here, or remove() throws.
      this.table.messageBox.remove();
      this.table.messageBox = null;
   }
}
