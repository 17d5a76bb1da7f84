/*
 * Handles a tap on a hand card: it may first lower the raised cards, toggles the tapped card, then
 * may raise extra cards returned by TLMNChooseCard. With seatScores set, a first raised card
 * triggers a hint built from the scores; without them, a second raised card triggers a hint from
 * the two stacked ids, and lowering a card drops the cards after it. Slot positions are taken to
 * match positions in getSelectedIds.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.TlmnTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.RTL;
import vn.lanvovia.utils.TLMNChooseCard;

public class ChooseCardListener extends ClickListener
{

	private SlotGrid cardGroup;
	private Card card;
	private TlmnTable gameState;

	public ChooseCardListener(TlmnTable gameState, SlotGrid cardGroup, Card card)
	{
		this.cardGroup = cardGroup;
		this.card = card;
		this.gameState = gameState;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		if (this.cardGroup != null)
		{
			// Taken before the toggle below, so later checks compare the count before and after
			// the tap.
			int stackedCount = this.cardGroup.getStackedIds() != null ? this.cardGroup.getStackedIds().length : 0;

			// Checked only when a lowered card is tapped while others are stacked; ranks are
			// compared against the first and last stacked ids only.
			if ((stackedCount != 0) && (!this.card.raised))
			{
				// the tapped card's rank does not touch either end of the raised cards: drop them
				if ((RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1]) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1] + 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[(stackedCount - 1)])[1] - 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1]) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1] + 1) && (RTL.getCardInfo(this.card.getIndex())[1] != RTL.getCardInfo(this.cardGroup.getStackedIds()[0])[1] - 1))
				{
					for (int i = 0; i < this.cardGroup.getSelectedCount(); i++)
					{
						this.cardGroup.getSlot(i).setRaised(false);
					}
				}

			}

			this.card.setRaised(!this.card.raised);

			if (this.gameState.seatScores != null)
			{
				// Fires when this tap took the stacked ids from none to exactly one, that is, the
				// first card was raised.
				if ((this.gameState.seatScores.length > 0) && (stackedCount == 0) && (this.cardGroup.getStackedIds() != null) && (this.cardGroup.getStackedIds().length == 1))
				{

					int activeIndex = -1;

					// No break: the last match wins, and -1 means the card's id is not in
					// getSelectedIds.
					for (int i = 0; i < this.cardGroup.getSelectedIds().length; i++)
					{
						if (this.cardGroup.getSelectedIds()[i] == this.card.getIndex())
						{
							activeIndex = i;
						}
					}
					if (activeIndex != -1)
					{
						int[] arrIndexCardNhac = TLMNChooseCard.getArrIndexCardNhac(activeIndex, this.cardGroup.getSelectedIds(), this.gameState.seatScores);

						if (arrIndexCardNhac != null)
						{
							for (int i = 0; i < arrIndexCardNhac.length; i++)
							{
								Card card = this.cardGroup.getSlot(arrIndexCardNhac[i]);
                                if (card != null)
                                    card.setRaised(true);
							}
						}
					}
				}
			}
			else
			{
				if (this.cardGroup.getStackedIds() != null)
				{
					if ((this.cardGroup.getStackedIds().length == 2) && (this.card.raised))
					{
						int[] arrIndexCardNhac = TLMNChooseCard.getArrIndexCardNhac(this.cardGroup.getStackedIds(), this.cardGroup.getSelectedIds());

						if (arrIndexCardNhac != null)
						{
							for (int i = 0; i < arrIndexCardNhac.length; i++)
							{
								Card card = this.cardGroup.getSlot(arrIndexCardNhac[i]);
                                if (card != null)
                                    card.setRaised(true);
							}
						}
						return; // the hint stays raised: the lowering below is for a card tapped down

					}
					else if ((this.cardGroup.getStackedIds().length < 2) || (this.card.raised))
						return;
					// Only a card just lowered while two or more ids stay stacked gets here.
					int activeIndex = -1;

					for (int i = 0; i < this.cardGroup.getSelectedIds().length; i++)
					{
						if (this.cardGroup.getSelectedIds()[i] == this.card.getIndex())
						{
							activeIndex = i;
						}
					}
					if (activeIndex == -1)
						return;
					// Lowers the tapped card's slot and every slot after it; with selected ids in
					// slots 0 to 6 and the tapped card at 3, slots 3 to 6 go down.
					for (int i = activeIndex; i < this.cardGroup.getSelectedIds().length; i++)
					{
						this.cardGroup.getSlot(i).setRaised(false);
					}
				}
			}
		}
	}
}
