/*
 * The last step of ShowMessageRunnable's sequence: it hides the message label after the bounce and
 * the two-second pause.
 */
package vn.lanvovia.actor;

class HideMessageRunnable implements Runnable {

    final ShowMessageRunnable owner;

    HideMessageRunnable(ShowMessageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.screen.messageLabel.setVisible(false);
    }
}
