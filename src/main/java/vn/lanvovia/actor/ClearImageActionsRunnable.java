/*
 * Stops running animations on an ImageScreen's avatar overlay when run on the render thread.
 */
package vn.lanvovia.actor;

class ClearImageActionsRunnable implements Runnable {

    final ImageScreen screen;

    ClearImageActionsRunnable(ImageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.avatarOverlay.clearActions();
    }
}
