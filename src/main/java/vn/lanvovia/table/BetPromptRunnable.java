/*
 * Final step of the deal animation, run after the right-hand dealing image returns. It merges the
 * ten dealt piles into five and marks the animator finished. It then shows a prompt based on the
 * named player's seat and sets the piles up for picking.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.lanvovia.poker.PokerTable;

class BetPromptRunnable implements Runnable
{
	final DealAnimator owner;

	BetPromptRunnable(final DealAnimator owner, final String playerName) {
		this.owner = owner;
		this.playerName = playerName;
	}

	private final String playerName;
	
	public void run() {
		PokerTable.getInstance().playDealSound();
		
		// Piles 1-3 slide onto piles 6-8, and piles 9-10 slide onto piles 4-5, so five spots
		// remain.
		owner.slots[1].addAction(Actions.moveTo(owner.slots[6].getX(),
				owner.slots[6].getY(), owner.moveTime));
		owner.slots[2].addAction(Actions.moveTo(owner.slots[7].getX(),
				owner.slots[7].getY(), owner.moveTime));
		owner.slots[3].addAction(Actions.moveTo(owner.slots[8].getX(),
				owner.slots[8].getY(), owner.moveTime));
		owner.slots[9].addAction(Actions.moveTo(owner.slots[4].getX(),
				owner.slots[4].getY(), owner.moveTime));
		owner.slots[10].addAction(Actions.moveTo(owner.slots[5].getX(),
				owner.slots[5].getY(), owner.moveTime));
		
		owner.finished = true;
		
		// Seat index 0 gets the prompt to choose; every other seat is told to wait for the named
		// player.
		if (owner.game.screen.table.seatIndexOf(playerName) == 0) {
			owner.game.screen.messageBox.showMessage("Mời bạn chọn nọc làm cái!");
		} else {
			owner.game.screen.messageBox.showMessage("Chờ "+playerName+" chọn nọc.");
		}

		// Slots 0 and 6-10 get a SelectListener with their index; slots 1-5 are touch-disabled.
		for (int i = 0; i < 11; i++) {
			if (i == 0 || i >= 6) {
				owner.slots[i].addListener(new SelectListener(this,i));
			} else {
				owner.slots[i].setTouchable(Touchable.disabled);
			}
		}
	}
}
