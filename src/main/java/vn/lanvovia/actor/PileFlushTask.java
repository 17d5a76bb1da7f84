/*
 * Runs once MoveCardTask's move ends and calls layoutSlots so the grid lays out all its cards
 * again.
 */
package vn.lanvovia.actor;

import vn.lanvovia.table.SlotGrid;

class PileFlushTask implements Runnable {
    final MoveCardTask owner;
    private final SlotGrid pile;

    PileFlushTask(MoveCardTask moveCardTask, SlotGrid slotGrid) {
        this.owner = moveCardTask;
        this.pile = slotGrid;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.pile.layoutSlots();
    }
}
