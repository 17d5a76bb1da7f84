/*
 * Stores a card count in the CardDealScreen label but leaves it hidden. playAction posts it when
 * the hand is above 1.
 */
package vn.lanvovia.actor;

class ShowCountHideRunnable implements Runnable {

    final CardDealScreen screen;
    private final int count;

    ShowCountHideRunnable(CardDealScreen screen, int count) {
        this.screen = screen;
        this.count = count;
    }

    @Override
    public void run() {
        screen.betLabel.setText(count + "");
        screen.betLabel.setVisible(false);
    }
}
