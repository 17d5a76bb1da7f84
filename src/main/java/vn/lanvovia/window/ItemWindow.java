/*
 * Dialog whose body is a PasswordChangeDialog, created when the base dialog builds content; it
 * adds no other behaviour.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.PasswordChangeDialog;

public class ItemWindow extends BaseDialog {

	public ItemWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new PasswordChangeDialog(game, this);
	}
}
