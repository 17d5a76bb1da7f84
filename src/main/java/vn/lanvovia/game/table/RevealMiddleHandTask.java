/*
 * Second reveal step queued by dealHand, run after the top step. When the seat's turn is active,
 * it shows the five middle cards in group 1. Seat 0 also passes flip, which dealHand sets equal to
 * animate, and fills the chi 2 label from getTypeOfCardsPoker. Other seats never flip, and
 * inactive seats are skipped.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.utils.PokerCard;

class RevealMiddleHandTask implements Runnable {
   final ArrangeScreen screen;
   private final int seatIndex;
   private final int[] middleCards;
   private final boolean animate;
   private final boolean flip;

   RevealMiddleHandTask(ArrangeScreen screen, int seatIndex, int[] middleCards, boolean animate, boolean flip) {
      this.screen = screen;
      this.seatIndex = seatIndex;
      this.middleCards = middleCards;
      this.animate = animate;
      this.flip = flip;
   }

   @Override
   public void run() {
      if (this.screen.seats[this.seatIndex].isTurnActive()) {
         if (this.seatIndex == 0) {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[1].showCards(this.middleCards, this.animate, false, this.flip);
            this.screen.showChiResult(2, PokerCard.getTypeOfCardsPoker(this.middleCards));
         } else {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[1].showCards(this.middleCards, this.animate, false, false);
         }
      }

   }
}
