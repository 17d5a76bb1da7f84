/*
 * Last step of the bottom banner sequence queued by ResultBannerRunnable, hiding the seat's name
 * label.
 */
package vn.lanvovia.actor;

class HideBottomBannerRunnable implements Runnable {

    final ResultBannerRunnable owner;

    HideBottomBannerRunnable(ResultBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.nameLabel.setVisible(false);
    }
}
