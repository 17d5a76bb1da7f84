/*
 * Runnable that sets titleLabel to the levelNames entry at the card index. A negative or too-large
 * byte throws ArrayIndexOutOfBoundsException.
 */
package vn.lanvovia.betting;

class SetCardTask implements Runnable {
   final BaseTable screen;
   private final byte card;

   SetCardTask(BaseTable screen, byte card) {
      this.screen = screen;
      this.card = card;
   }

   @Override // java.lang.Runnable
   public void run() {
      this.screen.titleLabel.setText(this.screen.levelNames[this.card]);
   }
}
