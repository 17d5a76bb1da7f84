/*
 * Hides the seat's action image when run and touches no other state.
 */
package vn.lanvovia.actor;

class HideOverlayRunnable implements Runnable {

    final PlayerSeat seat;

    HideOverlayRunnable(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void run() {
        this.seat.actionImage.setVisible(false);
    }
}
