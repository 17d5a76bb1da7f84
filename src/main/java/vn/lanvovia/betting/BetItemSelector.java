/*
 * Runnable that passes the FileRecord at the stored index of the stored vector to showWinnerSeat;
 * the index must still be in range when run executes.
 */
package vn.lanvovia.betting;

import java.util.Vector;

import vn.lanvovia.model.FileRecord;

class BetItemSelector implements Runnable {
    final BettingScreen table;
    private final Vector items;
    private final int index;

    BetItemSelector(BettingScreen bettingScreen, Vector vector, int i) {
        this.table = bettingScreen;
        this.items = vector;
        this.index = i;
    }

    @Override
    public void run() {
        this.table.showWinnerSeat((FileRecord) this.items.get(this.index));
    }
}
