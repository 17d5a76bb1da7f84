/*
 * Plays the deal sound and drops one half-size, randomly tilted card back into a right-hand pile
 * at each stop of the right dealing image.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;

class PlaceCardRightRunnable implements Runnable
{
	final DealAnimator owner;

	PlaceCardRightRunnable(final DealAnimator owner, final int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	private final int slot;
	
	public void run() {
		// Calls playDealSound on each placed card, as the left-hand runnable does.
		PokerTable.getInstance().playDealSound();
		
		Image cardImage3 = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		cardImage3.setSize(cardImage3.getWidth() * 0.5f,cardImage3.getHeight() * 0.5f);
		cardImage3.setRotation(owner.random.nextInt(10));
		cardImage3.setOrigin(cardImage3.getWidth()/2,owner.random.nextInt(10));
		// slot is a positions index from 5 to 9; the +1 skips the centre pile, so the back lands
		// in slots 6-10.
		owner.slots[slot+1].addActor(cardImage3);
	}
}
