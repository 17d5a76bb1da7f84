/*
 * Click handler that loads the poker table's dealer account into the data window. setData also
 * animates that window in, so no separate show call is needed.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class ListButtonListener extends ClickListener {
	@Override
	public void clicked(InputEvent actor, float x, float y) {
		super.clicked(actor, x, y);
		owner.game.screen.dataWindow.setData(PokerTable.getInstance().dealer);
	}

	ListButtonListener(TopBar topBar) {
		owner = topBar;
	}

	final TopBar owner;
}
