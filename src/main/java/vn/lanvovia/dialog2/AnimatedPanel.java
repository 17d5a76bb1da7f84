/*
 * Base for a content group that animates in and out inside a BaseDialog. The constructor stores
 * the display, under both game and display, and the owning dialog, then calls buildContent.
 * showAnimated and hideAnimated each run a two-step timeline of two values on the display root's
 * tween manager. The hide timeline's callback clears the dialog's visible and isOpen flags.
 */
package vn.lanvovia.dialog2;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.scenes.scene2d.Group;

import vn.lanvovia.Display;

public abstract class AnimatedPanel extends Group {
	public Display game;
	public BaseDialog dialog;
	/** The name some panels read game by. */
	public Display display;

	public AnimatedPanel(final Display game, final BaseDialog dialog) {
		super();

		this.game = game;
		this.display = game;
		this.dialog = dialog;

		// buildContent runs during construction, so a subclass's own field initializers have not
		// run yet when it is called.
		this.buildContent();
	}

	public abstract void buildContent();
	
	public void showAnimated() {
		// Killing this panel's tweens first lets a hide interrupt a running show, so two timelines
		// never write the same values at once.
		this.game.root.tweens.killTarget(this);
		((Timeline) Timeline.createSequence().push(Tween.set(this, 2).target(0.0f, 0.0f)).push(Tween.to(this, 2, 0.5f).target(1.0f, 1.0f).ease(TweenEquations.easeOutBack)).setCallback(new ShowDoneCallback(this))).start(this.game.root.tweens);
	}
	
	public void hideAnimated() {
		this.game.root.tweens.killTarget(this);
		((Timeline) Timeline.createSequence().push(Tween.set(this, 2).target(1.0f, 1.0f)).push(Tween.to(this, 2, 0.5f).target(0.0f, 0.0f).ease(TweenEquations.easeInBack)).setCallback(new HideDoneCallback(this))).start(this.game.root.tweens);
	}
}
