/*
 * Runnable that labels button4 with the mode's call label followed by an amount capped at seat 0's
 * money.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;

class UpdateScoreTextTask implements Runnable {
   final BettingScreen owner;
   private final int score;

   UpdateScoreTextTask(BettingScreen owner, int score) {
      this.owner = owner;
      this.score = score;
   }

   @Override // java.lang.Runnable
   public void run() {
      // Example: a score of 800 with 500 money shows the short form of 500, while a score of 300
      // shows 300.
      if (this.score > this.owner.seats[0].getMoney()) {
         this.owner.button4.setText(PokerConstants.callLabels[this.owner.mode] + " " + PokerTable.formatChipsShort(this.owner.seats[0].getMoney()));
      } else {
         this.owner.button4.setText(PokerConstants.callLabels[this.owner.mode] + " " + PokerTable.formatChipsShort(this.score));
      }
   }
}
