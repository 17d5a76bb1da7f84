package vn.lanvovia.actor;

/**
 * Adds the text under the seat's name to the table's chat log.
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
        // The flag highlights the line when the sender is the local seat 0.
        boolean isSelf = (this.seat.seatType == 0);
        this.seat.table.context.rankPanel.getPanel().addMessage(this.seat.displayName, this.text, isSelf);
    }
}
