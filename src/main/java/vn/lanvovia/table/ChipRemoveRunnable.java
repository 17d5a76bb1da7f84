package vn.lanvovia.table;

import vn.lanvovia.result.chat.BetBadge;

/**
 * Runs after the animation to a seat ends; it only removes the badge.
 */
class ChipRemoveRunnable implements Runnable {
   final ChipPile outer;
   private final BetBadge badge;

   ChipRemoveRunnable(ChipPile outer, BetBadge badge) {
      this.outer = outer;
      this.badge = badge;
   }

   @Override
   public void run() {
      this.badge.remove();
   }
}
