/*
 * Abstract scene2d button: a Group holding a base image, an optional disabled image and an
 * optional centred, wrapping label, all sized from the image. Subclasses supply precessClicked. A
 * shared MyButtonListener drives the feedback: half alpha on touch down, full alpha on touch up,
 * and on click the key sound, the subclass handler and a scale pulse. All of this is skipped while
 * isDisable is set. setDisabled switches the visuals, and the size setters keep the image and
 * label matching the group.
 */
package vn.lanvovia.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.poker.PokerTable;

public abstract class MyButton extends Group {

	public Image image;
	public Image imageDisable;
	private Label label;
	
	/**
	 * setDisabled sets this flag together with the visuals; the listener reads it to suppress
	 * dimming, sound, handler and pulse.
	 */
	protected boolean isDisable = false;
	/**
	 * Created during field initialisation, before any constructor body, so every constructor can
	 * attach it; it holds a back reference to this button.
	 */
	MyButtonListener clickedListener = new MyButtonListener(this);

	public abstract void precessClicked();

	/**
	 * In the image-only forms, label stays null, so getText, setText and setTextColor, which
	 * dereference it, need one of the label constructors. The listener sits on the image, so only
	 * touches on the image register.
	 */
	public MyButton(TextureRegion textureRegion) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		// This calls the overridden setSize while label is still null, which is why that override
		// checks the label; image must already be assigned at this point.
		this.setSize(image.getWidth(), image.getHeight());
		// The origin is set to the centre so that the pulse from addActionClicked grows around the
		// middle.
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.addActor(image);
		image.addListener(clickedListener);
	}

	public MyButton(TextureRegion textureRegion, TextureRegion textureRegionDisable) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
		this.addActor(image);
		image.addListener(clickedListener);
		
		// The disabled image starts hidden and non-touchable; setDisabled swaps it with image.
		imageDisable = new Image(textureRegionDisable);
		imageDisable.setOrigin(imageDisable.getWidth() / 2, imageDisable.getWidth() / 2);
		imageDisable.setTouchable(Touchable.disabled);
		this.addActor(imageDisable);
		imageDisable.setVisible(false);
	}

	public MyButton(TextureRegion textureRegion, String label,
			BitmapFont bitmapFont, Color color) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle ls = new Label.LabelStyle(bitmapFont, color);
		this.label = new Label(label, ls);
		// Sized after setSize has run, so the label fills the bounds taken from the image.
		this.label.setSize(this.getWidth(), this.getHeight());
		this.label.setAlignment(1); // center
		this.label.setWrap(true);
		this.label.setTouchable(Touchable.disabled);
		this.addActor(image);
		if (this.label != null) {
			addActor(this.label);
		}
		// Here the listener is on the whole group rather than the image, so any touch inside the
		// group's bounds reaches it.
		addListener(clickedListener);
	}
	
	public MyButton(TextureRegion textureRegion,TextureRegion textureRegionDisable, String label,
			BitmapFont bitmapFont, Color color) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle ls = new Label.LabelStyle(bitmapFont, color);
		this.label = new Label(label, ls);
		this.label.setSize(this.getWidth(), this.getHeight());
		this.label.setAlignment(1); // center
		this.label.setWrap(true);
		this.label.setTouchable(Touchable.disabled);
		this.addActor(image);
		imageDisable = new Image(textureRegionDisable);
		imageDisable.setOrigin(imageDisable.getWidth() / 2, imageDisable.getWidth() / 2);
		imageDisable.setTouchable(Touchable.disabled);
		this.addActor(imageDisable);
		imageDisable.setVisible(false);
		if (this.label != null) {
			addActor(this.label);
		}
		addListener(clickedListener);
	}

	public MyButton(TextureRegion textureRegion, String label, BitmapFont bitmapFont,
			Color color, float fontScale) {
		image = new Image(textureRegion);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle ls = new Label.LabelStyle(bitmapFont, color);
		this.label = new Label(label, ls);
		this.label.setSize(this.getWidth(), this.getHeight());
		this.label.setAlignment(1); // center
		this.label.setWrap(true);
		this.label.setTouchable(Touchable.disabled);
		this.label.setFontScale(fontScale);
		this.addActor(image);
		if (this.label != null) {
			addActor(this.label);
		}
		addListener(clickedListener);
	}

	public MyButton(NinePatch sprite, String label,
			BitmapFont bitmapFont, Color color) {
		image = new Image(sprite);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle ls = new Label.LabelStyle(bitmapFont, color);
		this.label = new Label(label, ls);
		this.label.setSize(this.getWidth(), this.getHeight());
		this.label.setAlignment(1); // center
		this.label.setWrap(true);
		this.label.setTouchable(Touchable.disabled);
		this.addActor(image);
		if (this.label != null) {
			addActor(this.label);
		}
		addListener(clickedListener);
	}

	public MyButton(NinePatch sprite, String label, BitmapFont bitmapFont,
			Color color, float fontScale) {
		image = new Image(sprite);
		image.setOrigin(image.getWidth() / 2, image.getWidth() / 2);
		this.setSize(image.getWidth(), image.getHeight());
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		Label.LabelStyle ls = new Label.LabelStyle(bitmapFont, color);
		this.label = new Label(label, ls);
		this.label.setSize(this.getWidth(), this.getHeight());
		this.label.setAlignment(1); // center
		this.label.setWrap(true);
		this.label.setTouchable(Touchable.disabled);
		this.label.setFontScale(fontScale);
		this.addActor(image);
		if (this.label != null) {
			addActor(this.label);
		}
		addListener(clickedListener);
	}

	/**
	 * Grows to 110% over 0.2 s, then eases back to 100% over 0.2 s with pow3Out, as one sequence
	 * on this group.
	 */
	public void addActionClicked() {
		ScaleToAction scale2 = Actions.scaleTo(1.00f, 1.00f, 0.2f);
		scale2.setInterpolation(com.badlogic.gdx.math.Interpolation.pow3Out);

		try {
			this.addAction(Actions.sequence(
					Actions.scaleTo(1.10f, 1.10f, 0.2f), scale2));

		} catch (Exception e) {
		}

	}

	public String getText() {
		return this.label.getText().toString();
	}

	/**
	 * With a label and no disabled image, the label and image fade to 30% alpha. With a disabled
	 * image, the images swap visibility and the second block resets the label to opaque white, so
	 * that block must run after the first. Without either, only the flag changes, which still
	 * blocks clicks.
	 */
	public void setDisabled(boolean isDisable)
	{
		this.isDisable = isDisable;
		if(label != null)
		{
			if(isDisable)
			{
				this.label.setColor(new Color(1.0f,1.0f,1.0f,0.3f));
				this.image.setColor(new Color(1.0f,1.0f,1.0f,0.3f));
			}
			else
			{
				this.label.setColor(Color.WHITE);
				this.image.setColor(Color.WHITE);
			}
		}
		if(imageDisable != null )
		{
			if(isDisable)
			{
				imageDisable.setVisible(true);
				image.setVisible(false);
				if (this.label != null) {
					this.label.setColor(Color.WHITE);
				}
			}
			else
			{
				imageDisable.setVisible(false);
				image.setVisible(true);
			}
		}
		
	}
	public void setFontScale(float fontScale)
	{
		if (this.label != null) {
			
			this.label.setFontScale(fontScale);
		}
	}
	/**
	 * The image and label follow the group's height so that the label's centring stays in line
	 * with the button.
	 */
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		this.image.setHeight(height);
		if (this.label != null) {
			
			this.label.setHeight(height);
		}
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		this.image.setWidth(width);
		this.image.setHeight(height);
		if (this.label != null) {
			this.label.setWidth(width);
			this.label.setHeight(height);
		}

	}

	/**
	 * Like getText and setTextColor, this needs a label constructor.
	 */
	public void setText(String text) {
		this.label.setText(text);
	}

	public void setTextColor(Color color) {
		this.label.setColor(color);
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		this.image.setWidth(width);
		if (this.label != null) {
			this.label.setWidth(width);
		}
	}

	static class MyButtonListener extends ClickListener
	  {
	    final MyButton owner;

	    MyButtonListener(MyButton owner) {
	      this.owner = owner;
	    }

	    public void clicked(InputEvent event,float x, float y)
	    {
	    	super.clicked(event, x, y);
	    	if(!owner.isDisable)
	    	{
	    		// Every enabled click first calls playKeySound on the poker table singleton, before
	    		// the button's own handler runs.
	    		PokerTable.getInstance().playKeySound();
	    		owner.precessClicked();
	    		// The disabled check ran before the handler, so the pulse still plays if
	    		// precessClicked disables the button.
	    		owner.addActionClicked();
	    	}
	    	
	    }
	    public boolean touchDown(InputEvent event,float x,float y,int pointer,int button)
		{
	    	// Actions.alpha without a duration applies at once and dims the whole group, label
	    	// included.
	    	if(!owner.isDisable)
			owner.addAction(Actions.alpha(0.5f));
	    	
			// Calls through even when disabled; clicked then makes its own disabled check.
			return super.touchDown(event, x, y, pointer, button);
		}
		public void touchUp(InputEvent event,float x,float y,int pointer,int button)
		{
			if(!owner.isDisable)
			owner.addAction(Actions.alpha(1.0f));
			super.touchUp(event, x, y, pointer, button);
		}
	  }

}
