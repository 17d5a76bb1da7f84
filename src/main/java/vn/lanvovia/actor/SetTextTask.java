/*
 * Holds a text and writes it to a PlayerSeat's topLabel when run as a deferred Runnable.
 */
package vn.lanvovia.actor;

class SetTextTask implements Runnable {
    final PlayerSeat owner;
    private final String text;

    SetTextTask(PlayerSeat playerSeat, String text) {
        this.owner = playerSeat;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((PlayerSeat) this.owner).topLabel.setText(this.text);
    }
}
