/*
 * Last reveal step queued by dealHand. For a seat with an active turn, it shows the three bottom
 * cards in group 0 and passes flip only for seat 0. For seat 0 it also sets the chi 3 label and
 * compares the chis with isBiggerArray, which is why it carries the middle and top cards. If
 * middle beats top, bottom beats middle or bottom beats top, setScooped(true) marks the hand;
 * otherwise the mark is cleared.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.utils.PokerCard;

class RevealBottomHandTask implements Runnable {
   final ArrangeScreen screen;
   private final int seatIndex;
   private final int[] bottomCards;
   private final boolean animate;
   private final boolean flip;
   private final int[] middleCards;
   private final int[] topCards;

   RevealBottomHandTask(ArrangeScreen screen, int seatIndex, int[] bottomCards, boolean animate, boolean flip, int[] middleCards, int[] topCards) {
      this.screen = screen;
      this.seatIndex = seatIndex;
      this.bottomCards = bottomCards;
      this.animate = animate;
      this.flip = flip;
      this.middleCards = middleCards;
      this.topCards = topCards;
   }

   @Override
   public void run() {
      if (this.screen.seats[this.seatIndex].isTurnActive()) {
         if (this.seatIndex == 0) {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[0].showCards(this.bottomCards, this.animate, false, this.flip);
            this.screen.showChiResult(3, PokerCard.getTypeOfCardsPoker(this.bottomCards));
            // the hand is foul when a later chi beats an earlier one
            if (!PokerCard.isBiggerArray(this.middleCards, this.topCards)
               && !PokerCard.isBiggerArray(this.bottomCards, this.middleCards)
               && !PokerCard.isBiggerArray(this.bottomCards, this.topCards)) {
               this.screen.setScooped(false);
            } else {
               this.screen.setScooped(true);
            }
         } else {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[0].showCards(this.bottomCards, this.animate, false, false);
         }
      }

   }
}
