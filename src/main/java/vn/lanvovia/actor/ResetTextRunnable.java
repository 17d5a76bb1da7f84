/*
 * Hides the seat's bet label and empties its text, the same effect as ClearLabelRunnable.
 */
package vn.lanvovia.actor;

class ResetTextRunnable implements Runnable {

    final PlayerSeat seat;

    ResetTextRunnable(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void run() {
        this.seat.betLabel.setVisible(false);
        this.seat.betLabel.setText("");
    }
}
