/*
 * Hides both seat labels at once, first clearing their actions so a queued slide or delayed hide
 * cannot reappear later.
 */
package vn.lanvovia.actor;

class HideBannersRunnable implements Runnable {

    final PlayerSeat owner;

    HideBannersRunnable(PlayerSeat owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.moneyLabel.clearActions();
        owner.nameLabel.clearActions();
        owner.moneyLabel.setVisible(false);
        owner.nameLabel.setVisible(false);
    }
}
