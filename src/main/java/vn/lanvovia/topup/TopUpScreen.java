/*
 * Dialog that holds a TopUpPanel and, on each animated show, chooses its header layout from
 * PokerTable's deckInfo state.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.ui.Window;

import vn.lanvovia.Display;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.poker.PokerTable;

public class TopUpScreen extends BaseDialog{

	public TopUpScreen(Window.WindowStyle style, Display game) {
		super(style, game);
	}

	@Override
	public void buildContent() {
		// The casts in showAnimated rely on timer holding this TopUpPanel.
		timer = new TopUpPanel(game, this);
	}

	@Override
	public void showAnimated() {
		super.showAnimated();
		// When enabled, only the title shows and the in-app tab opens. Otherwise the deposit and
		// rate tabs show, and the current tab is kept.
		if(PokerTable.getInstance().deckInfo.isEnabled())
		{
			((TopUpPanel)timer).setSectionVisibility(false, true);
			((TopUpPanel)timer).showTab(2);
		}else{
			
			((TopUpPanel)timer).setSectionVisibility(true, false);
		}
	}
}
