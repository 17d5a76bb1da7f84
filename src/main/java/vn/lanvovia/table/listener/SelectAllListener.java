/*
 * Clears selection on every card of the layout, then flips selectToggle relative to the state read
 * before clearing, so afterwards no card other than selectToggle is selected.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;

public class SelectAllListener extends ClickListener {

	private CardLayout cardGroup;
	private Card2 selectToggle;
	private CardTableScreen table;

	public SelectAllListener(CardTableScreen table, CardLayout cardGroup, Card2 selectToggle){
		this.cardGroup = cardGroup;
		this.selectToggle = selectToggle;
		this.table = table;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Read first because, if selectToggle is in the layout, the loop would erase its state
		// before the flip.
		boolean state = this.selectToggle.selected;

		for (int i = 0; i < this.cardGroup.size(); i++) {
			if (this.cardGroup.getCard(i).selected) {
				this.cardGroup.getCard(i).setSelected(false);
			}
		}

		this.selectToggle.setSelected(!state == true);
	}
}
