/*
 * Plays the deal sound and drops one half-size card back, tilted 0-9 degrees, into a left-hand
 * pile at each stop of the left dealing image.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;

class PlaceCardRunnable implements Runnable
{
	final DealAnimator owner;

	PlaceCardRunnable(final DealAnimator owner, final int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	private final int slot;
	
	public void run() {
		PokerTable.getInstance().playDealSound();
		
		Image cardImage3 = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		cardImage3.setSize(cardImage3.getWidth() * 0.5f,cardImage3.getHeight() * 0.5f);
		cardImage3.setRotation(owner.random.nextInt(10));
		cardImage3.setOrigin(cardImage3.getWidth()/2,owner.random.nextInt(10));
		// Positions 0-4 map to slots 1-5, since slot 0 is the centre pile.
		owner.slots[slot+1].addActor(cardImage3);
	}
}
