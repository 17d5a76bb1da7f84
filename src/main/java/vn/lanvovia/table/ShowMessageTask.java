/*
 * Switches the dialog to its message view: the dialog is shown, result values are cleared, the
 * panel, start and auto buttons and countdown are hidden, and the given text is set.
 */
package vn.lanvovia.table;

class ShowMessageTask implements Runnable {
	@Override
	public void run() {
		this.panel.setVisible(true);
		this.panel.setLayout(true);
		this.panel.resultTable.clearValues();
		this.panel.panel.setVisible(false);
		this.panel.startButton.setVisible(false);
		this.panel.autoButton.setVisible(false);
		this.panel.countdownLabel.setVisible(false);
		this.panel.setMessage(this.message);
	}

	final GameDialog panel;

	private final String message;

	ShowMessageTask(GameDialog dialog, String message) {
		this.panel = dialog;
		this.message = message;
	}
}
