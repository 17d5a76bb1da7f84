/*
 * Dialog whose body is a GenderPanel, set in buildContent; it has no behaviour of its own beyond
 * that.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.GenderPanel;

public class SkillWindow extends BaseDialog {

	public SkillWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new GenderPanel(game, this);
	}
}
