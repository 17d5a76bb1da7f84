/*
 * Click handler for a top-bar button. When the poker table's deck is empty, it asks for
 * confirmation before opening the forum link. Otherwise it opens the in-game forum window.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class ForumButtonListener extends ClickListener {
	@Override
	public void clicked(InputEvent actor, float x, float y) {
		super.clicked(actor, x, y);

		if (PokerTable.getInstance().deck.isEmpty()) {
			owner.game.screen.noticeWindow.showDialog("Bạn có muốn chuyển đến diễn đàn không?",
					new ForumConfirmListener(this));
		}
		else {
			owner.game.screen.forumWindow.showAnimated();
		}
	}

	ForumButtonListener(TopBar topBar) {
		owner = topBar;
	}

	final TopBar owner;
}
