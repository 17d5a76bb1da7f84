/*
 * Last callback of the name banner fade, hiding the banner after it faded out.
 */
package vn.lanvovia.result.chat;

class HideNameRunnable implements Runnable {
    final ShowNameRunnable owner;

    HideNameRunnable(ShowNameRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.setVisible(false);
    }
}
