/*
 * Lets the player pull a handle card up or down by up to a third of a card height; dragging past
 * that, or clicking it, hides the handle. Once the play area's slots 0 to 2 are all hidden,
 * sendAllSlotsHidden is sent, guarded by the completed flag, which every touchDown resets.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class DragHandleListener extends ClickListener
{

	private SlotGrid playArea;
	private Card handle;
	public float grabOffsetY;

	private boolean completed;

	public DragHandleListener(SlotGrid playArea, Card handle)
	{
		this.playArea = playArea;
		this.handle = handle;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);
		if (this.handle.isVisible())
		{
			this.handle.setVisible(false);

			int count = 0;

			for (int i = 0; i < 3; i++)
			{
				if (!this.playArea.getSlot(i).isVisible())
				{
					count++;
				}
			}

			if ((count == 3) && (!this.completed))
			{
				this.completed = true;

				PacketSender.sendAllSlotsHidden();
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// Measured against the play area's parent rather than the handle, so y2 in touchDragged is
		// the pointer's offset from where the touch began.
		this.grabOffsetY = (event.getStageY() - this.playArea.getParent().getY());
		this.completed = false;
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		super.touchDragged(event, x, y, pointer);
		if (this.playArea.host.screen.table.seats[0].extraImage != null) {
			this.playArea.host.screen.table.seats[0].extraImage.setVisible(false);
		}
		// Only a handle whose index lies outside 0 to 51 moves; for a 90-high card it follows the
		// pointer while the offset stays within plus or minus 30.
		if ((this.handle.getIndex() < 0) || (this.handle.getIndex() >= 52))
		{
			float y2 = event.getStageY() - this.grabOffsetY - this.playArea.getParent().getY();

			// follow the pointer while it stays within a third of a card height
			if ((y2 > -Card.getCardHeight() / 3.0F) && (y2 < Card.getCardHeight() / 3.0F))
			{
				this.handle.setY(y2);
				return;
			}

			this.handle.setVisible(false);

			int count = 0;

			for (int i = 0; i < 3; i++)
			{
				if (!this.playArea.getSlot(i).isVisible())
				{
					count++;
				}
			}

			if ((count == 3) && (!this.completed))
			{
				this.completed = true;

				PacketSender.sendAllSlotsHidden();
			}
		}
	}
}
