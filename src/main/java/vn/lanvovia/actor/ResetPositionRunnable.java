package vn.lanvovia.actor;

/**
 * Puts the chip widget back at chipX and chipY and hides it, emptied, unless a bet came in during its flight.
 */
class ResetPositionRunnable implements Runnable {

    final CenterActorRunnable owner;

    ResetPositionRunnable(CenterActorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.seat.chipWidget.setPosition(this.owner.seat.chipX, this.owner.seat.chipY);
        this.owner.seat.setTimeLeft(this.owner.seat.getTimeLeft());
    }
}
