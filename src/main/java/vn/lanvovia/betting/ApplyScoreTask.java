/*
 * Runnable that forwards an opponent action to BaseTable.onOpponentAction and then, if seat 0 is
 * visible, shows the negated amount as floating text over that seat.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerTable;

class ApplyScoreTask implements Runnable {
   final BaseTable screen;
   private final byte bet;
   private final String message;
   private final byte flag;
   private final int amount;
   private final int[] cards;

   ApplyScoreTask(BaseTable screen, byte bet, String message, byte flag, int amount, int[] cards) {
      this.screen = screen;
      this.bet = bet;
      this.message = message;
      this.flag = flag;
      this.amount = amount;
      this.cards = cards;
   }

   @Override // java.lang.Runnable
   public void run() {
      this.screen.onOpponentAction(this.bet, this.message, this.flag, this.amount, this.cards);
      if (this.screen.seats[0].isVisibleSeat()) {
         // The sign is flipped. An amount of -500 shows "+" and the formatted 500 with false, 500
         // shows "-" and the formatted 500 with true, and 0 shows nothing.
         if (-this.amount > 0) {
            this.screen.seats[0].showFloatingText("+" + PokerTable.formatMoney(-this.amount), false);
         } else if (-this.amount < 0) {
            this.screen.seats[0].showFloatingText("-" + PokerTable.formatMoney(this.amount), true);
         }
      }
   }
}
