/*
 * Dialog whose only added behaviour is installing a SettingsDialog as its body when the base
 * dialog builds content.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.SettingsDialog;

public class DetailWindow extends BaseDialog {

	public DetailWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new SettingsDialog(game, this);
	}

}
