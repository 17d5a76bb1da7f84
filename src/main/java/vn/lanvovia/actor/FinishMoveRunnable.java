/*
 * Runs when a MoveActorRunnable card animation ends and lays the grid's slots out again.
 */
package vn.lanvovia.actor;

import vn.lanvovia.table.SlotGrid;

class FinishMoveRunnable implements Runnable {

    final MoveActorRunnable owner;
    private final SlotGrid cardGroup;

    FinishMoveRunnable(MoveActorRunnable owner, SlotGrid cardGroup) {
        this.owner = owner;
        this.cardGroup = cardGroup;
    }

    @Override
    public void run() {
        this.cardGroup.layoutSlots();
    }
}
