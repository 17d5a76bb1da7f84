/*
 * Dialog with a UsernameDialog body. setIndex, also named showTab and open, starts the show
 * animation first and only then sets the body's mode.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.UsernameDialog;

public class ListWindow extends BaseDialog {

	public ListWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new UsernameDialog(game, this);
	}

	public void setIndex(int i) {
		showAnimated();
		((UsernameDialog)timer).setMode(i);
	}

	public void showTab(int i) {
		setIndex(i);
	}

	public void open(int i) {
		setIndex(i);
	}
}
