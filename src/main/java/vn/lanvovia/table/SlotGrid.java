/*
 * Lays out a fixed pool of card actors as one row or hand. The constructor creates slotCount
 * hidden cards up front. The list of selected ids decides how many cards show: layoutSlots copies
 * id i into pool card i, hides the rest, and places the visible ones. When stacked they all sit at
 * the origin; otherwise they are centred, run left to right, or end at x = 0, depending on
 * layoutMode. Every change to the id list re-runs the layout, and setItems and flyInItems add
 * animations on top. The short methods at the end forward to these.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.utils.RTL;

public class SlotGrid extends Group {
	
	public boolean locked = false;

	/**
	 * When true, layoutSlots piles every visible card at (0, 0). setItems overwrites this flag
	 * whenever it receives ids.
	 */
	public boolean stacked;
	private boolean compact = false;
	/**
	 * 0 centres the row around x = 0, 1 runs it rightwards from 0, and 2 ends it with the last
	 * card at 0.
	 */
	private int layoutMode;
	/**
	 * availableWidth is the width the row must fit in. slotWidth is the step used when there is
	 * room, and slotSpacing is recomputed on each layout.
	 */
	private float availableWidth;
	private float slotWidth;
	private float slotSpacing;

	/**
	 * Sized once in the constructor. Pool position i shows selected id i, so the list of selected
	 * ids should not grow beyond slotCount.
	 */
	private Vector<Card> slots;
	private Vector<Integer> selectedIds;

	private int slotCount;

	public boolean allSelected;

	public Display host;

	/**
	 * Set for each item in flyInItems: true when the id was not found and slot 0 is animated
	 * instead.
	 */
	boolean flagged;

	public SlotGrid(int mode, int width, boolean compact, int slotCount,
			boolean stacked, boolean enabled, Display host) {
		this.layoutMode = mode;
		this.availableWidth = width;
		this.compact = compact;
		this.slotCount = slotCount;
		this.host = host;

		if (this.compact) {
			// The step is a few pixels narrower than the card's drawn size (0.44 or 0.7 of card
			// width), so neighbours overlap slightly. With a card width of 100 in full size, cards
			// are 70 wide and spaced 65 apart.
			slotWidth = Card.getCardWidth() * 0.44f - 2;
		} else {
			slotWidth = Card.getCardWidth() * 0.7f - 5;
		}

		this.stacked = stacked;
		slots = new Vector<Card>();
		Card sampleCard;

		for (int i = 0; i < slotCount; i++) {
			sampleCard = new Card();
			// Each pool card starts hidden at index 53 until layoutSlots assigns it a selected id.
			sampleCard.setIndex(53);
			sampleCard.setVisible(false);
			if (this.compact) {
				sampleCard.setSize(Card.getCardWidth() * 0.44f,
						Card.getCardHeight() * 0.44f);
			} else {
				sampleCard.setSize(Card.getCardWidth()
						* 0.7f, Card.getCardHeight()
						* 0.7f);
			}
			if (!enabled) {
				sampleCard.setTouchable(Touchable.disabled);
			}
			slots.add(sampleCard);
			addActor(sampleCard);
		}

		selectedIds = new Vector<Integer>();
		allSelected = false;
	}

	public void layoutSlots() {
		try {
			for (int i = 0; i < slotCount; i++) {
				
			}
			// Position i in the list goes to pool card i, so the display order is the list order.
			for (int i = 0; i < selectedIds.size(); i++) {
				slots.get(i).setIndex(selectedIds.get(i));
				slots.get(i).setVisible(true);
			}
			// Cards past the selected count are hidden, so shrinking the list hides the leftover
			// cards.
			for (int i = selectedIds.size(); i < slotCount; i++) {
				slots.get(i).setVisible(false);
			}
			if (stacked) {
				for (int i = 0; i < selectedIds.size(); i++) {
					slots.get(i).setPosition(0f, 0f);
				}
			} else if (layoutMode == 0) {
				// The row is squeezed only when it does not fit. For example, a width of 300 with
				// a step of 65 and 6 cards needs 390, so the spacing becomes 300 / 6 = 50. With 0
				// cards the test passes, so there is no division by zero.
				if (availableWidth >= selectedIds.size() * slotWidth) {
					slotSpacing = slotWidth;
				} else {
					slotSpacing = availableWidth / selectedIds.size();
				}
				// Even counts are offset by half a step to stay symmetric. With 4 cards at 50:
				// -75, -25, 25, 75. An odd count of 3 uses integer 3 / 2 = 1: -50, 0, 50.
				if (selectedIds.size() % 2 == 0) {
					for (int i = 0; i < selectedIds.size(); i++) {
						slots.get(i).setPosition(
								-(((float) selectedIds.size()) / 2.0f - 0.5f)
										* slotSpacing + i * slotSpacing, 0f);
					}
				} else {
					for (int i = 0; i < selectedIds.size(); i++) {
						slots.get(i).setPosition(
								-(selectedIds.size() / 2) * slotSpacing
										+ i * slotSpacing, 0f);
					}
				}
			} else if (layoutMode == 1) {
				if (availableWidth >= selectedIds.size() * slotWidth) {
					slotSpacing = slotWidth;
				} else {
					slotSpacing = availableWidth / selectedIds.size();
				}
				for (int i = 0; i < selectedIds.size(); i++) {
					slots.get(i).setPosition(i * slotSpacing, 0f);
				}
			} else if (layoutMode == 2) {
				if (availableWidth >= selectedIds.size() * slotWidth) {
					slotSpacing = slotWidth;
				} else {
					slotSpacing = availableWidth / selectedIds.size();
				}
				for (int i = 0; i < selectedIds.size(); i++) {
					// The last card lands at x = 0 and the rest extend leftwards. With 3 cards at
					// 50: -100, -50, 0.
					slots.get(i).setPosition(
							-(getSelectedCount() - 1) * slotSpacing + i
									* slotSpacing, 0f);
				}
			}
		} catch (Exception ex) {
			// ignore
		}
	}

	/**
	 * Each append re-runs the full layout, so adding k ids costs k layouts.
	 */
	public void addSelected(int id) {
		selectedIds.add(Integer.valueOf(id));
		layoutSlots();
	}

	/**
	 * Updates the parameters and slot step only. It neither resizes the pool cards, which were
	 * sized in the constructor, nor re-lays out; the next change to the id list applies the new
	 * values.
	 */
	public void configure(int mode, int width, boolean compact) {
		this.layoutMode = mode;
		this.availableWidth = width;
		this.compact = compact;

		if (this.compact) {
			slotWidth = Card.getCardWidth() * 0.44f - 2;
		} else {
			slotWidth = Card.getCardWidth() * 0.7f - 5;
		}
	}

	/**
	 * Dims or undims every pool card, hidden ones included.
	 */
	public void setAllSelected(boolean enabled) {
		allSelected = enabled;
		for (int i = 0; i < slots.size(); i++) {
			slots.get(i).setDimmed(enabled);
		}
	}

	/**
	 * For each id, the code finds the visible card holding it and works out a start point, by
	 * default the screen centre in this grid's parent space shifted left by one step. It then
	 * hands that card, a move to the start and a step runnable to TwoActionTask, posted to the
	 * render thread with Gdx.app.postRunnable. For game types 1 and 6, the start is instead the
	 * matching card of the board's secondary deck.
	 */
	public void flyInItems(final int[] ids) {
		if (ids != null) {

			if (host.gameType == 1 || host.gameType == 6) {
				host.screen.board.seatScores = ids;
			}

			int total = ids.length;
			for (int i = 0; i < ids.length; i++) {
				Card slot = findSlot(ids[i]);
				float total_move_x = slotWidth;
				flagged = false;
				// In this fallback, the left shift shrinks to 0.44 of a step.
				if (slot == null) {
					// no slot holds this id: animate the first slot instead
					slot = slots.get(0);
					flagged = true;
					total_move_x = slotWidth * 0.44f;
				}

				if (slot == null) {
					return;
				}

				// Read from the card actually animated; in the fallback this is slot 0's index,
				// not ids[i].
				int itemId = slot.getIndex();

				float originX = Display.screenWidth / 2 - getParent().getX()
						- total_move_x;
				float originY = Display.screenHeight / 2 - getParent().getY();

				if (host.gameType == 1 || host.gameType == 6) {
					// Only on the first id: the primary deck takes the secondary deck's old ids
					// before the secondary deck is overwritten with the new ones and hidden.
					// Reversing the order would copy the new ids.
					if (i == 0) {
						if (host.screen.board.secondaryDeck.getSelectedIds() != null) {
							host.screen.board.primaryDeck.setItems(host.screen.board.secondaryDeck.getSelectedIds(), false, false, false);
						}
						host.screen.board.secondaryDeck.setItems(ids, false, false, false);
						host.screen.board.secondaryDeck.setVisible(false);
					}

					// Card i of the secondary deck must exist, so that deck's pool needs at least
					// ids.length slots.
					Card card = host.screen.board.secondaryDeck.getSlot(i);
					originX = card.getParent().getX() + card.getX()
							- getParent().getX() - getX();
					originY = card.getParent().getY() + card.getY()
							- getParent().getY() - getY();

					// A raised card starts 20 pixels lower.
					if (slot.raised) {
						originY -= 20;
					}
				}

				com.badlogic.gdx.scenes.scene2d.actions.MoveToAction move = com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(
						originX, originY, PokerConstants.scale);
				com.badlogic.gdx.scenes.scene2d.actions.RunnableAction step = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(
						new ShowStepRunnable(this, itemId, i, total));
				com.badlogic.gdx.Gdx.app.postRunnable(new TwoActionTask(this, slot, move, step));
			}
		}
	}

	/**
	 * A null array is treated as empty, and an empty array only clears the ids, leaving stacked
	 * unchanged. Otherwise stacked is set before the ids are loaded, so their layout already uses
	 * the new mode. Then each visible card either animates in from the screen centre (hidden) or
	 * is restored to full scale at once.
	 */
	public void setItems(int[] ids, boolean hidden, boolean stacked,
			boolean include) {
		if (ids == null) {
			setSelectedIds(new int[0]);
		} else {
			if (ids.length == 0) {
				setSelectedIds(ids);
			} else {
				this.stacked = stacked;
				setSelectedIds(ids);

				// Every visible card drops to scale 0 first; the non-hidden branch restores scale
				// 1 right away.
				for (int i = 0; i < getSelectedCount(); i++) {
					slots.get(i).setScale(0f);
				}
				for (int i = 0; i < getSelectedCount(); i++) {
					if (hidden) {
						Card card = getSlot(i);
						float nameOffsetX = 0f;
						float nameOffsetY = 0f;
						// The grid must have a parent. A grandparent's offset is also subtracted
						// when one exists.
						if (getParent().getParent() != null) {
							nameOffsetX = getParent().getParent().getX();
							nameOffsetY = getParent().getParent().getY();
						}
						// Screen centre minus half the card, converted into this grid's
						// coordinates by subtracting the parent, grid and grandparent positions.
						float originX = Display.screenWidth / 2 - card.getWidth() / 2
								- getParent().getX() - getX() - nameOffsetX;
						float originY = Display.screenHeight / 2 - getParent().getY()
								- getY() - card.getHeight() / 2 -nameOffsetY;
						// The spot layoutSlots just gave the card; the move action returns it
						// there.
						float realX = card.getX();
						float realY = card.getY();

						// The card is already at scale 0, so this scale only takes time: 0 s for
						// the first card and 0.2 s for the third.
						com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction start = com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(
								0f, 0f, 0.1f * i);
						com.badlogic.gdx.scenes.scene2d.actions.RunnableAction reset = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(
								new ResetTileTask(this, card, originX, originY, include, i, stacked));
						com.badlogic.gdx.scenes.scene2d.actions.MoveToAction move = com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(
								realX, realY, PokerConstants.scale);
						// The three actions go to ThreeActionTask, queued as a run action on the
						// card itself.
						card.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(
								new ThreeActionTask(this, card, start, reset, move)));
					} else {
						slots.get(i).setScale(1f);
					}
				}
			}
		}
	}

	/**
	 * Searches only the visible cards and returns the first whose index matches, or null.
	 */
	public Card findSlot(int a) {
		try {
			for (int i = 0; i < selectedIds.size(); i++) {
				if (slots.get(i).getIndex() == a) {
					return slots.get(i);
				}
			}
		} catch (Exception ex) {
			// ignore
		}

		return null;
	}

	/**
	 * Clears and lays out once, so every old card hides even for an empty array. Each id then goes
	 * through addSelected. cardIds must not be null; setValues and updateCards pass theirs
	 * straight through.
	 */
	public void setSelectedIds(int[] cardIds) {
		selectedIds.clear();
		layoutSlots();
		for (int i = 0; i < cardIds.length; i++) {
			addSelected(cardIds[i]);
		}
	}

	/**
	 * Ids of raised visible cards, sorted. Unlike getSelectedIds, it returns null rather than an
	 * empty array when none are raised.
	 */
	public int[] getStackedIds() {
		int[] raw = null;
		for (int i = 0; i < getSelectedCount(); i++) {
			Card slot = slots.get(i);
			if (slot.raised) {
				raw = RTL.insertArray(raw, slot.getIndex());
			}
		}
		return (raw != null) ? RTL.sort(raw) : raw;
	}

	public Card getSlot(int index) {
		return slots.get(index);
	}

	/**
	 * Includes hidden pool cards, which keep their last id or 53.
	 */
	public int[] getAllIds() {
		int[] ids = null;
		for (int i = 0; i < slots.size(); i++) {
			ids = RTL.insertArray(ids, slots.get(i).getIndex());
		}
		if (ids == null) {
			ids = new int[] {};
		}
		return ids;
	}

	/**
	 * Removes only the first matching entry, so duplicates stay. An absent id changes nothing and
	 * triggers no layout.
	 */
	public void removeSelected(int cardId) {
		for (int i = 0; i < selectedIds.size(); i++) {
			if (selectedIds.get(i).intValue() == cardId) {
				selectedIds.remove(i);
				layoutSlots();
				break;
			}
		}
	}

	/**
	 * The ids in display order; an empty array when nothing is selected.
	 */
	public int[] getSelectedIds() {
		int[] raw = null;
		for (int i = 0; i < getSelectedCount(); i++) {
			Integer id = selectedIds.get(i);
			raw = RTL.insertArray(raw, id.intValue());
		}

		if (raw == null) {
			raw = new int[] {};
		}
		return raw;
	}

	public int[] getSortedSelectedIds() {
		int[] raw = null;
		for (int i = 0; i < getSelectedCount(); i++) {
			Integer id = selectedIds.get(i);
			raw = RTL.insertArray(raw, id.intValue());
		}

		if (raw != null) {
			raw = RTL.sort(raw);
		}

		if (raw == null) {
			raw = new int[] {};
		}
		return raw;
	}

	public void clearSelected() {
		selectedIds.clear();
		layoutSlots();
	}

	public int getSelectedCount() {
		return selectedIds.size();
	}

	public int getSlotCount() {
		return slots.size();
	}

	/**
	 * Undims and lowers every pool card without changing the selected ids.
	 */
	public void deselectAll() {
		setAllSelected(false);
		for (int i = 0; i < slots.size(); i++) {
			slots.get(i).setRaised(false);
		}
	}

	// The names the tables and seats call these by
	public void setCards(int[] ids, boolean hidden, boolean stacked, boolean include) {
		setItems(ids, hidden, stacked, include);
	}

	public void showHand(int[] ids, boolean hidden, boolean stacked, boolean include) {
		setItems(ids, hidden, stacked, include);
	}

	public void showCards(int[] ids, boolean hidden, boolean stacked, boolean include) {
		setItems(ids, hidden, stacked, include);
	}

	// the cards a player plays fly out of the hand
	public void showCards(int[] ids) {
		flyInItems(ids);
	}

	public void setValues(int[] ids) {
		setSelectedIds(ids);
	}

	public void updateCards(int[] ids) {
		setSelectedIds(ids);
	}

	public int[] getValues() {
		return getSelectedIds();
	}

	public int[] getCards() {
		return getSelectedIds();
	}

	public Card getCard(int index) {
		return getSlot(index);
	}

	public void addCard(int id) {
		addSelected(id);
	}

	public int size() {
		return getSelectedCount();
	}

	public int getCount() {
		return getSelectedCount();
	}

	public void clearCards() {
		clearSelected();
	}

	// not Group.clear(), which would take the slots' cards off the grid for good
	@Override
	public void clear() {
		clearSelected();
	}

	/**
	 * setHighlight, setCovered, setRevealed and setDimmed all pass their flag unchanged to
	 * setAllSelected.
	 */
	public void setHighlight(boolean dimmed) {
		setAllSelected(dimmed);
	}

	public void setCovered(boolean dimmed) {
		setAllSelected(dimmed);
	}

	public void setRevealed(boolean dimmed) {
		setAllSelected(dimmed);
	}

	public void setDimmed(boolean dimmed) {
		setAllSelected(dimmed);
	}

	public void resetSelection() {
		deselectAll();
	}

	public void reset() {
		deselectAll();
	}
}
