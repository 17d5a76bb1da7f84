/*
 * Dialog whose content is a TopUpPanel, created in buildContent; showing and hiding come entirely
 * from the base dialog.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.TopUpPanel;

public class MailWindow extends BaseDialog {

	public MailWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new TopUpPanel(game, this);
	}

}
