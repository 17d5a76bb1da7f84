/*
 * The last step of ShowTimedTextRunnable: it hides the seat's extra label four seconds after it
 * was shown.
 */
package vn.lanvovia.actor;

class HideTimedTextRunnable implements Runnable {

    final ShowTimedTextRunnable owner;

    HideTimedTextRunnable(ShowTimedTextRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.seat.extraLabel.setVisible(false);
    }
}
