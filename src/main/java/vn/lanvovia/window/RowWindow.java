/*
 * Dialog with a ResultDialog body. setRows, also reachable as show, hands the vector of prompts to
 * the body and then animates the window in, so the rows are in place when it appears.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.ResultDialog;

public class RowWindow extends BaseDialog {

	public RowWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new ResultDialog(game, this);
	}

	public void setRows(Vector<Prompt> rows) {
		((ResultDialog)timer).setResults(rows);

		showAnimated();
	}


	public void show(Vector<Prompt> rows) {
		setRows(rows);
	}
}
