/*
 * Toggles a tapped card's raised state; until the table's hasMelded flag is set, every raised card
 * among the grid's first getSelectedCount slots is lowered first, so only the tapped card can
 * remain raised.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.PhomTableScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class CardSelectListener extends ClickListener
{

	private SlotGrid cardGroup;
	private Card card;
	private PhomTableScreen tableConfig;
	public int selectedIndex = -1;
	private int pending = 0;

	public CardSelectListener(PhomTableScreen tableConfig, SlotGrid cardGroup, Card card)
	{
		this.cardGroup = cardGroup;
		this.card = card;
		this.tableConfig = tableConfig;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		// Read before the loop, so tapping the raised card lowers it instead of re-raising it.
		boolean state = this.card.raised;

		if (!this.tableConfig.hasMelded)
		{
			for (int i = 0; i < this.cardGroup.getSelectedCount(); i++)
			{
				if (this.cardGroup.getSlot(i).raised)
				{
					this.cardGroup.getSlot(i).setRaised(false);
				}
			}
		}

		this.card.setRaised(!state == true);
	}
}
