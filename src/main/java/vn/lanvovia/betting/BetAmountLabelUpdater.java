/*
 * Runnable that sets button4's caption to the call label for the table's current mode, followed by
 * the stored amount in short chip form.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;

class BetAmountLabelUpdater implements Runnable {
    final BettingScreen table;
    private final int amount;

    BetAmountLabelUpdater(BettingScreen bettingScreen, int i) {
        this.table = bettingScreen;
        this.amount = i;
    }

    @Override
    public void run() {
        this.table.button4.setText(String.valueOf(PokerConstants.callLabels[this.table.mode]) + " " + PokerTable.formatChipsShort((long) this.amount));
    }
}
