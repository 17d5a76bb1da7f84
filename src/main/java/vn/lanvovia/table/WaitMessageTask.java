/*
 * Queued by showCountdownMessage, it takes the same steps as LoseMessageTask: centred layout,
 * panel and buttons hidden, table cleared and countdown restarted at timeout minus 3. Only the
 * message differs, a plain waiting line for the given name.
 */
package vn.lanvovia.table;

class WaitMessageTask implements Runnable {
    final GameDialog owner;
    private final int seconds;
    private final String name;

    WaitMessageTask(GameDialog dialog, int timeout, String text) {
        this.owner = dialog;
        this.seconds = timeout;
        this.name = text;
    }

    @Override
    public void run() {
        owner.setLayout(true);
        owner.setVisible(true);
        owner.resultTable.clearValues();
        owner.panel.setVisible(false);
        owner.startButton.setVisible(false);
        owner.autoButton.setVisible(false);
        owner.countdownSeconds = seconds - 3;
        owner.startTime = System.currentTimeMillis();
        owner.countdownLabel.setVisible(true);
        owner.setMessage("Chờ " + name + " xướng ù");
    }
}
