/*
 * The last step of ShowImageRunnable's animation: it hides the overlay after the rise and the
 * two-second pause.
 */
package vn.lanvovia.actor;

class HideImageRunnable implements Runnable {

    final ShowImageRunnable owner;

    HideImageRunnable(ShowImageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.screen.avatarOverlay.setVisible(false);
    }
}
