/*
 * Empties and hides a CardDealScreen's card count label. playAction posts it when the hand is 0.
 */
package vn.lanvovia.actor;

class ClearLabelRunnable implements Runnable {

    final CardDealScreen screen;
    ClearLabelRunnable(CardDealScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.betLabel.setText("");
        screen.betLabel.setVisible(false);
    }
}
