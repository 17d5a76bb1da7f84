/*
 * Dialog with a HistoryPanel body. setEntries passes the list to the panel, then shows the window
 * animated. show and setHistory forward to setEntries, so all three do the same work.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.model.LabeledField;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.HistoryPanel;

public class EntryListWindow extends BaseDialog {

	public EntryListWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new HistoryPanel(game, this);
	}

	public void setEntries(ArrayList<LabeledField> list) {
		((HistoryPanel)timer).setHistory(list);
		showAnimated();
	}


	public void show(ArrayList<LabeledField> list) {
		setEntries(list);
	}

	public void setHistory(ArrayList<LabeledField> list) {
		setEntries(list);
	}
}
