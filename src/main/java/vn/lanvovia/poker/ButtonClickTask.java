package vn.lanvovia.poker;

/**
 * Plays the sound mapped from one byte of a card sequence when its action runs.
 */
class ButtonClickTask
   implements Runnable {

   ButtonClickTask(PokerTable table, byte[] cards, int index) {
      this.table = table;
      cardBytes = cards;
      cardIndex = index;
   }

   /**
    * The byte is widened to int before lookup, so values above 127 arrive negative and fall to the
    * default sound.
    */
   public void run() {
      if (table.getActionButton(cardBytes[cardIndex]) != null) {
         table.playSound(table.getActionButton(cardBytes[cardIndex]));
      }
   }

   final PokerTable table;
   private final byte[] cardBytes;
   private final int cardIndex;
}
