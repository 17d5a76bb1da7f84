/*
 * Switches the dialog to its result view: the dialog is shown with panel, buttons and countdown
 * hidden, and the result table is cleared before the new values fill it.
 */
package vn.lanvovia.table;

class ShowResultTask implements Runnable {
	@Override
	public void run() {
		this.panel.setLayout(true);
		this.panel.setVisible(true);
		this.panel.resultTable.clearValues();
		this.panel.panel.setVisible(false);
		this.panel.startButton.setVisible(false);
		this.panel.autoButton.setVisible(false);
		this.panel.countdownLabel.setVisible(false);
		this.panel.resultTable.setValues(this.results);
	}

	final GameDialog panel;

	private final int[] results;

	ShowResultTask(GameDialog dialog, int[] results) {
		this.panel = dialog;
		this.results = results;
	}
}
