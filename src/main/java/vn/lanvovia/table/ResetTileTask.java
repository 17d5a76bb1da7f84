/*
 * Finishes one card's deal animation by snapping it back to scale 1 at its slot and playing the
 * deal sound. Only the task for the grid's last selected slot, marked isLast, then sets each
 * matching seat's score to the selected count and shows its bet label, skipping Phom tables.
 */
package vn.lanvovia.table;

import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.game.table.PhomTableScreen;
import vn.lanvovia.poker.PokerTable;

class ResetTileTask implements Runnable {
	@Override
	public void run() {
		this.card.setScale(1.0F);
		this.card.setPosition(this.targetX, this.targetY);
		PokerTable.getInstance().playDealSound();

		// E.g. with 5 selected cards only the task with lastSlot 4 and isLast true goes on; all
		// the others stop here.
		if ((this.lastSlot != this.outer.getSelectedCount() - 1)
				|| (!this.isLast))
			return;
		BaseTable table = this.outer.host.screen.table;
		for (int i = 0; i < table.seatCount; i++)
			if ((table.seats[i].cardGroup == this.outer) && (!(table instanceof PhomTableScreen))) {
				table.seats[i].setScore(this.outer.getSelectedCount());
				table.seats[i].betLabel.setVisible(true);
			}
	}

	final SlotGrid outer;

	private final Card card;

	private final float targetX;

	private final float targetY;

	private final boolean flagged;

	private final int lastSlot;

	private final boolean isLast;

	ResetTileTask(SlotGrid grid, Card card, float targetX,
			float targetY, boolean flagged, int lastSlot, boolean isLast) {
		this.outer = grid;

		this.card = card;
		this.targetX = targetX;
		this.targetY = targetY;
		this.flagged = flagged;
		this.lastSlot = lastSlot;
		this.isLast = isLast;
	}
}
