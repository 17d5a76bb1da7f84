/*
 * Runs five seconds after DealCardsRunnable deals a hand and clears the seat unless the table has
 * a reset pending.
 */
package vn.lanvovia.actor;

class ResumeRunnable implements Runnable {

    final DealCardsRunnable owner;

    ResumeRunnable(DealCardsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if(this.owner.seat.table.resetPending){
            return;
        }

        this.owner.seat.clearSeat();

    }
}
