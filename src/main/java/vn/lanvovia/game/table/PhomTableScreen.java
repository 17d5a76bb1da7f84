/*
 * Runs a four-seat card-table screen: it reacts to server events by moving card ids between each
 * seat's hand, the four centre piles and the meld groups, and then sets which of five action
 * buttons are shown and enabled. Seat 0's hand is the only one rearranged through the RTL sort
 * helpers, and it drives the buttons. Its meld suggestions are cached in cardTable, timeLeft and
 * dealt, which suggestNextMeld cycles through and which several handlers reset. onSeatMarker and
 * onSeatExtra read counted fields from the packet stream in a fixed order and then recompute the
 * turn counter with setTurnCount. Every handler here needs the seats made in onStart and the piles
 * made in onSetup.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.Display;
import vn.lanvovia.actor.CardDealerActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.RTL;

public class PhomTableScreen extends GameRoomScreen {

	/**
	 * Action buttons created in createProgressBar. updateButtons sets their visibility and enabled
	 * state, and onClearBoard, onSeatsReset and addToStage hide them.
	 */
	public MyButton discardButton;
	public MyButton drawButton;
	public MyButton arrangeButton;
	public MyButton eatButton;
	public MyButton meldButton;
	/**
	 * Centre piles, one per seat index and built in onSetup; several loops here assume exactly
	 * four.
	 */
	public SlotGrid[] piles;
	/**
	 * Card drawn at the table centre with index 52, the same index onSeatMarker uses to fill hands
	 * whose cards are not shown.
	 */
	public Card deckCard;
	private static float BUTTON_WIDTH = 180;
	/**
	 * Turns left: ready seats × 4 − 1 at round start (3 ready seats give 11), minus one per
	 * onSeatCount, and recomputed from pile sizes on a state restore.
	 */
	public int turnCount = 0;
	/**
	 * Set when pile 0 holds four cards at seat 0's turn, and cleared by onNewRound.
	 */
	public boolean hasMelded = false;

	Label typeLabel;

	public PhomTableScreen(MainScreen mainScreen) {
		super(mainScreen);
	}

	/**
	 * On the first call after a hand change (dealt is false) this builds the suggestions, then
	 * moves to the next one with wrap-around. With 3 suggestions computeSuggestions leaves
	 * timeLeft at 2, so the first click wraps to 0, and later clicks give 1, 2, 0.
	 */
	final void suggestNextMeld() {
		if (!this.seats[0].dealt) {
			computeSuggestions(this.seats[0].cardGroup.getSortedSelectedIds());
		}
		if (this.seats[0].cardTable != null) {
			if (this.seats[0].timeLeft < this.seats[0].cardTable.length - 1)
				this.seats[0].timeLeft++;
			else
				this.seats[0].timeLeft = 0;
			((CardDealerActor) this.seats[0]).dealDelayed(this.seats[0].cardTable[this.seats[0].timeLeft]);
			// While dealt stays true, later clicks reuse the cached table; handlers that change
			// the hand set it back to false so the suggestions are rebuilt.
			this.seats[0].dealt = true;
		}
	}

	/**
	 * Copies seat 0's card values into a new array and asks RTL.checkPhom to validate the selected
	 * ids arg1 against them. If seat 0 has no card values the array stays null, because the copy
	 * loop never runs.
	 */
	void checkCardsSelected(int[] arg1) {
		int i = 0;

		int dotcount = ((CardDealerActor) this.seats[0]).getCardValues().length;
		int[] arrayOfInt = null;
		if (dotcount > 0)
			arrayOfInt = new int[((CardDealerActor) this.seats[0]).getCardValues().length];
		while (i < dotcount) {
			arrayOfInt[i] = ((CardDealerActor) this.seats[0]).getCardValues()[i];
			i++;
		}
		// A null result is still sent. The meld button is hidden only when a result exists.
		int[][] arrayOfInt2 = RTL.checkPhom(arg1, arrayOfInt);
		if (arrayOfInt2 == null) {
			PacketSender.sendNestedIntArray(null);
		} else {
			PacketSender.sendNestedIntArray(arrayOfInt2);
			this.meldButton.setVisible(false);
		}
	}

	private void computeSuggestions(int[] arg) {

		// Suggestions are built from the given ids by RTL.getPhom3Minh, then ordered by
		// RTL.sortPhom1, both working against seat 0's card values.
		this.seats[0].cardTable = RTL.sortPhom1(arg, RTL.getPhom3Minh(arg, this.seats[0].getCardValues()), this.seats[0].getCardValues());
		// timeLeft starts at the last index so that suggestNextMeld's first increment wraps to
		// index 0.
		this.seats[0].timeLeft = this.seats[0].cardTable.length - 1;
		this.seats[0].dealt = true;
	}

	@Override
	public void showInvalidMove() {
		// Re-enables discard after the base handling so seat 0 can pick a card again.
		super.showInvalidMove();
		this.discardButton.setDisabled(false);
	}

	@Override
	public void clearSeat(String uname) {
		// Only the first seat whose name matches is moved back to its layout position and reset;
		// null seats are skipped.
		for (int i = 0; i < this.seatCount; i++)
			if (this.seats[i] != null)
				if (this.seats[i].getName().equals(uname)) {
					this.seats[i].setPosition(this.seatPositions[i].x, this.seatPositions[i].y);
					this.seats[i].resetSeat();
					break;
				}
	}

	@Override
	public void onSeatCounter(String uname1, String uname2, int seat) {

		super.onSeatCounter(uname1, uname2, seat);
		int i = seatIndexOf(uname1);
		int pos2 = seatIndexOf(uname2);
		// All three values must be known (-1 means a name was not found). The card `seat` is
		// passed to uname1's seat, and the same card is removed from the pile of each flagged seat
		// whose seatType equals uname2's index.
		if ((i != -1) && (pos2 != -1) && (seat != -1)) {
			this.seats[i].onTimeout(seat);
			// When seat 0 takes the card, its cached suggestions are dropped and its
			// hand is rearranged into melds.
			if (i == 0) {
				this.seats[0].dealt = false;
				this.seats[0].onChipsChanged(seat, true);
				// The hand is regrouped with getPhom3, ordered with sortPhom and redrawn; discard
				// is then re-enabled.
				int[] ca = RTL.sortPhom(this.seats[0].cardGroup.getSortedSelectedIds(), RTL.getPhom3(this.seats[0].cardGroup.getSortedSelectedIds(), this.seats[0].getCardValues()));
				this.seats[0].showHand(ca, false, false, false);
				this.discardButton.setDisabled(false);

			}
			// An exception in the pile loop is only printed, so the hand updates above still
			// stand.
			try {

				for (int t = 0; t < this.seats.length; t++)
					if (this.seats[t].isTurnFlagAlt())
						if (this.seats[t].seatType == pos2)
							this.piles[t].removeSelected(seat);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onCardsDealt(String uname1, String uname2, int[] cards) {
		PokerTable.getInstance().playDealSound();

		// The first element is the card being moved. It is also stored in selectedSeat, which
		// startSeatTurn uses for its eat check.
		int card = cards[0];
		this.currentName = uname1;
		this.selectedSeat = cards[0];
		this.turnLocked = false;

		int i = seatIndexOf(uname1);
		if (i == 0) {
			this.seats[0].dealt = false;
		}
		// Every card already in the pile is dimmed before the move, so afterwards only the newest
		// is undimmed. For example, 2 cards become 3 and slot 2 stays bright.
		for (int t = 0; t < this.piles[i].getSelectedCount(); t++) {
			this.piles[i].getSlot(t).setDimmed(true);
		}
		this.seats[i].moveCard(this.seats[i].cardGroup, this.piles[i], card, false);

		if (this.piles[i].getSelectedCount() > 0)
			this.piles[i].getSlot(this.piles[i].getSelectedCount() - 1).setDimmed(false);
		// uname2's turn is started once the card has landed in uname1's pile.
		startSeatTurn(uname2, null);
	}

	@Override
	public void onCardsMelded(String seat, String a_player, int[] ca, int[] touched_cards) {
		super.onCardsMelded(seat, a_player, ca, touched_cards);
		int i = seatIndexOf(a_player);
		int i2 = seatIndexOf(seat);
		// a_player's seat shows the meld ca. When `seat` is PokerTable's dealer name, the touched
		// cards also leave that seat's hand while the seat object is locked.
		if (i != -1) {
			this.seats[i].onCardsSorted(ca);
			if (seat.equals(PokerTable.getInstance().dealer.name))
				synchronized (this.seats[i2]) {
					for (int t = 0; t < touched_cards.length; t++)
						this.seats[i2].cardGroup.removeSelected(touched_cards[t]);
				}

		}

	}

	@Override
	public void startSeatTurn(String uname, Packet param) {
		super.startSeatTurn(uname, param);
		// Options are worked out only while resetPending is set, and only when uname matches the
		// dealer name ignoring case; otherwise all four flags stay false.
		if (this.resetPending) {
			boolean canDraw = false;
			boolean canDiscard = false;
			boolean canMeld = false;
			boolean canEat = false;
			if (uname.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
				// Fewer than 10 cards in hand allows a draw and 10 or more allows a discard; for
				// example 9 gives draw and 10 gives discard.
				if (this.seats[0].cardGroup.getSelectedCount() < 10) {
					canDraw = true;
				} else
					canDiscard = true;
				// Four cards in pile 0 overrides both: only meld is offered, and isDealing and
				// hasMelded are set.
				if (this.piles[0].getSelectedCount() == 4) {
					PokerTable.getInstance().isDealing = true;
					canMeld = true;
					this.hasMelded = true;
					canDraw = false;
					canDiscard = false;
				} else {
					// RTL.getCardFromPlayer returns card groups. The first group that holds the
					// recorded card selectedSeat has each of its cards that is found in the hand
					// raised.
					int[][] arrayOfInt = RTL.getCardFromPlayer(this.seats[0].cardGroup.getSortedSelectedIds(), this.seats[0].getCardValues(), this.selectedSeat);
					if ((this.selectedSeat != -1) && (arrayOfInt != null)) {

						int indexAr = -1;
						// The inner break leaves only the inner loop; the check at the end of the
						// outer loop stops the search once a group is found.
						for (int i = 0; i < arrayOfInt.length; i++) {
							for (int z = 0; z < arrayOfInt[i].length; z++)
								if (this.selectedSeat == arrayOfInt[i][z]) {
									indexAr = i;
									break;
								}
							if (indexAr != -1) {
								break;
							}
						}
						if (indexAr != -1) {
							for (int z = 0; z < arrayOfInt[indexAr].length; z++) {
								Card ca = this.seats[0].cardGroup.findSlot(arrayOfInt[indexAr][z]);
								if (ca != null) {
									ca.setRaised(true);
								}
							}
						}

						// the pile lookup result is not used further
						for (int i = 0; i < 4; i++) {
							if (containsValue(this.selectedSeat, this.piles[i].getSortedSelectedIds())) {
								break;
							}
						}
						// canEat becomes true whenever groups were returned and a card is
						// recorded, even if no group holds that card.
						canEat = true;
					} else {
						canEat = false;
					}
				}
			}

			// The buttons change only while seat 0 is flagged; otherwise they keep their previous
			// state.
			if (this.seats[0].isTurnFlagAlt()) {
				updateButtons(true, canDraw, canEat, canMeld, canDiscard);
			}

		}
	}

	@Override
	public void setSeatCards(String uname, int[] cards) {
		// The cards are sorted first. Only a flagged seat animates them, after getPhom3 grouping
		// and sortPhom ordering.
		int[] cs = RTL.sort(cards);
		if (this.seats[seatIndexOf(uname)].isTurnFlagAlt()) {

			this.seats[seatIndexOf(uname)].animateCards(RTL.sortPhom(cs, RTL.getPhom3(cs, this.seats[seatIndexOf(uname)].getCardValues())));
		}
	}

	@Override
	public void seatPlayer(DisplayConfig g, int serverPos) {
		if (this.seats != null) {
			// Rotates the server position into a screen seat. For example, offset 1 and serverPos
			// 3 give −2, which wraps to 2 with four seats.
			int seatPos = g.offset - serverPos;
			if (seatPos < 0)
				seatPos += this.seatCount;

			this.seats[seatPos].bindPlayer(g);
			this.seats[seatPos].setPosition(this.seatPositions[seatPos].x, this.seatPositions[seatPos].y);
			this.seats[seatPos].setInviteVisible(false);
		}
	}

	@Override
	public void onSeatMarker(Packet inParam, String uname, int time, byte seatCount) {
		// Restores the table from the packet. For each of seatCount seats it reads a name, then a
		// count and ints passed to onTimeout, then a count and ints added to that seat's pile,
		// then a byte count and byte cards shown as melds. This order must match the sender.
		super.onSeatMarker(inParam, uname, time, seatCount);
		try {
			int i = 0;
			for (int k = 0; k < seatCount; k++) {

				String playerName = inParam.getInput().readUTF();
				int pos1 = seatIndexOf(playerName);

				this.seats[pos1].setTurnFlag(true);
				this.seats[pos1].betLabel.setVisible(false);
				int jk = 0;
				// The hand is shown as nine cards of index 52 whatever the real hand holds.
				int cards[] = new int[9];
				while (jk < cards.length) {
					cards[jk] = 52;
					jk++;
				}
				this.seats[pos1].cardGroup.setItems(cards, false, true, false);

				this.seats[pos1].playAction(9);

				int chipsCount = inParam.getInput().readInt();
				// last is never changed, so every value read here goes to pos1's seat.
				int last = pos1;
				for (int j = 0; j < chipsCount; j++) {
					int tmp = inParam.getInput().readInt();
					this.seats[last].onTimeout(tmp);

				}

				int count2 = inParam.getInput().readInt();
				for (int j = 0; j < count2; j++) {
					int tmp = inParam.getInput().readInt();
					this.piles[pos1].addSelected(tmp);
				}

				int count = inParam.getInput().readByte();

				if (count > 0) {
					int[] cards2 = new int[count];
					for (int l = 0; l < count; l++) {
						cards2[l] = inParam.getInput().readByte();

					}

					this.seats[pos1].onCardsSorted(cards2);

				}

			}
			// Turns left = flagged seats × 4 − (cards in their piles + 1). For example, 3 seats
			// with 5 pile cards give 12 − 6 = 6.
			int activeSeat = 0;
			for (int t = 0; t < this.seats.length; t++) {
				if ((this.seats[t] != null) && (this.seats[t].isTurnFlagAlt())) {
					activeSeat++;
					i += this.piles[t].getSelectedCount();
				}
			}
			i++;
			int f = activeSeat * 4 - i;
			setTurnCount(f);
			// The catch below is silent, so a short or bad packet leaves the state partly restored
			// and skips startTurn.
			startTurn(uname, time);
		} catch (Exception e) {
		}
	}

	protected void updateButtons(boolean canArrange, boolean canDraw, boolean canEat, boolean canMeld, boolean canDiscard) {
		// All five buttons are always shown, and each one is disabled exactly when its flag is
		// false.
		this.arrangeButton.setVisible(true);
		this.drawButton.setVisible(true);
		this.eatButton.setVisible(true);
		this.meldButton.setVisible(true);
		this.discardButton.setVisible(true);
		if (canArrange)
			this.arrangeButton.setDisabled(false);
		else {
			this.arrangeButton.setDisabled(true);
		}
		if (canDraw)
			this.drawButton.setDisabled(false);
		else {
			this.drawButton.setDisabled(true);
		}
		if (canEat)
			this.eatButton.setDisabled(false);
		else {
			this.eatButton.setDisabled(true);
		}
		if (canMeld)
			this.meldButton.setDisabled(false);
		else {
			this.meldButton.setDisabled(true);
		}
		if (canDiscard)
			this.discardButton.setDisabled(false);
		else
			this.discardButton.setDisabled(true);
	}

	@Override
	public void onNewRound(int[] arg1, Packet arg2, String[] uname) {
		super.onNewRound(arg1, arg2, uname);
		// Clears each seat's meld groups, its -1 scoreBuffer entries, its selected card and its
		// dealt flag, then drops seat 0's suggestions and empties the piles.
		this.hasMelded = false;

		try {
			for (int t = 0; t < this.seats.length; t++) {
				{
					this.seats[t].extraCardGroups[0].clearSelected();
					this.seats[t].extraCardGroups[1].clearSelected();
					this.seats[t].extraCardGroups[2].clearSelected();
					this.seats[t].scoreBuffer[0] = -1;
					this.seats[t].scoreBuffer[1] = -1;
					this.seats[t].scoreBuffer[2] = -1;
					this.seats[t].selectedCard = null;
					this.seats[t].dealt = false;
				}
			}

			this.seats[0].cardTable = null;

			for (int t = 0; t < 4; t++) {
				this.piles[t].clearSelected();
			}

			PokerTable.getInstance().isDealing = false;
			this.seats[0].setPosition(this.seatPositions[0].x, this.seatPositions[0].y);
			// getPhom3 gets seat 0's scoreBuffer, which was just filled with -1, as its second
			// argument.
			this.seats[0].showHand(RTL.sortPhom(arg1, RTL.getPhom3(arg1, this.seats[0].scoreBuffer)), true, false, false);
			// Seat 0 jumps to centerX and slides back to its layout position over half a second.
			this.seats[0].setPosition(this.centerX, this.seatPositions[0].y);
			this.seats[0].addAction(Actions.moveTo(this.seatPositions[0].x, this.seatPositions[0].y, 0.5f));
			this.seats[0].dealt = false;
			this.turnCount = countReadySeats() * 4 - 1;

			setTurnCount(this.turnCount);

			// Seat 0 is skipped here: seats 1 and up that are flagged get nine cards each from
			// dealSeat.
			for (int t = 1; t < this.seats.length; t++) {
				if (this.seats[t].isTurnFlagAlt())
					dealSeat(9, t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The arrange button stays disabled until a later updateButtons call.
		this.arrangeButton.setDisabled(true);

	}

	@Override
	public void onSeatsReset(String[] uname, Packet inParam) {
		super.onSeatsReset(uname, inParam);

		// postRunnable runs WaitingLabelUpdater on the next render frame rather than at once.
		Gdx.app.postRunnable(new WaitingLabelUpdater(this));
		// The start button is hidden only when seat 0 is bound.
		if (this.seats[0].isBoundFlag())
			this.startButton.setVisible(false);
		this.arrangeButton.setVisible(false);
		this.eatButton.setVisible(false);
		this.drawButton.setVisible(false);
		this.discardButton.setVisible(false);
		this.meldButton.setVisible(false);
		PokerTable.getInstance().isDealing = false;
		// Same count as in onNewRound: ready seats × 4 − 1.
		this.turnCount = countReadySeats() * 4 - 1;
		setTurnCount(this.turnCount);

		for (int t = 1; t < this.seats.length; t++) {
			if (this.seats[t].isTurnFlagAlt())
				dealSeat(9, t);
		}
		for (int t = 0; t < this.seats.length; t++) {
			this.seats[t].extraCardGroups[0].clearSelected();
			this.seats[t].extraCardGroups[1].clearSelected();
			this.seats[t].extraCardGroups[2].clearSelected();
			this.seats[t].scoreBuffer[0] = -1;
			this.seats[t].scoreBuffer[1] = -1;
			this.seats[t].scoreBuffer[2] = -1;
			this.seats[t].selectedCard = null;
		}

		for (int t = 0; t < 4; t++) {
			this.piles[t].clearSelected();
		}
	}

	@Override
	public void onSeatCount(String uname, int count) {
		super.onSeatCount(uname, count);

		int pos = seatIndexOf(uname);

		PokerTable.getInstance().playDealSound();
		// The dealer-name seat gets count with flag true and has dealt cleared so seat 0's
		// suggestions are rebuilt; other seats get flag false.
		if (pos != -1) {
			if (this.seats[pos].getName().equals(PokerTable.getInstance().dealer.name)) {
				this.seats[pos].onChipsChanged(count, true);
				this.seats[pos].dealt = false;
			} else {
				this.seats[pos].onChipsChanged(count, false);
			}

			// Each event whose name is found lowers the counter by one, for example 11 to 10.
			this.turnCount--;

			setTurnCount(this.turnCount);
		}
	}

	@Override
	public void onSeatTime(String uname1, String uname2, int t) {
		try {
			super.onSeatTime(uname1, uname2, t);

			int pos1 = seatIndexOf(uname1);
			int pos2 = seatIndexOf(uname2);
			// Moves card t from uname1's pile to uname2's pile, but only when both names are
			// found.
			if ((pos1 != -1) && (pos2 != -1)) {
				this.piles[pos1].removeSelected(t);

				this.piles[pos2].addSelected(t);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSeatCards(String uname, int[] cards) {

		super.onSeatCards(uname, cards);
		int i = seatIndexOf(uname);

		if (i != -1) {
			// New cards are added after the existing getCardCountValues, or simply copied when
			// there are none. For example [a,b] plus [c] gives [a,b,c].
			int[] cs = null;
			if (this.seats[i].getCardCountValues() == null) {
				cs = new int[cards.length];
				for (int t = 0; t < cards.length; t++) {
					cs[t] = cards[t];
				}
			} else {
				cs = new int[this.seats[i].getCardCountValues().length + cards.length];
				for (int t = 0; t < this.seats[i].getCardCountValues().length; t++) {
					cs[t] = this.seats[i].getCardCountValues()[t];
				}
				for (int t = this.seats[i].getCardCountValues().length; t < cards.length + this.seats[i].getCardCountValues().length; t++) {
					cs[t] = cards[t - this.seats[i].getCardCountValues().length];
				}
			}
			this.seats[i].onCardsSorted(cs);
			// Only seat 0 also takes the cards out of its hand group.
			if (i == 0) {
				for (int t = 0; t < cards.length; t++) {
					this.seats[i].cardGroup.removeSelected(cards[t]);
				}
			}
			try {

				// Every scoreBuffer entry is set back to -1, and any exception here is ignored.
				for (int k = 0; k < this.seats[i].scoreBuffer.length; k++) {
					this.seats[i].scoreBuffer[k] = -1;

				}
			} catch (Exception e) {
			}

			// When the dealer-name seat melds, the whole board is cleared, which hides every
			// button.
			if (uname.equals(PokerTable.getInstance().dealer.name)) {
				onClearBoard();
			}
		}
	}

	@Override
	public void addToStage(Packet inParam) {
		super.addToStage(inParam);

		this.arrangeButton.setVisible(false);
		this.eatButton.setVisible(false);
		this.drawButton.setVisible(false);
		this.discardButton.setVisible(false);
		this.meldButton.setVisible(false);

		for (int i = 0; i < 4; i++) {
			this.piles[i].clearSelected();
		}
		for (int i = 0; i < this.seats.length; i++) {
		}
		// With selectedSeat at -1 the eat check in startSeatTurn finds nothing to raise.
		this.activeSeat = -1;
		this.selectedSeat = -1;
		// Seats from 1 up go back to their layout positions; seat 0 is not moved here.
		for (int t = 1; t < seats.length; t++) {
			this.seats[t].setPosition(this.seatPositions[t].x, this.seatPositions[t].y);
		}
	}

	void setTurnCount(int count) {
		this.turnCount = count;
		// The count is stored at once, but the CountdownUpdater redraws it on the render thread
		// through postRunnable.
		Gdx.app.postRunnable(new CountdownUpdater(this, count));
	}

	@Override
	public void onSeatExtra(Packet inParam) {
		try {
			onClearBoard();
			// Setting resetPending makes later startSeatTurn calls work out button options.
			this.resetPending = true;

			boolean canDraw = false;
			boolean canDiscard = false;
			boolean canMeld = true;
			boolean canEat = false;
			this.seats[0].setTurnFlag(true);
			this.seats[0].setPosition(this.seatPositions[0].x, this.seatPositions[0].y);

			// Seat 0's state is read in this order: a byte count and hand bytes, a byte count and
			// pile 0 bytes, a byte count and bytes for onTimeout, and a byte count and meld bytes.
			// A name and time for startTurn come last.
			byte l1 = inParam.getInput().readByte();
			int cards[] = new int[l1];
			for (int t = 0; t < cards.length; t++) {
				cards[t] = inParam.getInput().readByte();
			}
			this.seats[0].showHand(cards, false, false, false);
			this.arrangeButton.setVisible(true);

			byte l2 = inParam.getInput().readByte();
			for (int t = 0; t < l2; t++) {
				int tmp = inParam.getInput().readByte();
				this.piles[0].addSelected(tmp);
			}

			l2 = inParam.getInput().readByte();
			for (int t = 0; t < l2; t++) {
				int tmp = inParam.getInput().readByte();
				this.seats[0].onTimeout(tmp);
			}

			l2 = inParam.getInput().readByte();
			if (l2 > 0) {
				cards = new int[l2];
				for (int t = 0; t < cards.length; t++) {
					cards[t] = inParam.getInput().readByte();
				}
				this.seats[0].onCardsSorted(cards);
			}
			// l1 is reused as the pile-card total; the formula matches onSeatMarker, flagged seats
			// × 4 − (pile cards + 1).
			l1 = 0;
			int activeSeat = 0;
			for (int t = 0; t < this.seats.length; t++) {
				if ((this.seats[t] != null) && (this.seats[t].isTurnFlagAlt())) {
					activeSeat++;
					l1 += this.piles[t].getSelectedCount();
				}
			}
			l1++;
			int f = activeSeat * 4 - l1;
			setTurnCount(f);

			startTurn(inParam.getInput().readUTF(), inParam.getInput().readInt());
			
			// lastActor is read after startTurn. Four pile cards leave meld enabled and set
			// isDealing. Otherwise draw or discard is chosen by hand size, as in startSeatTurn.
			if (this.lastActor.equals(PokerTable.getInstance().dealer.name)) {
				if (this.piles[0].getSelectedCount() == 4) {
					PokerTable.getInstance().isDealing = true;
					canMeld = true;
				} else {
					if (this.seats[0].cardGroup.getSelectedCount() < 10) {
						canDraw = true;
					} else
						canDiscard = true;
					int[][] arrayOfInt = RTL.getCardFromPlayer(this.seats[0].cardGroup.getSortedSelectedIds(), this.seats[0].getCardValues(), this.selectedSeat);
					if ((this.selectedSeat != -1) && (arrayOfInt != null)) {

						int indexAr = -1;
						for (int i = 0; i < arrayOfInt.length; i++) {

							for (int z = 0; z < arrayOfInt[i].length; z++)

								if (this.selectedSeat == arrayOfInt[i][z]) {
									indexAr = i;
									break;
								}

							if (indexAr != -1) {
								break;
							}
						}

						// Only the group that holds the discard is raised. If no group holds it,
						// nothing is raised.
						if (indexAr != -1) {
							for (int z = 0; z < arrayOfInt[indexAr].length; z++) {
								Card ca = this.seats[0].cardGroup.findSlot(arrayOfInt[indexAr][z]);
								if (ca != null) {
									ca.setRaised(true);
								}
							}
						}

						// Unlike startSeatTurn, a successful eat check here also enables draw and
						// turns meld off.
						canEat = true;
						canDraw = true;
						canMeld = false;
					} else {
						canMeld = false;
						canEat = false;
					}
				}
			} else {
				canMeld = false;
				canEat = false;
			}
			// updateButtons runs with no seat-0 flag check. The catch is silent, so an exception
			// skips it.
			updateButtons(true, canDraw, canEat, canMeld, canDiscard);
		} catch (Exception e) {
		}
	}

	@Override
	public void createProgressBar() {
		super.createProgressBar();
		// The five buttons sit in a row at x 10, 200, 390, 580 and 770. Each is 180 wide, so this
		// 190 step leaves a 10-pixel gap, and each button gets this screen for its click handling.
		this.arrangeButton = new SuggestButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Xếp bài", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.9f);

		this.arrangeButton.setPosition(10, 0);
		this.arrangeButton.setWidth(BUTTON_WIDTH);
		this.arrangeButton.setVisible(false);
		addActor(this.arrangeButton);

		this.drawButton = new TableButtonStart(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Bốc bài", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.9f);
		this.drawButton.setPosition(200, 0);
		this.drawButton.setWidth(BUTTON_WIDTH);
		this.drawButton.setVisible(false);
		addActor(this.drawButton);

		this.eatButton = new TableButtonReset(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Ăn bài", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.9f);
		this.eatButton.setPosition(390, 0);
		this.eatButton.setWidth(BUTTON_WIDTH);
		this.eatButton.setVisible(false);
		addActor(this.eatButton);

		this.meldButton = new TableButtonSendCards(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Hạ phỏm", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.9f);
		this.meldButton.setPosition(580, 0);
		this.meldButton.setWidth(BUTTON_WIDTH);
		this.meldButton.setVisible(false);
		addActor(this.meldButton);
		this.discardButton = new TableButtonPlayCards(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Đánh bài", GameAssets.getInstance().defaultFont,
				Color.WHITE, 0.9f);
		this.discardButton.setPosition(770, 0);
		this.discardButton.setWidth(BUTTON_WIDTH);
		this.discardButton.setVisible(false);
		addActor(this.discardButton);
	}

	@Override
	public void onClearBoard() {
		// Beyond the five action buttons, this also hides the base start and ready buttons.
		super.onClearBoard();

		this.eatButton.setVisible(false);
		this.startButton.setVisible(false);
		this.drawButton.setVisible(false);
		this.discardButton.setVisible(false);
		this.meldButton.setVisible(false);
		this.readyButton.setVisible(false);
		this.arrangeButton.setVisible(false);
	}

	@Override
	protected void onSetup() {
		this.deckCard = new Card();
		this.deckCard.setIndex(52);
		// The deck card is scaled to 0.44. It is centred horizontally, and its y is a quarter of
		// its height below the screen middle.
		this.deckCard.setSize(this.deckCard.getWidth() * 0.44f, this.deckCard.getHeight() * 0.44f);
		this.deckCard.setPosition(Display.width / 2 - this.deckCard.getWidth() / 2, Display.height / 2 - this.deckCard.getHeight() / 4);
		addActor(this.deckCard);

		this.piles = new SlotGrid[4];
		// Pile 0 is placed below the centre, pile 2 above it at the same x, pile 1 to the right
		// and pile 3 to the left. All are scaled to 0.9.
		this.piles[0] = new SlotGrid(0, (int) Card.getCardWidth() * 3 / 2, true, 4, false, false, this.context.game);
		this.piles[0].setPosition(Display.width / 2 - Card.getCardWidth() * 0.44f / 2, Display.height / 2 - 90);
		addActor(this.piles[0]);
		this.piles[0].setScale(0.9f);

		this.piles[1] = new SlotGrid(2, (int) Card.getCardWidth() * 3 / 2, true, 4, false, false, this.context.game);
		this.piles[1].setPosition(Display.width / 2 + Card.getCardWidth() * 0.44f * 2 + 30, Display.height / 2 - 20);
		addActor(this.piles[1]);
		this.piles[1].setScale(0.9f);

		this.piles[2] = new SlotGrid(0, (int) Card.getCardWidth() * 3 / 2, true, 4, false, false, this.context.game);
		this.piles[2].setPosition(this.piles[0].getX(), Display.height / 2 + 50);
		addActor(this.piles[2]);
		this.piles[2].setScale(0.9f);

		this.piles[3] = new SlotGrid(2, (int) Card.getCardWidth() * 3 / 2, true, 4, false, false, this.context.game);
		this.piles[3].setPosition(Display.width / 2 - Card.getCardWidth() * 0.44f * 2 + Card.getCardWidth() * 0.44f / 2, Display.height / 2 - 20);
		addActor(this.piles[3]);
		this.piles[3].setScale(0.9f);

		final Label.LabelStyle style = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
		this.typeLabel = new Label("", style);
		// The background is set on the shared style after the label is created, using the atlas
		// region texttypecard.
		style.background = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
		this.typeLabel.setSize(this.deckCard.getWidth() - 4, 17);
		// 1 = centered
		this.typeLabel.setAlignment(1);
		// The label lies inside the deck card, 2 pixels in from the left and 3 up from the bottom.
		this.typeLabel.setPosition(this.deckCard.getX() + 2, this.deckCard.getY() + 3);
		this.typeLabel.setFontScale(0.8f);
		addActor(this.typeLabel);

		setTurnCount(0);
	}

	@Override
	public void resetBoard() {
		// Clears every seat's meld groups, scoreBuffer, selected card and turn flag, empties the
		// piles, puts seats back in place, and ends by hiding all buttons.
		super.resetBoard();
		setTurnCount(0);
		try {
			for (int t = 0; t < this.seats.length; t++) {
				{
					this.seats[t].extraCardGroups[0].clearSelected();
					this.seats[t].extraCardGroups[1].clearSelected();
					this.seats[t].extraCardGroups[2].clearSelected();
					this.seats[t].scoreBuffer[0] = -1;
					this.seats[t].scoreBuffer[1] = -1;
					this.seats[t].scoreBuffer[2] = -1;
					this.seats[t].selectedCard = null;
					this.seats[t].setTurnFlag(false);
				}
			}

			for (int t = 0; t < 4; t++) {
				this.piles[t].clearSelected();
			}

			for (int t = 0; t < this.seatCount; t++) {

				{
					this.seats[t].setPosition(this.seatPositions[t].x, this.seatPositions[t].y);
				}
			}
			PokerTable.getInstance().isDealing = false;
			onClearBoard();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Seat count is fixed at four. layoutSeats runs before the loop, which reads seatPositions
		// for each new actor, and onDispose runs before the new actors are added.
		this.seatCount = 4;
		this.seats = new CardDealerActor[this.seatCount];
		layoutSeats();
		onDispose();
		for (int i = 0; i < this.seatCount; i++) {

			this.seats[i] = new CardDealerActor(i, this);
			this.seats[i].setPosition(this.seatPositions[i].x, this.seatPositions[i].y);
			addActor(this.seats[i]);
		}
	}

}
