/*
 * Runnable that sets the five action buttons' captions from the label arrays indexed by the
 * table's mode. It matches the other refresher, except that button5 shows the raise-caps label.
 */
package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerConstants;

class BetLabelsRefresherAlt implements Runnable {
    final BettingScreen table;

    BetLabelsRefresherAlt(BettingScreen bettingScreen) {
        this.table = bettingScreen;
    }

    @Override
    public void run() {
        this.table.button1.setText(PokerConstants.foldLabels[this.table.mode]);
        this.table.button2.setText(PokerConstants.checkFoldLabels[this.table.mode]);
        this.table.button3.setText(PokerConstants.checkLabels[this.table.mode]);
        this.table.button4.setText(PokerConstants.callLabels[this.table.mode]);
        this.table.button5.setText(PokerConstants.raiseCapsLabels[this.table.mode]);
    }
}
