/*
 * Last step of the top banner sequence queued by ResultBannerRunnable, hiding the seat's money
 * label.
 */
package vn.lanvovia.actor;

class HideTopBannerRunnable implements Runnable {
    final ResultBannerRunnable owner;

    HideTopBannerRunnable(ResultBannerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.moneyLabel.setVisible(false);
    }
}
