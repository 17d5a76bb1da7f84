package vn.lanvovia.table;

import vn.lanvovia.result.chat.BetBadge;

/**
 * Runs after the move animation ends: credits target's total and removes the flying badge from the
 * stage.
 */
class ChipMoveFinisher implements Runnable {
   final ChipPile outer;
   private final int amount;
   private final BetBadge badge;
   private final ChipPile target;

   ChipMoveFinisher(ChipPile outer, ChipPile target, int amount, BetBadge badge) {
      this.outer = outer;
      this.target = target;
      this.amount = amount;
      this.badge = badge;
   }

   @Override
   public void run() {
      this.target.setTotal(this.target.total + this.amount);
      this.badge.remove();
   }
}
