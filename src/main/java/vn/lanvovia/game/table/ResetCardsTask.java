/*
 * For seat 0 of an ArrangeScreen, stops the running actions and restores scale 1 on every card in
 * its three extraCardGroupsAlt groups, then calls onRoomCount(0).
 */
package vn.lanvovia.game.table;

class ResetCardsTask implements Runnable {

	final ArrangeScreen table;

	ResetCardsTask(ArrangeScreen table) {
		this.table = table;
	}

	@Override
	public void run() {
		// Each loop is bounded by that group's selected count, so empty groups are skipped.
		for (int j = 0; j < table.seats[0].extraCardGroupsAlt[0].getSelectedCount(); j++) {
			table.seats[0].extraCardGroupsAlt[0].getSlot(j).clearActions();
			table.seats[0].extraCardGroupsAlt[0].getSlot(j).setScale(1);
		}
		for (int j = 0; j < table.seats[0].extraCardGroupsAlt[1].getSelectedCount(); j++) {
			table.seats[0].extraCardGroupsAlt[1].getSlot(j).clearActions();
			table.seats[0].extraCardGroupsAlt[1].getSlot(j).setScale(1);
		}
		for (int j = 0; j < table.seats[0].extraCardGroupsAlt[2].getSelectedCount(); j++) {
			table.seats[0].extraCardGroupsAlt[2].getSlot(j).clearActions();
			table.seats[0].extraCardGroupsAlt[2].getSlot(j).setScale(1);
		}
		table.onRoomCount(0);
	}
}
