/*
 * Dialog with a WithdrawDialog body, which attemptAction casts back. attemptAction stores max and
 * step on the poker table, then either replies to the server at once or sets the body's limits and
 * opens the window. open and show are other names for attemptAction.
 */
package vn.lanvovia.window;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.dialog.WithdrawDialog;

public class ActionWindow extends BaseDialog {

	public ActionWindow(WindowStyle style, Display g) {
		super(style, g);
	}

	@Override
	public void buildContent() {
		timer = new WithdrawDialog(game, this);
		
	}

	public void attemptAction(int max, int step, int charge, int code, int team, int mode) {
		PokerTable.getInstance().maxBet = max;
		PokerTable.getInstance().betStep = step;
		
		// When max exceeds the dealer's balance, no dialog appears. A packet goes out instead with
		// the dealer id, the code, an empty text and the whole balance; for example, max 500 with
		// balance 300 sends 300.
		if(max > PokerTable.getInstance().dealer.balance){
			PacketSender.sendShortTextInt(PokerTable.getInstance().dealer.id, code, "", PokerTable.getInstance().dealer.balance);
		}
		else
		{
			((WithdrawDialog)timer).setLimits(max, step, charge, code, team, mode);
			super.showAnimated();
		}
	}

	public void open(int max, int step, int charge, int code, int team, int mode) {
		attemptAction(max, step, charge, code, team, mode);
	}

	public void show(int max, int step, int charge, int code, int team, int mode) {
		attemptAction(max, step, charge, code, team, mode);
	}
}
