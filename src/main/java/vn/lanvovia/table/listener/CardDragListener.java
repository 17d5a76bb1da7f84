/*
 * Lets the player drag one of seat 0's cards onto another to swap them, then re-evaluates the
 * three zones' hand types. touchDown hides the grabbed card and shows activeSeat in its place,
 * touchDragged moves activeSeat with the pointer and dims the card beneath it, and touchUp swaps
 * indices with that dimmed card and slides activeSeat back to the source slot. sourceCard and the
 * grab offsets carry state between these calls.
 */
package vn.lanvovia.table.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.ArrangeScreen;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.utils.PokerCard;

public class CardDragListener extends ClickListener
{
	/**
	 * Card picked up at touchDown; touchUp hides it during the return slide and
	 * RestoreCardRunnable shows it again.
	 */
	public Card sourceCard;
	/**
	 * Pointer-to-activeSeat offsets taken at touchDown, so the dragged card keeps its grab point
	 * instead of jumping its corner to the pointer.
	 */
	public float grabOffsetY;
	public float grabOffsetX;
	Card card;
	/**
	 * Length in seconds of activeSeat's slide back to the source slot after a swap.
	 */
	private float moveDuration = 0.15F;
	ArrangeScreen board;

	public CardDragListener(Card card, ArrangeScreen board)
	{
		this.card = card;
		this.board = board;
	}

	/**
	 * Fills result 1 from zone 2, result 2 from zone 1 and result 3 from zone 0, then sets scooped
	 * when any isBiggerArray check holds: zone 1 over 2, zone 0 over 1, or zone 0 over 2.
	 */
	public void refreshCardTypes()
	{
		this.board.showChiResult(1, PokerCard.getTypeOfCardsPoker(this.board.seats[0].zones[2].getAllIds()));
		this.board.showChiResult(2, PokerCard.getTypeOfCardsPoker(this.board.seats[0].zones[1].getAllIds()));
		this.board.showChiResult(3, PokerCard.getTypeOfCardsPoker(this.board.seats[0].zones[0].getAllIds()));

		if ((PokerCard.isBiggerArray(this.board.seats[0].zones[1].getAllIds(), this.board.seats[0].zones[2].getAllIds()))
				|| (PokerCard.isBiggerArray(this.board.seats[0].zones[0].getAllIds(), this.board.seats[0].zones[1].getAllIds()))
				|| (PokerCard.isBiggerArray(this.board.seats[0].zones[0].getAllIds(), this.board.seats[0].zones[2].getAllIds())))
			this.board.setScooped(true);
		else
			this.board.setScooped(false);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		boolean handled = false;
		// A visible activeSeat means a drag or return slide is running; returning false then makes
		// scene2d skip this touch's drag and up events.
		if (!this.board.seats[0].activeSeat.isVisible()) {
			for (int i = 0; i < this.board.seats[0].zones.length; i++) {
				for (int j = 0; j < this.board.seats[0].zones[i].getSelectedCount(); j++) {
					this.board.seats[0].zones[i].getSlot(j).setVisible(true);
				}
			}
			// Without five cards in zone 2 or a visible finish button the touch goes to
			// ClickListener only, so no drag begins.
			if (this.board.seats[0].zones[2].getSelectedCount() < 5) {
				return super.touchDown(event, x, y, pointer, button);
			}
			if (!this.board.finishButton.isVisible()) {
				return super.touchDown(event, x, y, pointer, button);
			}
			this.board.seats[0].activeSeat.clearActions();

			this.board.seats[0].activeSeat.setPosition(this.card.getX() + this.card.getParent().getX(), this.card.getY() + this.card.getParent().getY());

			this.grabOffsetY = (event.getStageY() - this.board.seats[0].activeSeat.getY());
			this.grabOffsetX = (event.getStageX() - this.board.seats[0].activeSeat.getX());

			this.board.seats[0].activeSeat.setIndex(this.card.getIndex());
			this.board.seats[0].activeSeat.setVisible(true);

			this.sourceCard = this.card;
			this.card.setVisible(false);
			return super.touchDown(event, x, y, pointer, button);
		}
		return handled;
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		super.touchDragged(event, x, y, pointer);
		if ((this.board.seats[0].zones[2].getSelectedCount() >= 5) && (this.board.finishButton.isVisible())) {
			this.board.seats[0].activeSeat.setPosition(event.getStageX() - this.grabOffsetX, event.getStageY() - this.grabOffsetY);

			float activeX = this.board.seats[0].activeSeat.getParent().getX() + this.board.seats[0].activeSeat.getX();
			float activeY = this.board.seats[0].activeSeat.getParent().getY() + this.board.seats[0].activeSeat.getY();
			for (int i = 0; i < this.board.seats[0].zones.length; i++) {
				for (int j = 0; j < this.board.seats[0].zones[i].getSelectedCount(); j++) {
					Card card = this.board.seats[0].zones[i].getSlot(j);
					float cardX = card.getParent().getX() + card.getX();
					float cardY = card.getParent().getY() + card.getY();
					// Drop hit box from 0.7 times 5/6 of a card dimension: for a 60 by 90 card
					// insetX is 34 and insetY 52.5, so activeX must fall between cardX+5.67 and
					// cardX+39.67 and activeY between cardY-39.4 and cardY+13.1.
					float activeInsetX = Card.getCardWidth() * 0.7F * 5.0F / 6.0F - 1.0F;
					float activeInsetY = Card.getCardHeight() * 0.7F * 5.0F / 6.0F;

					// highlight the card the dragged card is hovering over
					if ((activeX > cardX + activeInsetX / 6.0F) && (activeX < cardX + activeInsetX + activeInsetX / 6.0F) && (activeY > cardY - 3.0F * activeInsetY / 4.0F) && (activeY < cardY + activeInsetY / 4.0F))
						card.setDimmed(true);
					else
						card.setDimmed(false);
				}
			}
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchUp(event, x, y, pointer, button);

		if (this.board.seats[0].activeSeat != null) {
			this.board.seats[0].activeSeat.setVisible(false);
		}

		// No swap unless a drag picked a source card and the finish button still shows; sourceCard
		// is shown again here in case no card is dimmed.
		if (this.board.seats[0].zones[0].getSelectedCount() >= 3 && this.board.finishButton.isVisible() && this.sourceCard != null) {
			this.sourceCard.setVisible(true);
			if (this.board.seats[0].activeSeat != null) {
				this.board.seats[0].activeSeat.setVisible(false);

				for (int i = 0; i < this.board.seats[0].zones.length; i++) {
					for (int j = 0; j < this.board.seats[0].zones[i].getSelectedCount(); j++) {
						Card card = this.board.seats[0].zones[i].getSlot(j);

						if (!card.isDimmed())
							continue;
						card.setDimmed(false);

						// swap the dropped card with the one under it
						int cardIndex = card.getIndex();
						int activeIndex = this.board.seats[0].activeSeat.getIndex();

						// Three-way index swap: with source 5 and target 17, the source becomes
						// 17, the target 5 and activeSeat 17, so activeSeat now stands for the
						// displaced card.
						this.sourceCard.setIndex(cardIndex);
						card.setIndex(activeIndex);
						this.board.seats[0].activeSeat.setIndex(cardIndex);

						PokerTable.getInstance().playDealSound();

						this.board.seats[0].activeSeat.clearActions();
						this.board.seats[0].activeSeat.setVisible(true);
						this.sourceCard.setVisible(false);

						// activeSeat slides from the drop point to the source slot over
						// moveDuration; RestoreCardRunnable then hides it and shows sourceCard,
						// which now holds the displaced index.
						this.board.seats[0].activeSeat.addAction(Actions.sequence(Actions.moveTo(this.sourceCard.getX() + this.sourceCard.getParent().getX(), this.sourceCard.getY() + this.sourceCard.getParent().getY(), this.moveDuration), Actions.run(new RestoreCardRunnable(this))));
						refreshCardTypes();

						break;
					}

				}

				if (this.board.seats[0].activeSeat != null)
					this.board.seats[0].activeSeat.setDimmed(false);
				if (this.sourceCard != null)
					this.sourceCard.setDimmed(false);
				// Each zone's selection is cleared and reset to the ids getAllIds returns after
				// the swap.
				this.board.seats[0].zones[0].setAllSelected(false);
				this.board.seats[0].zones[0].setSelectedIds(this.board.seats[0].zones[0].getAllIds());
				this.board.seats[0].zones[1].setAllSelected(false);
				this.board.seats[0].zones[1].setSelectedIds(this.board.seats[0].zones[1].getAllIds());
				this.board.seats[0].zones[2].setAllSelected(false);
				this.board.seats[0].zones[2].setSelectedIds(this.board.seats[0].zones[2].getAllIds());
			}
		}
	}
}
