/*
 * Holds a dialog with a label and an int value; only the dialog reference is final.
 */
package vn.lanvovia.table;

/**
 * One option the player can pick; value is sent with one added by SubmitButton.
 */
class BetEntry {
	public BetEntry(GameDialog dialog, String label, int value) {
		this.label = label;
		this.value = value;
		this.panel = dialog;
	}

	final GameDialog panel;
	String label;

	int value;
}
