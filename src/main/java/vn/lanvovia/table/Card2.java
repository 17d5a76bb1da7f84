/*
 * A single card actor: a face image with a half-transparent dark shade over it, both at 80% of the
 * card-back region's size. setValue picks the face region from the value. setFaceUp toggles the
 * shade. act slides both images up while the card is selected and back down when it is not.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;

public class Card2 extends Group {
	private Image shade;

	private Image face;
	float offsetY = 0;
	private int value;
	private boolean faceUp;
	public boolean	selected;

	/**
	 * Width of a card back at the 80% scale every Card2 uses, so layouts can use it before any
	 * card exists.
	 */
	static public float getCardWidth() {
		return GameAssets.getInstance().atlas.findRegion("chanbaiup").getRegionWidth()*0.8f;
	}

	public Card2() {
		shade = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		shade.setTouchable(Touchable.disabled);
		
		face = new Image(GameAssets.getInstance().atlas.findRegion("chanbaiup"));
		face.setTouchable(Touchable.disabled);
		
		faceUp = false;

		setWidth(this.face.getWidth()*0.8f);
		setHeight(this.face.getHeight()*0.8f);
		// The pivot sits 30 units below the bottom centre, so rotated cards fan around a point
		// beneath them.
		setOrigin(getWidth()/2, -30);
		
		addActor(this.face);
		addActor(shade);

		face.setSize(getWidth(), getHeight());
		shade.setSize(getWidth(), getHeight());
		
		shade.setColor(0, 0, 0, 0.5f);
		setFaceUp(false);
	}

	public void setValue(int value) {
		this.value = value;

		// four values share one face; anything out of range shows the card back
		int face = value;
		// Example: value 37 gives 37/4 = 9, which is not below 9, so the region is chan10; value 5
		// gives 1 and chan02; value 0 stays 0 and gives chan01.
		if (face > 0) {
			face /= 4;
		}
		if (face > 25)
			face = -1;
		if (face < 0)
			face = -1;

		String regionName = (face < 9) ? "chan0" + (face + 1) : "chan" + (face + 1);
		if (face == -1) {
			regionName = "chanbaiup";
		}

		com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable gfx = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
				GameAssets.getInstance().atlas.findRegion(regionName));
		this.face.setDrawable(gfx);
		this.face.setPosition(0, 0);
		this.face.setSize(getWidth(), getHeight());
		selected = false;
		offsetY = 0;
	}
	public void setSelected(boolean select){
		selected = select;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(selected){
			if(offsetY<30){
				// Reads the frame delta from Gdx rather than the delta argument. The offset rises
				// 200 units per second and is clamped to 30 on the frame after it passes 30.
				offsetY += com.badlogic.gdx.Gdx.app.getGraphics().getDeltaTime()*200;
			}else{
				offsetY = 30;
			}
		}else{
			if(offsetY>0){
				offsetY -=com.badlogic.gdx.Gdx.app.getGraphics().getDeltaTime()*200;
			}else{
				offsetY = 0;
			}
		}
		face.setPosition(0, offsetY);
		shade.setPosition(0, offsetY);
	}
	public int getValue() {
		return value;
	}

	public void setFaceUp(boolean faceUp) {
		// True shows the dark shade and false hides it; the face image stays visible either way.
		this.faceUp = faceUp;
		shade.setVisible(faceUp);
	}
}
