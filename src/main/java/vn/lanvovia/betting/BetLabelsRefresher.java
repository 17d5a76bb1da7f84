/*
 * Runnable that sets the five action buttons' captions from the label arrays, each indexed by the
 * table's mode. Here button5 gets the call-any label, unlike the variant that uses the raise
 * label.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;

class BetLabelsRefresher implements Runnable {
    final BettingScreen table;

    BetLabelsRefresher(BettingScreen bettingScreen) {
        this.table = bettingScreen;
    }

    @Override
    public void run() {
        this.table.button1.setText(PokerConstants.foldLabels[this.table.mode]);
        this.table.button2.setText(PokerConstants.checkFoldLabels[this.table.mode]);
        this.table.button3.setText(PokerConstants.checkLabels[this.table.mode]);
        this.table.button4.setText(PokerConstants.callLabels[this.table.mode]);
        this.table.button5.setText(PokerConstants.callAnyLabels[this.table.mode]);
    }
}
