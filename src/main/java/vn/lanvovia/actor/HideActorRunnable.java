/*
 * Hides the seat's spin image, which onGameAction shows for outcomes 1 and 5.
 */
package vn.lanvovia.actor;

class HideActorRunnable implements Runnable {

    final PlayerSeat seat;

    HideActorRunnable(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void run() {
        this.seat.spinImage.setVisible(false);
    }
}
