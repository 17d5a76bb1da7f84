/*
 * Full-screen dialog that shows one AnimatedPanel, centred over a translucent background image.
 * Subclasses create that panel in buildContent, which the constructor calls before centring the
 * panel and adding it. Every open and close call posts a ShowDialogTask or HideDialogTask to the
 * application loop. Those tasks set visible and isOpen together and start the panel's animation.
 */
package vn.lanvovia.dialog2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;

public abstract class BaseDialog extends Dialog {
	public AnimatedPanel timer;
	public boolean visible;
	/** The name MainScreen reads for visible; kept equal to it. */
	public boolean isOpen;
	protected Display game;
	protected Image background;

	public BaseDialog(final Window.WindowStyle windowStyle, final Display game) {
		super("", windowStyle);

		this.visible = false;
		this.game = game;
		
		// Display.x sets the width and Display.height sets the height.
		this.setSize(Display.x, Display.height);
		
		(this.background = new Image(GameAssets.getInstance().images.findRegion("dialog_bkg"))).setSize(Display.x + 100, Display.height + 100);
		this.background.setTouchable(Touchable.disabled);
		final Color color = this.background.getColor();
		this.background.setColor(color.r, color.g, color.b, 0.9f);
		// The background is 100 larger than the dialog each way and is centred, so it overhangs by
		// 50 on every side: with a width of 800 it is 900 wide at x = 400 - 450 = -50.
		this.background.setPosition(Display.x / 2 - this.background.getWidth() / 2.0f, Display.height / 2 - this.background.getHeight() / 2.0f);
		
		final Group group = new Group();
		group.setSize(Display.x, Display.height);
		group.addActor(this.background);
		group.setTouchable(Touchable.disabled);
		
		this.add(group);

		// buildContent must assign timer, because the next line reads it.
		this.buildContent();
		this.timer.setPosition(this.getWidth() / 2.0f - this.timer.getWidth() / 2.0f, this.getHeight() / 2.0f - this.timer.getHeight() / 2.0f);
		this.addActor(this.timer);
	}
	
	public abstract void buildContent();

	public void showAnimated() {
		// The task is posted rather than run here, so the stage change happens on the render
		// thread at the next loop step.
		Gdx.app.postRunnable(new ShowDialogTask(this));
	}

	public void hideAnimated() {
		Gdx.app.postRunnable(new HideDialogTask(this));
	}

	public void show() {
		showAnimated();
	}

	public void close() {
		hideAnimated();
	}

	public void fadeIn() {
		showAnimated();
	}

	/**
	 * Callers hide a window with hide(); it closes as hideAnimated does. HideDialogTask takes it
	 * off the stage through hide(Action).
	 */
	@Override
	public void hide() {
		hideAnimated();
	}
}
