/*
 * Runnable that sets button4's caption to the all-in label for the table's current mode.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;

class ResultLabelUpdater implements Runnable {
    final BettingScreen table;

    ResultLabelUpdater(BettingScreen bettingScreen) {
        this.table = bettingScreen;
    }

    @Override
    public void run() {
        this.table.button4.setText(PokerConstants.allInLabels[this.table.mode]);
    }
}
