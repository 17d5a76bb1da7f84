package vn.lanvovia.table;

/**
 * Replaces any running actions on the card with the two actions combined into one.
 */
class TwoActionTask implements Runnable {
	@Override
	public void run() {
		// Clearing first stops earlier animations from fighting the new ones.
		this.card.clearActions();
		this.card.addAction(com.badlogic.gdx.scenes.scene2d.a.a_2.a(this.firstAction, this.secondAction));
	}

	final SlotGrid outer;

	private final Card card;

	private final com.badlogic.gdx.scenes.scene2d.a_2 firstAction;

	private final com.badlogic.gdx.scenes.scene2d.a_2 secondAction;

	TwoActionTask(SlotGrid grid, Card card, com.badlogic.gdx.scenes.scene2d.a_2 firstAction,
			com.badlogic.gdx.scenes.scene2d.a_2 secondAction) {
		this.outer = grid;

		this.card = card;
		this.firstAction = firstAction;
		this.secondAction = secondAction;
	}
}
