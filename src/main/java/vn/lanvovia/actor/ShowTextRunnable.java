/*
 * Writes a count into the seat's bet label and shows it, like ShowCountRunnable but for any
 * PlayerSeat.
 */
package vn.lanvovia.actor;

class ShowTextRunnable implements Runnable {

    final PlayerSeat seat;
    private final int count;

    ShowTextRunnable(PlayerSeat seat, int count) {
        this.seat = seat;
        this.count = count;
    }

    @Override
    public void run() {
        this.seat.betLabel.setText(count + "");
        this.seat.betLabel.setVisible(true);
    }
}
