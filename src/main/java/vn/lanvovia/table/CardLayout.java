/*
 * Lays out a hand of card values using a pool of Card2 actors made in the constructor. values
 * holds the hand, and layoutCards copies each value onto the card at the same index and shows or
 * hides cards. It then places them by layoutMode (row, two blocks, fan or two-row columns), or
 * piles them at the origin when stacked. Every setter that changes values re-runs layoutCards, and
 * the getters read values or selection back.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.utils.ChanLogic;
import vn.lanvovia.utils.RTL;

public class CardLayout extends Group {
	/**
	 * The hand in display order; value i is shown by cards.get(i).
	 */
	private Vector<Integer> values;
	/**
	 * Pool of slotCount cards filled only in the constructor.
	 */
	private Vector<Card2> cards;

	private float spacing;
	private float totalWidth;
	private Display game;
	private float cardWidth;
	private int slotCount;
	private int layoutMode;
	public boolean stacked;
	public boolean locked = false;
	/**
	 * Values that start a four-card column in modes 5 and 6; null turns grouping off.
	 */
	private int[] specialValues;
	public boolean faceUp;

	public CardLayout(int layoutMode, int width, int slotCount, boolean stacked,
			boolean touchable, Display game) {
		this.layoutMode = layoutMode;
		this.totalWidth = width;
		this.slotCount = slotCount;
		this.game = game;
		this.cardWidth = Card2.getCardWidth();
		this.stacked = stacked;
		cards = new Vector<Card2>();

		for (int i = 0; i < slotCount; i++) {
			Card2 card = new Card2();
			// Every pooled card starts hidden; when touchable is false, input is disabled on each
			// card.
			card.setValue(53);
			card.setVisible(false);
			if(!touchable){
				card.setTouchable(Touchable.disabled);
			}
			cards.add(card);
			addActor(card);
		}
		values = new Vector<Integer>();
		faceUp = false;
	}

	/**
	 * In-place selection sort; the returned array is the same one passed in.
	 */
	public static int[] sortAscending(int[] data) {
		int N = data.length;
		for (int i = 0; i < N - 1; i++) {
			int min = i;
			for (int j = i + 1; j < N; j++)
				if (data[j] < data[min])
					min = j;
			int temp = data[i];
			data[i] = data[min];
			data[min] = temp;
		}
		return data;
	}

	public void layoutCards() {
		// Any exception, such as a hand longer than the pool, ends the layout there, with earlier
		// cards already placed.
		try {
			for (int i = 0; i < values.size(); i++) {
				cards.get(i).setValue(values.get(i));
				cards.get(i).setVisible(true);
			}
			for (int i = values.size(); i < slotCount; i++) {
				cards.get(i).setVisible(false);
			}

			if (stacked) {
				for (int i = 0; i < values.size(); i++) {
					cards.get(i).setPosition(0, 0);
				}
				return;
			}

			// 0: single centered row
			if (layoutMode == 0) {
				// Example: 4 cards of width 80 in a width of 200 would need 320, so spacing
				// becomes 200/4 = 50, and the even branch places them at -75, -25, 25, 75.
				if (totalWidth >= (values.size() * cardWidth)) {
					spacing = cardWidth;
				} else {
					spacing = totalWidth / values.size();
				}
				if (values.size() % 2 == 0) {
					for (int i = 0; i < values.size(); i++) {
						cards.get(i)
								.setPosition(
										-((values.size() / 2) - 0.5f) * spacing
												+ i * spacing, 0);
					}
				} else {
					// An odd count centres the middle card: 3 cards go to -spacing, 0, +spacing.
					for (int i = 0; i < values.size(); i++) {
						cards.get(i).setPosition(
								-(values.size() / 2) * spacing + i * spacing, 0);
					}
				}
			// 1: two blocks, left aligned
			} else if (layoutMode == 1) {
				if (values.size() < (slotCount / 2)) {
					if (totalWidth >= (values.size() * cardWidth)) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth / values.size();
					}
					for (int i = 0; i < values.size(); i++) {
						cards.get(i).setPosition(i * spacing, 0);
					}
				} else {
					// Once half the slots are used, the first slotCount/2 cards form the top row
					// and the rest wrap 50 units lower. Example: slotCount 10, 7 values, width 300
					// gives spacing 60, the top row at x 0..240, and cards 5 and 6 at x 0 and 60.
					spacing = totalWidth / (slotCount / 2);
					for (int i = 0; i < (slotCount / 2); i++) {
						cards.get(i).setPosition(i * spacing, 0);
					}
					for (int i = (slotCount / 2); i < values.size(); i++) {
						cards.get(i).setPosition(((i - (slotCount / 2)) * spacing), -50);
					}
				}
			// 2: two blocks, centered
			} else if (layoutMode == 2) {
				if (values.size() < (slotCount / 2)) {
					if (totalWidth >= (values.size() * cardWidth)) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth / values.size();
					}
					for (int i = 0; i < values.size(); i++) {
						// The short row ends at x 0: 3 cards at spacing 80 sit at -160, -80, 0.
						cards.get(i).setPosition(
								-(size() - 1) * spacing + i * spacing, 0);
					}
				} else {
					spacing = totalWidth / (slotCount / 2);
					for (int i = 0; i < (slotCount / 2); i++) {
						cards.get(i).setPosition(-((slotCount / 2) - 1)
								* spacing + i * spacing, 0);
					}
					for (int i = (slotCount / 2); i < values.size(); i++) {
						cards.get(i)
								.setPosition(
										-((slotCount / 2) - 1) * spacing
												+ ((i - (slotCount / 2)) * spacing),
										-50);
					}
				}
			// 3: fan around a fixed point
			} else if (layoutMode == 3) {
				spacing = 0;
				// Integer division happens before conversion: 5 cards give 250/5 = 50, capped to
				// 12, so the rotations run 24, 12, 0, -12, -24.
				float fanSpacing = 250 / values.size();
				if (fanSpacing > 12)
					fanSpacing = 12;

				for (int i = 0; i < values.size(); i++) {
					cards.get(i).setPosition(-20, 0);
					cards.get(i).setRotation(
							((values.size() - 1) * fanSpacing / 2) - i
									* fanSpacing);
				}
			// 4: narrow fan
			} else if (layoutMode == 4) {
				spacing = 0;
				// Also integer division: 4 cards give 5, so rotations are 7.5, 2.5, -2.5, -7.5,
				// and above 20 cards the step is 0. With spacing 0, every card sits at x 0.
				float fanSpacing = 20 / values.size();
				for (int i = 0; i < values.size(); i++) {
					cards.get(i).setPosition(-(size() - 1) * spacing + i
							* spacing, 0);
					cards.get(i).setRotation(
							((values.size() - 1) * fanSpacing / 2) - i
									* fanSpacing);
				}
			// 5: two rows, left aligned
			} else if (layoutMode == 5) {
				if (specialValues == null) {
					if (totalWidth >= (values.size() / 2) * cardWidth) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth / (values.size() / 2);
					}
					for (int i = 0; i < values.size(); i++) {
						// Columns fill two at a time: card i goes to column i/2, on the top row
						// when i is even and 50 units lower when odd.
						cards.get(i).setPosition((i / 2) * spacing,
								(i % 2) * -50);
					}
				} else {
					// The width is shared among half the hand, less one column per special value.
					if (totalWidth >= (values.size() / 2 - specialValues.length)
							* cardWidth) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth
								/ (values.size() / 2 - specialValues.length);
					}
					// j counts placed positions apart from i, so a grouped column uses one extra j
					// step for four cards.
					int j = 0;
					for (int i = 0; i < values.size(); i++) {
						cards.get(i).setPosition((j / 2) * spacing,
								(j % 2) * -50);
						j++;

						// a special value is followed by three cards stacked in one column
						for (int k = 0; k < specialValues.length; k++) {
							// On a match, the next three cards go under the special one in its
							// column at -30, -60 and -90, and are skipped. A special value at i 0
							// leaves j at 2, so card 4 starts column 1. Three values must follow a
							// special one.
							if (ChanLogic.compare(values.get(i),
									specialValues[k])) {
								cards.get(i + 1).setPosition((j / 2) * spacing,
										-30);
								cards.get(i + 2).setPosition((j / 2) * spacing,
										-60);
								cards.get(i + 3).setPosition((j / 2) * spacing,
										-90);
								i += 3;
								j++;
								break;
							}
						}
					}
				}
			// 6: two rows, centered
			} else if (layoutMode == 6) {
				if (specialValues == null) {
					if (totalWidth >= (values.size() / 2) * cardWidth) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth / (values.size() / 2);
					}
					for (int i = 0; i < values.size(); i++) {
						// Mode 5 shifted left by (size()/2 - 1) spacings, which uses half the hand
						// count, not the column count.
						cards.get(i).setPosition(
								-(size() / 2 - 1) * spacing + (i / 2) * spacing,
								(i % 2) * -50);
					}
				} else {
					if (totalWidth >= (values.size() / 2 - specialValues.length)
							* cardWidth) {
						spacing = cardWidth;
					} else {
						spacing = totalWidth
								/ (values.size() / 2 - specialValues.length);
					}
					int j = 0;
					for (int i = 0; i < values.size(); i++) {
						cards.get(i).setPosition(
								-(size() / 2 - 1) * spacing + (j / 2) * spacing,
								(j % 2) * -50);
						j++;
						for (int k = 0; k < specialValues.length; k++) {
							if (ChanLogic.compare(values.get(i),
									specialValues[k])) {
								cards.get(i + 1).setPosition(
										-(size() / 2 - 1) * spacing
												+ (j / 2) * spacing, -30);
								cards.get(i + 2).setPosition(
										-(size() / 2 - 1) * spacing
												+ (j / 2) * spacing, -60);
								cards.get(i + 3).setPosition(
										-(size() / 2 - 1) * spacing
												+ (j / 2) * spacing, -90);
								i += 3;
								j++;
								break;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Each add lays out the whole hand again, so setValues with n values runs layoutCards n + 1
	 * times.
	 */
	public void addValue(int value) {
		values.add(value);
		layoutCards();
	}

	public void setFaceUp(boolean _faceUp) {
		faceUp = _faceUp;
		for (int i = 0; i < cards.size(); i++) {
			cards.get(i).setFaceUp(_faceUp);
		}
	}

	public void setValuesAnimated(int[] value, boolean animated,
			boolean stacked, boolean faceUp) {
		// Null and empty both clear the hand without changing stacked or animating; every path
		// then applies faceUp.
		if (value == null) {
			setValues(new int[0]);
		} else if (value.length == 0) {
			setValues(value);
		} else {
			// stacked is set before setValues so the new layout uses it.
			this.stacked = stacked;
			setValues(value);
			for (int i = 0; i < size(); i++) {
				// Animated cards start upright and turn to their layout angle over half a second;
				// only the fan modes set an angle.
				if (animated) {
					Card2 card = getCard(i);
					float rotation = card.getRotation();
					card.setRotation(0);
					card.addAction(Actions.rotateTo(rotation, 0.5f));
				} else {
					cards.get(i).setScale(1.0f);
				}
			}
		}
		setFaceUp(faceUp);
	}
	
	/**
	 * Unlike setValues, this keeps specialValues for this and later layouts until setValues clears
	 * them.
	 */
	public void setValuesWithSpecial(int value[], int[] specialValues) {
		values.clear();
		this.specialValues = specialValues;
		layoutCards();
		for (int i = 0; i < value.length; i++) {
			addValue(value[i]);
		}
	}
	
	/**
	 * Matches on the value each card shows, scanning the first size() pool cards; returns null
	 * when none match.
	 */
	public Card2 findCard(int value) {
		try {
			for (int i = 0; i < values.size(); i++) {
				if (cards.get(i).getValue() == value) {
					return cards.get(i);
				}
			}
		} catch (Exception ex) {}
		return null;
	}

	public void setValues(int[] value) {
		// Special grouping is cleared before laying out, so it does not affect this hand or later
		// layouts of it.
		specialValues = null;
		values.clear();
		layoutCards();
		for (int i = 0; i < value.length; i++) {
			addValue(value[i]);
		}
	}
	
	/**
	 * Collects the values of cards whose selected flag is set, sorted ascending, and returns null
	 * rather than an empty array when none are selected.
	 */
	public int[] getFaceUpValues() {
		int[] faceupCards = null;
		for(int i =0; i<size();i++){
			faceupCards = (cards.get(i).selected)? RTL.insertArray(faceupCards, cards.get(i).getValue()):faceupCards;
		}
		return (faceupCards!=null)? sortAscending(faceupCards) : faceupCards;
	}

	public Card2 getCard(int index) {
		return cards.get(index);
	}

	/**
	 * Unlike getFaceUpValues, this returns an empty array for an empty hand.
	 */
	public int[] getValues() {
		int[] value = null;
		for (int i = 0; i < size(); i++) {
			value = RTL.insertArray(value, values.get(i));
		}
		return (value == null) ? new int[0] : value;

	}

	/**
	 * Removes only the first matching value, then lays out again.
	 */
	public void removeValue(int value) {
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i) == value) {
				values.remove(i);
				layoutCards();
				break;
			}
		}
	}

	public int[] getSortedValues() {
		int[] value = null;
		for (int i = 0; i < size(); i++) {
			value = RTL.insertArray(value, values.get(i));
		}
		if (value != null) {
			value = sortAscending(value);
		}

		return (value == null) ? new int[0] : value;
	}

	public void clearValues() {
		values.clear();
		layoutCards();
	}

	public int size() {
		return values.size();
	}

	/**
	 * The pool size fixed at slotCount, not the number of values shown.
	 */
	public int cardCount() {
		return cards.size();
	}

	// The names the seats and the Chắn buttons call these by
	public int getCardCount() {
		return cardCount();
	}

	public int[] getSelectedCards() {
		return getFaceUpValues();
	}

	public void showHand(int[] value, boolean animated, boolean stacked, boolean faceUp) {
		setValuesAnimated(value, animated, stacked, faceUp);
	}
}
