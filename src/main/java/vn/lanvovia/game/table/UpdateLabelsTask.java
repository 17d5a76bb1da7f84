/*
 * Runnable that refreshes the text of a betting table's six chip buttons. The first gets a fixed
 * cancel-bet label. The other five show raiseLabels[1], a space, and the short-formatted minChip2
 * to minChip6 amounts in order.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;

class UpdateLabelsTask implements Runnable {
   final BettingTableScreen table;
   UpdateLabelsTask(final BettingTableScreen table) {
      this.table = table;
   }
   
   @Override
   public void run() {
      this.table.chip1Button.setText("Bỏ Cược");
      // Each minimum is widened to long for formatChipsShort. Example: if minChip2 is 1000,
      // chip2Button reads raiseLabels[1], a space, then formatChipsShort(1000).
      this.table.chip2Button.setText(new StringBuilder().append(PokerConstants.raiseLabels[1]).append(" ").append(PokerTable.formatChipsShort((long)this.table.minChip2)).toString());
      this.table.chip3Button.setText(new StringBuilder().append(PokerConstants.raiseLabels[1]).append(" ").append(PokerTable.formatChipsShort((long)this.table.minChip3)).toString());
      this.table.chip4Button.setText(new StringBuilder().append(PokerConstants.raiseLabels[1]).append(" ").append(PokerTable.formatChipsShort((long)this.table.minChip4)).toString());
      this.table.chip5Button.setText(new StringBuilder().append(PokerConstants.raiseLabels[1]).append(" ").append(PokerTable.formatChipsShort((long)this.table.minChip5)).toString());
      this.table.chip6Button.setText(new StringBuilder().append(PokerConstants.raiseLabels[1]).append(" ").append(PokerTable.formatChipsShort((long)this.table.minChip6)).toString());
   }
}
