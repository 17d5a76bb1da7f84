package vn.lanvovia.actor;

/**
 * Sends the text under the seat's name through the table's current rules.
 */
class SubmitRunnable implements Runnable {

    final PlayerSeat seat;
    private final String text;

    SubmitRunnable(PlayerSeat seat, String text) {
        this.seat = seat;
        this.text = text;
    }

    @Override
    public void run() {
        // The flag tells the rules whether the sender is the local seat 0.
        boolean isSelf = (this.seat.seatType == 0);
        this.seat.table.currentRules().send(this.seat.displayName, this.text, isSelf);
    }
}
