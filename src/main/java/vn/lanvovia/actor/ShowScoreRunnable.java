/*
 * Writes a score into the seat's bottom label, widened to long and shortened by
 * PokerTable.formatChipsShort.
 */
package vn.lanvovia.actor;

import vn.lanvovia.poker.PokerTable;

class ShowScoreRunnable implements Runnable {
    final PlayerSeat seat;
    private final int score;

    ShowScoreRunnable(PlayerSeat seat, int score) {
        this.seat = seat;
        this.score = score;
    }

    @Override
    public void run() {
        this.seat.bottomLabel.setText(PokerTable.formatChipsShort((long) score) + "");
    }
}
