/*
 * Runs one second after a hand is put on stage (queued by TlmnTableScreen.addToStage) and empties
 * both card piles, unless a restore from onSeatExtra has set resetPending.
 */
package vn.lanvovia.game.table;

class ClearPilesTask implements Runnable {
    final TlmnTableScreen table;

    ClearPilesTask(TlmnTableScreen context) {
        this.table = context;
    }

    @Override
    public void run() {
        // resetPending is set by onSeatExtra, so a restored table keeps the piles it has just
        // rebuilt.
        if (!this.table.resetPending) {
            this.table.primaryDeck.clearSelected();
            this.table.secondaryDeck.clearSelected();
        }
    }
}
