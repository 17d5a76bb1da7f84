/*
 * Dialog whose body is a RulesPanel, installed in buildContent; everything else, including showing
 * it, comes from the base dialog.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.RulesPanel;

public class PlainWindow extends BaseDialog {

	public PlainWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new RulesPanel(game, this);
	}
}
