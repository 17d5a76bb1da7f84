/*
 * First reveal step queued by dealHand. When the seat's turn is active, it shows the five top
 * cards in group 2. Seat 0 also passes flip, which equals animate, and fills the chi 1 label from
 * getTypeOfCardsPoker. Other seats never flip, and inactive seats are left unchanged.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.utils.PokerCard;

class RevealTopHandTask implements Runnable {
   final ArrangeScreen screen;
   private final int seatIndex;
   private final int[] topCards;
   private final boolean animate;
   private final boolean flip;

   RevealTopHandTask(ArrangeScreen screen, int seatIndex, int[] topCards, boolean animate, boolean flip) {
      this.screen = screen;
      this.seatIndex = seatIndex;
      this.topCards = topCards;
      this.animate = animate;
      this.flip = flip;
   }

   @Override
   public void run() {
      if (this.screen.seats[this.seatIndex].isTurnActive()) {
         if (this.seatIndex == 0) {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[2].showCards(this.topCards, this.animate, false, this.flip);
            this.screen.showChiResult(1, PokerCard.getTypeOfCardsPoker(this.topCards));
         } else {
            this.screen.seats[this.seatIndex].extraCardGroupsAlt[2].showCards(this.topCards, this.animate, false, false);
         }
      }

   }
}
