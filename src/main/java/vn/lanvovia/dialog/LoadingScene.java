/*
 * Loading overlay that draws a spinning sprite in the screen centre while its dialog is visible.
 * act advances a timer and turns the sprite each frame. showAnimated restarts the timer.
 * hideAnimated plays a shrinking tween whose end callback closes the dialog.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;

public class LoadingScene extends AnimatedPanel {
	com.badlogic.gdx.graphics.g2d.Sprite spinner;
	/**
	 * Seconds since the last show or timeout, advanced in act by each frame's delta.
	 */
	private float elapsed = 0.0f;
	
	public LoadingScene(Display display, BaseDialog game) {
		super(display, game);
	}
	
	@Override
	public void buildContent() {
		// The spinner is centred once from the sprite size and the Display dimensions, so it does
		// not follow later screen size changes.
		this.spinner = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.getInstance().cardAtlas.findRegion("xoay2"));
		this.spinner.setPosition(Display.screenWidth / 2 - this.spinner.getWidth() / 2.0f, Display.screenHeight / 2 - this.spinner.getHeight() / 2.0f);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		this.elapsed += delta;
		// Hides the dialog once 15 seconds pass; showAnimated starts the count again.
		if (this.elapsed >= 15.0f) {
			this.dialog.hideAnimated();
			this.elapsed = 0.0f;
		}
		// The turn is per frame rather than scaled by delta, so spin speed follows the frame rate:
		// at 60 frames a second that is 300 degrees clockwise.
		this.spinner.rotate(-5.0f);
	}

	@Override
	public void showAnimated() {
		super.showAnimated();
		this.elapsed = 0.0f;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void hideAnimated() {
		// Killing the tweens already on this panel keeps a running show tween from competing with
		// the hide sequence, which sets tween type 2 to 1,1 and eases it to 0,0.
		this.game.mainScreen.tweenManager.killTarget(this);
		((aurelienribon.tweenengine.Timeline) aurelienribon.tweenengine.Timeline.createSequence().push(
				aurelienribon.tweenengine.Tween.set(this, 2).target(1.0f, 1.0f))
				.push(aurelienribon.tweenengine.Tween.to(this, 2, 0.0f).target(0.0f, 0.0f).ease(aurelienribon.tweenengine.TweenEquations.easeInBack))
				.setCallback(new LoadingEndListener(this))).start(this.game.mainScreen.tweenManager);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The spinner is skipped once the dialog is no longer visible, which LoadingEndListener
		// causes at the end of hiding.
		if (this.dialog.visible) {
			this.spinner.draw(batch);
		}
	}
}
