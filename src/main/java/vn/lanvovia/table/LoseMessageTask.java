/*
 * Queued by showWaitingForTime, it switches the dialog to its centred, message-only layout and
 * hides the panel and both buttons. It also clears the result table, restarts the countdown and
 * shows the waiting message for the given name.
 */
package vn.lanvovia.table;

class LoseMessageTask implements Runnable {
    final GameDialog owner;
    private final int seconds;
    private final String name;

    LoseMessageTask(GameDialog dialog, int remainingSeconds, String name) {
        this.owner = dialog;
        seconds = remainingSeconds;
        this.name = name;
    }

    @Override
    public void run() {
        owner.setLayout(true);
        owner.setVisible(true);
        owner.resultTable.clearValues();
        owner.panel.setVisible(false);
        owner.startButton.setVisible(false);
        owner.autoButton.setVisible(false);
        // Takes off the 3-second queue delay, so 20 remaining seconds count down from 17.
        owner.countdownSeconds = seconds - 3;
        owner.startTime = System.currentTimeMillis();
        owner.countdownLabel.setVisible(true);
        owner.setMessage("Bạn bị ù đè,\nchờ " + name + " xướng ù");

    }
}
