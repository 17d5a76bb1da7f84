/*
 * Replaces a card's current actions with two given actions run in sequence; the grid reference is
 * only stored.
 */
package vn.lanvovia.table;

class TwoActionTask implements Runnable {
	@Override
	public void run() {
		// Without the clear, an older animation left on the card would keep running alongside the
		// new pair.
		this.card.clearActions();
		this.card.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(this.firstAction, this.secondAction));
	}

	final SlotGrid outer;

	private final Card card;

	private final com.badlogic.gdx.scenes.scene2d.Action firstAction;

	private final com.badlogic.gdx.scenes.scene2d.Action secondAction;

	TwoActionTask(SlotGrid grid, Card card, com.badlogic.gdx.scenes.scene2d.Action firstAction,
			com.badlogic.gdx.scenes.scene2d.Action secondAction) {
		this.outer = grid;

		this.card = card;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
	}
}
