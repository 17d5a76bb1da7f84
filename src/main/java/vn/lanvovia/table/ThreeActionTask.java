/*
 * Replaces whatever actions a card is running with three given actions played one after another;
 * the grid reference is only stored.
 */
package vn.lanvovia.table;

class ThreeActionTask implements Runnable {
	@Override
	public void run() {
		// Clearing first stops any animation still running on the card, so it cannot fight the new
		// sequence over the same properties.
		this.card.clearActions();
		this.card.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(this.firstAction, this.secondAction, this.thirdAction));
	}

	final SlotGrid outer;

	private final Card card;

	private final com.badlogic.gdx.scenes.scene2d.Action firstAction;

	private final com.badlogic.gdx.scenes.scene2d.Action secondAction;

	private final com.badlogic.gdx.scenes.scene2d.Action thirdAction;

	ThreeActionTask(SlotGrid grid, Card card, com.badlogic.gdx.scenes.scene2d.Action firstAction,
			com.badlogic.gdx.scenes.scene2d.Action secondAction, com.badlogic.gdx.scenes.scene2d.Action thirdAction) {
		this.outer = grid;

		this.card = card;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
		this.thirdAction = thirdAction;
	}
}
