/*
 * Dialog with an InviteDialog body. setList, also reachable as show, hands the notice list to the
 * body before playing the show animation, so the list is filled when the window appears.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.model.Notice;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.InviteDialog;

public class ArrayWindow extends BaseDialog {

	public ArrayWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new InviteDialog(game, this);
	}

	public void setList(ArrayList<Notice> list) {
		((InviteDialog)timer).setInvites(list);
		super.showAnimated();
	}

	public void show(ArrayList<Notice> list) {
		setList(list);
	}
}
