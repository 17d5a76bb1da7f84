/*
 * Writes a card count into the CardDealScreen label and shows it. playAction posts it for hands of
 * 1 or below, except 0.
 */
package vn.lanvovia.actor;

class ShowCountRunnable implements Runnable {

    final CardDealScreen screen;
    private final int count;

    ShowCountRunnable(CardDealScreen screen, int count) {
        this.screen = screen;
        this.count = count;
    }

    @Override
    public void run() {
        screen.betLabel.setText(count + "");
        screen.betLabel.setVisible(true);
    }
}
