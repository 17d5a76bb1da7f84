/*
 * Holds a player name, a mutable amount and a flag given at construction.
 */
package vn.lanvovia.table;

/**
 * One player's share of a chip pile. A fixed entry (BettingScreen reads it as capped) gives no
 * more than it holds to each layer of the pot.
 */
public class ChipEntry {
   public String name;
   public int amount;
   public final boolean fixed;
   public final boolean capped;

   public ChipEntry(String name, int amount, boolean fixed) {
      this.name = name;
      this.amount = amount;
      this.fixed = fixed;
      // Always equal to fixed, set from the same argument.
      this.capped = fixed;
   }
}
