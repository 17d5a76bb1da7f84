/*
 * Puts the dialog into a waiting view with a running countdown and a message naming the players
 * involved.
 */
package vn.lanvovia.table;

class ShowWaitTask implements Runnable {
	@Override
	public void run() {
		this.panel.setLayout(true);
		this.panel.setVisible(true);
		this.panel.resultTable.clearValues();
		this.panel.panel.setVisible(false);
		this.panel.startButton.setVisible(false);
		this.panel.autoButton.setVisible(false);
		// countdownSeconds gets playerIndex minus 3, e.g. 13 gives 10, and startTime marks now as
		// the countdown's start.
		this.panel.countdownSeconds = (this.playerIndex - 3);
		this.panel.startTime = System.currentTimeMillis();
		this.panel.countdownLabel.setVisible(true);
		// An empty playerName gives a message with only the waiting name; otherwise both names
		// appear, split over two lines.
		if (this.playerName.equals("")) {
			this.panel.setMessage("Chờ " + this.waitingName + " xướng ù");
		} else {
			this.panel.setMessage(this.playerName + " bị ù đè,\nchờ " + this.waitingName + " xướng ù");
		}
	}

	final GameDialog panel;

	private final int playerIndex;

	private final String playerName;

	private final String waitingName;

	ShowWaitTask(GameDialog dialog, int playerIndex, String playerName, String waitingName) {
		this.panel = dialog;
		this.playerIndex = playerIndex;
		this.playerName = playerName;
		this.waitingName = waitingName;
	}
}
