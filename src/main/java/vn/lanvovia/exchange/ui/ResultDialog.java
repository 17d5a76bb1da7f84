/*
 * Dialog whose content panel is a GiftExchangeScreen. Data lists reach that panel through a posted
 * ShowOptionsTask or ShowSummariesTask, so they arrive on the render thread. refresh() with no
 * argument opens the dialog, while the list overloads of show and refresh only pass data on and do
 * not open it.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.model.Option;
import vn.lanvovia.model.Summary;

public class ResultDialog extends BaseDialog {
	public ResultDialog(final Window.WindowStyle windowStyle, final Display display) {
		super(windowStyle, display);
	}
	
	@Override
	public void buildContent() {
		// Runs inside the BaseDialog constructor. The task classes cast timer back to
		// GiftExchangeScreen, which holds because of this assignment.
		this.timer = new GiftExchangeScreen(this.game, this);
	}
	
	public void showOptions(final ArrayList<Option> list) {
		Gdx.app.postRunnable(new ShowOptionsTask(this, list));
	}
	
	public void showSummaries(final ArrayList<Summary> list) {
		Gdx.app.postRunnable(new ShowSummariesTask(this, list));
	}

	/** Called when the catalogue arrives: shows the exchange. */
	public void refresh() {
		showAnimated();
	}

	public void show(final ArrayList<Option> list) {
		showOptions(list);
	}

	public void refresh(final ArrayList<Summary> list) {
		showSummaries(list);
	}
}
