/*
 * Tile built from one texture region: a base image carrying the click listener, a copy tinted
 * black at 70% alpha as a darkening overlay, a centred badge from the card atlas, and a label on
 * top. setLock shows or hides the overlay and badge together, while setMo toggles only the
 * overlay. Touch down scales the group to 1.2 and touch up scales it back to 1 over 0.3 s, and
 * each click calls precessClicked. GameAssets must already have loaded its card atlas and default
 * font.
 */
package vn.lanvovia.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;

/**
 * Game tile button with a dark overlay, a "coming soon" badge for locked entries and a caption,
 * empty until setText.
 */
public abstract class MyGameButton extends Group {

	private Image image;
	private Image image2;
	private Image img_comingsoon;
	private Label label;
	/**
	 * Stored for the caller; nothing in the button's own behaviour reads it.
	 */
	private int id;
	/**
	 * Public, so writing it directly skips the overlay and badge update that setLock performs.
	 */
	public boolean isLock = false;

	MyButtonListener clickedListener = new MyButtonListener(this);

	public abstract void precessClicked();

	public MyGameButton(TextureRegion textureRegion) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		
		// Uses the same region as image, so the overlay covers it exactly.
		image2 = new Image(textureRegion);
		image2.setOrigin(image2.getWidth() / 2, image2.getWidth() / 2);
		// The overlay, badge and label are all non-touchable, so touches pass through to image,
		// the only actor with the listener.
		image2.setTouchable(Touchable.disabled);
		image2.setColor(0, 0, 0, 0.7f);
		
		img_comingsoon = new Image(GameAssets.getInstance().cardAtlas.findRegion("comingsoon"));
		img_comingsoon.setOrigin(img_comingsoon.getWidth() / 2, img_comingsoon.getWidth() / 2);
		img_comingsoon.setTouchable(Touchable.disabled);

		// The group is 10 wider than the image. The badge is centred in the group, while the label
		// is sized to the image alone, so their centres differ by 5.
		this.setSize(image.getWidth()+10, image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		img_comingsoon.setPosition(this.getWidth() / 2-img_comingsoon.getWidth()/2, this.getHeight() / 2-img_comingsoon.getHeight()/2);
		label = new Label("", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		label.setSize(image.getWidth(), image.getHeight());
		label.setAlignment(1); // center
		label.setTouchable(Touchable.disabled);
		this.addActor(image);
		this.addActor(image2);
		this.addActor(img_comingsoon);
		this.addActor(label);
		// The tile starts unlocked, with the overlay and badge hidden.
		setMo(false);
		img_comingsoon.setVisible(false);
		image.addListener(clickedListener);
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return this.label.getText().toString();
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
		if(this.isLock){
			setMo(true);
			img_comingsoon.setVisible(true);
		}else{
			setMo(false);
			img_comingsoon.setVisible(false);
		}
	}
	
	/**
	 * Toggles only the overlay; the badge and isLock are left as they are.
	 */
	public void setMo(boolean isMo){
		image2.setVisible(isMo);
	}

	public void setText(String text) {
		this.label.setText(text);
	}

	static class MyButtonListener extends ClickListener {
		final MyGameButton	owner;

		MyButtonListener(MyGameButton owner) {
			this.owner = owner;
		}

		/**
		 * Calls precessClicked whatever isLock holds, so a locked tile still reports clicks.
		 */
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			owner.precessClicked();
		}

		/**
		 * Scales around the centre origin set in the constructor.
		 */
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			owner.addAction(Actions.scaleTo(1.2f, 1.2f,0.3f));
			return super.touchDown(event, x, y, pointer, button);
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			owner.addAction(Actions.scaleTo(1,1,0.3f));
			super.touchUp(event, x, y, pointer, button);
		}
	}

}
