/*
 * Sends the player's choice between two offered cards through PacketSender: a click counts only
 * while the shared PickCardTable flag awaitingPick is set, and it sends 0 or 1 by which of the
 * grid's first two slots holds this card's index.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.PickCardTable;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class ActionButtonListener extends ClickListener
{

	private SlotGrid cardGroup;
	private Card card;
	private PickCardTable buttonState;

	public ActionButtonListener(PickCardTable buttonState, SlotGrid cardGroup, Card card)
	{
		this.cardGroup = cardGroup;
		this.card = card;
		this.buttonState = buttonState;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if (this.buttonState.awaitingPick)
		{
			// Cleared before matching, so later clicks send nothing, even when neither slot
			// matched.
			this.buttonState.awaitingPick = false;

			this.card.setDimmed(false);
			if (this.cardGroup.getSlot(0).getIndex() == this.card.getIndex()) {
				PacketSender.sendCardChoice((byte)0);
			} else if (this.cardGroup.getSlot(1).getIndex() == this.card.getIndex()) {
				PacketSender.sendCardChoice((byte)1);
			}
		}
	}
}
