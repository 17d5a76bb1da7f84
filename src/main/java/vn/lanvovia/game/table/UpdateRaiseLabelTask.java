/*
 * Runnable that shows or hides the card table's draw button and sets the card count label from an
 * amount.
 */
package vn.lanvovia.game.table;

class UpdateRaiseLabelTask implements Runnable {
   final CardTableScreen table;
   private final int amount;
   
   UpdateRaiseLabelTask(final CardTableScreen table, final int amount) {
      this.table = table;
      this.amount = amount;
   }
   
   @Override
   public void run() {
      // Zero or a negative amount hides the button and blanks the label; a positive amount such as
      // 3 shows the button with the text "3".
      if (amount <= 0) {
         this.table.drawButton.setVisible(false);
         this.table.cardCountLabel.setText("");
      }
      else {
         this.table.drawButton.setVisible(true);
         this.table.cardCountLabel.setText(new StringBuilder().append(this.amount).toString());
      }
   }
}
