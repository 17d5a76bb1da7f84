/*
 * Dialog with a TextDialog body. setText, also named showMessage, sets the message and shows the
 * window. The showAnimated override scrolls the text back to the top every time the window opens.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.TextDialog;

public class TextWindow extends BaseDialog {

	public TextWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new TextDialog(game, this);
	}

	public void setText(String text) {
		((TextDialog)timer).setMessage(text);
		showAnimated();
	}
	
	@Override
	public void showAnimated() {
		super.showAnimated();
		((TextDialog)timer).scrollPane.setScrollPercentY(0);
	}


	public void showMessage(String text) {
		setText(text);
	}
}
