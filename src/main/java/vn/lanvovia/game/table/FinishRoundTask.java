/*
 * Runnable that ends a round showing a final hand: it first lays the given cards face up in seat
 * 0's side cards. It then starts a seat turn with the text and no packet, refreshes the current
 * turn, deals to flagged seats and closes the message box.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.actor.BaseTableActor;
import vn.lanvovia.net.Packet;

class FinishRoundTask implements Runnable {
   final CardTableScreen table;
   private final int[] cards;
   private final String text;
   FinishRoundTask(final CardTableScreen table, final int[] cards, final String text) {
      this.table = table;
      this.cards = cards;
      this.text = text;
   }
   
   @Override
   public void run() {
      ((BaseTableActor)this.table.seats[0]).sideCards.showHand(this.cards, true, false, false);
      this.table.startSeatTurn(this.text, (Packet) null);
      this.table.updateTurn(this.table.currentTurn);
      // Index 0 is skipped, since it is the local seat shown above; any other seat with the alt
      // turn flag set gets dealSeat(19, i).
      for (int i = 1; i < this.table.seats.length; ++i) {
         if (this.table.seats[i].isTurnFlagAlt()) {
            this.table.dealSeat(19, i);
         }
      }
      // Needs a non-null messageBox; it is removed from the stage and the field is cleared.
      this.table.messageBox.remove();
      this.table.messageBox = null;
   }
}
