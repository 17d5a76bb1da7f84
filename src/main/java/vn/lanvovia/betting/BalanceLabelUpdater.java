package vn.lanvovia.betting;

import vn.lanvovia.poker.PokerTable;

/**
 * Shows the chosen bet plus the largest bet, minus seat 0's time left, as short chip text.
 */
class BalanceLabelUpdater implements Runnable {
    final BettingScreen table;

    BalanceLabelUpdater(BettingScreen bettingScreen) {
        this.table = bettingScreen;
    }

    @Override
    public void run() {
        ((BettingScreen) this.table).betLabel.setText(PokerTable.formatChipsShort((long) ((PokerTable.getInstance().chosenBet + this.table.getMaxBet()) - this.table.seats[0].getTimeLeft())));
    }
}
