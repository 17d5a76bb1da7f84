package vn.lanvovia.actor;

/**
 * Puts the chip widget back at chipX and chipY and sets the time left to zero.
 */
class ResetPositionRunnable implements Runnable {

    final CenterActorRunnable owner;

    ResetPositionRunnable(CenterActorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.seat.chipWidget.setPosition(this.owner.seat.chipX, this.owner.seat.chipY);
        this.owner.seat.setTimeLeft(0);
    }
}
