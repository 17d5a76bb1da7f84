/*
 * Queued by showRollAfter, it returns the dialog to the selection layout and shows the new roll
 * values. It then restarts the countdown and clears earlier picks through reset.
 */
package vn.lanvovia.table;

class ResetTask implements Runnable {
    final GameDialog owner;
    private final int[] rollValues;
    private final int seconds;

    ResetTask(GameDialog dialog, int[] values, int remainingSeconds) {
        this.owner = dialog;
        rollValues = values;
        seconds = remainingSeconds;
    }

    @Override
    public void run() {
        owner.setLayout(false);
        owner.setVisible(true);
        owner.panel.setVisible(true);
        owner.startButton.setVisible(true);
        // The auto button appears only when roomState is 0.
        if (owner.gameState.roomState == 0) {
            owner.autoButton.setVisible(true);
        } else
            owner.autoButton.setVisible(false);


        owner.resultTable.setValues(rollValues);

        // Minus the 3-second delay before this task ran.
        owner.countdownSeconds = seconds - 3;
        owner.startTime = System.currentTimeMillis();
        owner.countdownLabel.setVisible(true);
        owner.reset();
    }
}
