/*
 * Runnable, scheduled by TlmnTable after a delay, that empties both TlmnTable decks unless a reset
 * is pending.
 */
package vn.lanvovia.game.table;

class ClearDeckTask
implements Runnable {
    final TlmnTable table;

    ClearDeckTask(TlmnTable screen) {
        this.table = screen;
    }

    @Override
    public void run() {
        if (!this.table.resetPending) {
            this.table.primaryDeck.clearSelected();
            this.table.secondaryDeck.clearSelected();
        }
    }
}
