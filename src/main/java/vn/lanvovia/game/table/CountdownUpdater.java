/*
 * Runnable that shows a countdown number on a PhomTableScreen, or hides the deck card and label
 * once the number reaches zero.
 */
package vn.lanvovia.game.table;

class CountdownUpdater
implements Runnable {
    final PhomTableScreen table;
    private final int countdown;

    CountdownUpdater(PhomTableScreen screen, int n) {
        this.table = screen;
        this.countdown = n;
    }

    @Override
    public void run() {
        // Zero and negative values both take the hide branch, which also blanks the text; for 5
        // the label reads "5".
        if (this.countdown <= 0) {
            this.table.deckCard.setVisible(false);
            this.table.typeLabel.setVisible(false);
            this.table.typeLabel.setText("");
        } else {
            this.table.deckCard.setVisible(true);
            this.table.typeLabel.setVisible(true);
            this.table.typeLabel.setText(new StringBuilder(String.valueOf(this.countdown)).toString());
        }
    }
}
