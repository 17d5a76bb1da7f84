/*
 * Runnable that sets the PhomTableScreen ready button's text to a fixed message and shows the
 * button.
 */
package vn.lanvovia.game.table;

class WaitingLabelUpdater
implements Runnable {
    final PhomTableScreen table;

    WaitingLabelUpdater(PhomTableScreen screen) {
        this.table = screen;
    }

    @Override
    public void run() {
        this.table.readyButton.setText("Xin ch\u1edd...");
        this.table.readyButton.setVisible(true);
    }
}
