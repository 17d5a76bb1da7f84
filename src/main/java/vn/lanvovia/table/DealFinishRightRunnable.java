/*
 * Run when the right-hand dealing image is back at the centre: it adds five half-size card backs
 * to the centre pile and hides the travelling image.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;

class DealFinishRightRunnable implements Runnable
{
	final DealAnimator owner;

	DealFinishRightRunnable(final DealAnimator owner, final Image cardImage) {
		this.owner = owner;
		this.cardImage = cardImage;
	}

	private final Image cardImage;
	
	public void run() {
		for (int j = 0; j < 5; j++) {
			Image cardImage3 = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
			cardImage3.setSize(cardImage3.getWidth() * 0.5f,cardImage3.getHeight() * 0.5f);
			// A random tilt and pivot height of 0-9 keep the pile uneven.
			cardImage3.setRotation(owner.random.nextInt(10));
			cardImage3.setOrigin(cardImage3.getWidth()/2,owner.random.nextInt(10));
			owner.slots[0].addActor(cardImage3);
		}
		cardImage.setVisible(false);
	}
}
