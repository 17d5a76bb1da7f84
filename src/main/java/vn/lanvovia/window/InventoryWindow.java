/*
 * Dialog with a ChatPanel body. refresh, also reachable as show, loads the conversation for the
 * given id before animating the window in. getPanel returns the panel's ChatLogPanel message list.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.table.ChatLogPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.ChatPanel;

public class InventoryWindow extends BaseDialog {

	public InventoryWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new ChatPanel(game, this);
	}

	public void refresh(int id) {
		((ChatPanel)timer).showConversation(id);
		super.showAnimated();
	}
	public ChatLogPanel getPanel(){
		return ((ChatPanel)timer).messageList;
	}


	public void show(int id) {
		refresh(id);
	}
}
