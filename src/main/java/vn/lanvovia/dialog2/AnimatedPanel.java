package vn.lanvovia.dialog2;

import b.a.d;
import b.a.i;
import b.a.o;

import com.badlogic.gdx.scenes.scene2d.Group;

import vn.lanvovia.Display;

/**
 * Dialog content that animates in and out. buildContent runs from this constructor.
 */
public abstract class AnimatedPanel extends Group {
	public Display game;
	public BaseDialog dialog;

	public AnimatedPanel(final Display game, final BaseDialog dialog) {
		super();

		this.game = game;
		this.dialog = dialog;

		this.buildContent();
	}

	public abstract void buildContent();
	
	public void showAnimated() {
		// This is called before each animation is queued on game.root.tweens.
		this.game.root.tweens.a(this);
		((d) d.n().a(i.a(this, 2).a(0.0f, 0.0f)).a(i.a(this, 2, 0.5f).a(1.0f, 1.0f).a(o.x)).a(new ShowDoneCallback(this))).a(this.game.root.tweens);
	}
	
	public void hideAnimated() {
		this.game.root.tweens.a(this);
		((d) d.n().a(i.a(this, 2).a(1.0f, 1.0f)).a(i.a(this, 2, 0.5f).a(0.0f, 0.0f).a(o.w)).a(new HideDoneCallback(this))).a(this.game.root.tweens);
	}
}
