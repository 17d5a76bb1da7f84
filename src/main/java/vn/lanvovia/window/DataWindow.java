package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.model.Account;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.PersonalInfoScene;

/**
 * Window over a PersonalInfoScene; the account shown is set before it is displayed.
 */
public class DataWindow extends BaseDialog {

	public DataWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new PersonalInfoScene(game, this);
	}

	public void setData(Account acc) {
		((PersonalInfoScene)timer).showUser(acc);
		showAnimated();
	}

	public void show(Account acc) {
		setData(acc);
	}

	/** A table's refusal or error: passes over the screen in the banner, as the table's other refusals do. */
	public void showWaitingFor(String message) {
		game.mainScreen.toast.show(message);
	}

	/** Shows the dealer's own account again after it changed. */
	public void refresh() {
		((PersonalInfoScene)timer).showUser(vn.lanvovia.poker.PokerTable.getInstance().dealer);
	}
}
