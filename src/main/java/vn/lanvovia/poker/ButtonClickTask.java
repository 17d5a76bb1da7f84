package vn.lanvovia.poker;

/**
 * Presses the button mapped from one byte of a card sequence when its action runs.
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
    * default button.
    */
   public void run() {
      if (table.getActionButton(cardBytes[cardIndex]) != null) {
         table.pressButton(table.getActionButton(cardBytes[cardIndex]));
      }
   }

   final PokerTable table;
   private final byte[] cardBytes;
   private final int cardIndex;
}
