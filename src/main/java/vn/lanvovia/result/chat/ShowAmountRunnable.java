/*
 * Runnable that, when run, puts an int amount into a badge's label; the badge and the amount are
 * both fixed at construction.
 */
package vn.lanvovia.result.chat;

import vn.lanvovia.poker.PokerTable;

/**
 * Writes the amount into the badge's label in the table's short chip format.
 */
class ShowAmountRunnable implements Runnable {
    final BetBadge badge;
    private final int amount;

    ShowAmountRunnable(BetBadge badge, int amount) {
        this.badge = badge;
        this.amount = amount;
    }

    @Override
    public void run() {
        // The amount is widened to long for formatChipsShort, and appending "" turns its result
        // into a String.
        this.badge.label.setText(PokerTable.formatChipsShort((long) amount) + "");
    }
}
