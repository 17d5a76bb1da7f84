/*
 * Runs a four-seat card table on top of GameRoomScreen. It builds the action buttons, one card
 * layout per seat and a pile view, then answers table events by moving card values between seat
 * hands and those layouts, picking a sound and enabling buttons for seat 0. Five flags (turnEnded,
 * canDown, canEat, canPlayCard, canChiu) are shared by the handlers and pushed to the buttons
 * through updateActionButtons. Several handlers read a Packet's input field by field, so their
 * read order must match what the sender wrote. onStart creates the seats and layouts that every
 * handler indexes, and work for the render thread is queued as task objects through
 * Gdx.app.postRunnable.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Random;

import vn.lanvovia.Display;
import vn.lanvovia.actor.BaseTableActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.CardLayout;
import vn.lanvovia.table.DealAnimator;
import vn.lanvovia.table.GameDialog;
import vn.lanvovia.utils.ChanLogic;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.RTL;

public class CardTableScreen extends GameRoomScreen {
	/**
	 * Shared by all instances; used only to pick one of several sounds at random.
	 */
	public static Random random = new Random();

	/**
	 * Hidden at construction and on every reset; its show methods display round results and action
	 * messages.
	 */
	public GameDialog tableView;

	public MyButton drawButton;

	public MyButton eatButton;
	public MyButton downButton;
	public MyButton playButton;
	public MyButton chiuButton;
	/**
	 * Pile layout, filled and shown by showPileCards and hidden again on each reset.
	 */
	public CardLayout pileGroup;
	/**
	 * Deal animator for the current round: startNewRound replaces it and resetBoard removes it.
	 * onNewRound and onSeatsReset animate through it when it exists, or deal at once when it is
	 * null.
	 */
	public DealAnimator messageBox;
	public int currentTurn = 0;
	/**
	 * One layout per seat index 0..3, created in initCardGroups; cards a seat puts out are moved
	 * here, and the newest is shown enlarged.
	 */
	public CardLayout[] cardGroups;
	public int turnCount;
	Label cardCountLabel;
	/**
	 * Cards recorded by onCardsDealt for seat 0, cleared on each new round, seat reset and board
	 * reset.
	 */
	private ArrayList<Integer> playedCards = new ArrayList<Integer>();
	public MyButton viewPotButton;
	public MyButton changeTurnButton;

	/**
	 * Builds the pot button, the pile layout above it and the hidden tableView, and starts with
	 * every action flag off.
	 */
	public CardTableScreen(MainScreen screen) {
		super(screen);
		viewPotButton = new TableButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Xem nọc", GameAssets.getInstance().defaultFont,
				Color.WHITE);
		// The button's own listeners are dropped, so a press reaches only ShowOnPressListener.
		viewPotButton.clearListeners();
		viewPotButton.addListener(new ShowOnPressListener(this));
		viewPotButton.setFontScale(.8f);
		viewPotButton.setPosition(Display.width / 2 - viewPotButton.getWidth() / 2, 70);

		pileGroup = new CardLayout(0, Display.width / 2, 25, false, false, screen.game);
		pileGroup.setVisible(false);
		// The pile sits 5 px above the pot button: y = 70 + button height + 5.
		pileGroup.setPosition(Display.width / 2 - 10, viewPotButton.getY() + viewPotButton.getHeight() + 5);
		pileGroup.setScale(.8f);

		tableView = new GameDialog(this);

		addActor(viewPotButton);
		addActor(tableView);
		addActor(pileGroup);
		tableView.setVisible(false);

		turnEnded = false;
		canDown = false;
		canEat = false;
		canPlayCard = false;
		canChiu = false;
	}

	/**
	 * Total cards seat 0 holds, hand plus main cards; compared with 20 to decide whether seat 0
	 * may eat at the start of play.
	 */
	private int getCardCount() {
		return ((BaseTableActor) seats[0]).handGroup.size() + ((BaseTableActor) seats[0]).mainCards.size();
	}

	/**
	 * Counts the cards in seat 0's hand that ChanLogic.compare matches with value. Three or more
	 * matches turn both canChiu and chiuButton on, while two leave both off. Only seat 0's hand is
	 * checked, whichever seat played the value.
	 */
	private void updateChiuEnabled(int value) {
		int count = 0;
		for (int i = 0; i < seats[0].handGroup.size(); i++) {
			if (ChanLogic.compare(value, seats[0].handGroup.getCard(i).getValue())) {
				count++;
			}
		}
		if (count >= 3) {
			canChiu = true;
			chiuButton.setDisabled(false);
		} else {
			canChiu = false;
			chiuButton.setDisabled(true);
		}
	}

	/**
	 * Runs the base round end, then shows the fixed message through the main screen's dialog, not
	 * through tableView.
	 */
	@Override
	public void onRoundEnd() {
		super.onRoundEnd();
		context.dialog.showWaitingFor("Không thể ăn!");
	}

	/**
	 * Builds the draw button with its count label and the four per-seat layouts. onStart calls it
	 * before the seats are created, so these actors are added to the stage first and draw beneath
	 * the seats.
	 */
	public void initCardGroups() {
		drawButton = new GameButton(this, GameAssets.getInstance().cardAtlas.findRegion("bocbai1"), GameAssets.getInstance().cardAtlas.findRegion("bocbai2"), "",
				GameAssets.getInstance().defaultFont, Color.WHITE);
		drawButton.setPosition(Display.width / 2 - drawButton.getWidth() / 2, Display.height / 2 + 30);
		addActor(drawButton);
		cardCountLabel = new Label("", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		// 1 = centered
		cardCountLabel.setAlignment(1);
		// The label is a child of drawButton, so (85, 50) is measured from the button's corner,
		// not from the screen.
		cardCountLabel.setPosition(85, 50);
		drawButton.addActor(cardCountLabel);
		// Layout indexes follow seat indexes: 0 bottom right, 1 right middle, 2 top centre, 3 left
		// middle.
		cardGroups = new CardLayout[4];
		cardGroups[0] = new CardLayout(1, 250, 20, false, false, context.game);
		cardGroups[1] = new CardLayout(2, 250, 20, false, false, context.game);
		cardGroups[2] = new CardLayout(2, 250, 20, false, false, context.game);
		cardGroups[3] = new CardLayout(1, 250, 20, false, false, context.game);
		cardGroups[0].setPosition(Display.width - 300, 70);
		cardGroups[1].setPosition(Display.width - 200, Display.height / 2 - 20);
		cardGroups[2].setPosition(Display.width / 2 - 100, Display.height / 2 + 130);
		cardGroups[3].setPosition(200, Display.height / 2 - 20);
		addActor(cardGroups[0]);
		addActor(cardGroups[1]);
		addActor(cardGroups[2]);
		addActor(cardGroups[3]);

		cardGroups[0].setScale(.8f);
		cardGroups[1].setScale(.8f);
		cardGroups[2].setScale(.8f);
		cardGroups[3].setScale(.8f);
	}

	/**
	 * Clears every seat's cards and the four layouts and hides the pile views. It sets
	 * resetPending so that startSeatTurn recomputes the flags, then starts a fresh deal animation
	 * naming nextName and starts that seat's countdown with pot.
	 */
	public void startNewRound(byte roundType, String nextName, int pot) {
		changeTurnButton.setVisible(false);

		pileGroup.setVisible(false);
		viewPotButton.setVisible(false);
		// Read by startSeatTurn, updateCurrentPlayer and onTurnChanged. While it is set, the first
		// recomputes the flags and the other two leave changeTurnButton as it is.
		resetPending = true;

		for (int i = 0; i < seats.length; i++) {
			((BaseTableActor) seats[i]).mainCards.clearValues();
			((BaseTableActor) seats[i]).handGroup.clearValues();
		}
		updateTurn(0);

		tableView.setVisible(false);
		for (int i = 0; i < 4; i++) {
			cardGroups[i].clearValues();
		}

		for (int i = 0; i < 4; i++) {
			cardGroups[i].clearValues();
		}

		for (int i = 0; i < seatCount; i++) {
			seats[i].setCountingDown(false);
		}
		// Any previous animator is taken off the stage before a new one is made, so only one is
		// attached at a time.
		if (messageBox != null) {
			messageBox.remove();
			messageBox = null;
		}
		messageBox = new DealAnimator(context.game);
		addActor(messageBox);
		messageBox.startDealing(nextName);
		// nextName must be seated; an unknown name gives -1, the value other handlers check for,
		// and that cannot index seats.
		seats[seatIndexOf(nextName)].startCountdown(pot);
	}

	/**
	 * The error code is ignored; the message is shown followed by the sender's name.
	 */
	public void showErrorMessage(byte error, String fromName, String message) {
		context.dialog.showWaitingFor(message + " lỗi " + fromName);
	}

	/**
	 * Empty override, so this screen draws nothing extra.
	 */
	@Override
	public void drawExtras(com.badlogic.gdx.graphics.g2d.Batch sprite) {
	}

	/**
	 * delay is not used; the task is queued with Gdx.app.postRunnable and runs on the render
	 * thread at the next frame.
	 */
	@Override
	public void scheduleTurn(String name, int delay, int value) {
		com.badlogic.gdx.Gdx.app.postRunnable(new ShowBetInfoWithTypeTask(this, name, value));
	}

	/**
	 * Hides the action buttons, stops the last actor's countdown, plays one of two sounds and
	 * shows content, pot and tag in tableView's lost message. Before that, seat 0's hand and main
	 * cards are merged into one array that is passed to ChanLogic.sortListCard.
	 */
	public void onPlayerTakeCard(String content, int pot, String tag) {
		eatButton.setVisible(false);
		downButton.setVisible(false);
		playButton.setVisible(false);
		chiuButton.setVisible(false);
		seats[seatIndexOf(lastActor)].setCountingDown(false);
		// nextInt(2) gives 0 or 1, so one of the two sounds always plays.
		int r = random.nextInt(2);
		if (r == 0) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton42);

		} else if (r == 1) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton43);

		}

		int[] values = seats[0].handGroup.getSortedValues();
		for (int i = 0; i < ((BaseTableActor) seats[0]).mainCards.getSortedValues().length; i++)
			values = RTL.insertArray(values, ((BaseTableActor) seats[0]).mainCards.getSortedValues()[i]);
		ChanLogic.sortListCard(values);
		tableView.showLostMessage(content, pot, tag);
	}

	/**
	 * When content is seat 0, its down and turnEnded flags are cleared and pushed to the buttons.
	 * Then that seat's countdown stops, the countdown music pauses and the turn passes to toName.
	 * nextInt(4) has four outcomes but only three have a sound, so one time in four nothing plays.
	 */
	@Override
	public void onSeatUpdate(String content, String toName) {
		if (seatIndexOf(content) == 0) {
			canDown = false;
			turnEnded = false;
			updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);
		}
		seats[seatIndexOf(content)].setCountingDown(false);

		PokerTable.getInstance().countdownMusic.pause();
		startSeatTurn(toName, null);
		int r = random.nextInt(4);
		if (r == 0) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton31);

		} else if (r == 1) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton32);

		} else if (r == 2) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton33);

		}
	}

	/**
	 * Action flags shared by every handler. Each handler sets them for the current case and hands
	 * them to updateActionButtons, which reads its arguments by position, not by name.
	 */
	private boolean turnEnded;
	private boolean canDown, canEat, canPlayCard, canChiu;

	/**
	 * Plays a sound chosen from the card's value and type. When both names and the card are valid,
	 * it removes selectedCard from the layout of each seat whose turn flag is set and gives the
	 * turn back to content. If content is seat 0, canEat is the only flag left on, and because
	 * canEat is the third argument it enables playButton.
	 */
	@Override
	public void onSeatCounter(String content, String toName, int selectedCard) {
		super.onSeatCounter(content, toName, selectedCard);

		int me = seatIndexOf(content);
		int player = seatIndexOf(toName);
		int r = random.nextInt(2);
		// Value 1 always takes this branch, while values 8 and 9 take it only when their type is
		// not 1. Example: value 9 with type 0 plays sitButton or tableButton44.
		if (ChanLogic.getValue(selectedCard) == 1 || (ChanLogic.getValue(selectedCard) == 9 && ChanLogic.getType(selectedCard) != 1)
				|| (ChanLogic.getValue(selectedCard) == 8 && ChanLogic.getType(selectedCard) != 1)) {
			if (r == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().sitButton);

			} else {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton44);

			}

		} else {

			// r == 0 plays nothing, so other cards get tableButton27 half the time.
			if (r == 0);
			else if (r == 1) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton27);
			}

		}

		// The sounds above play even for an unknown name or a card of -1; only the layout and turn
		// changes are skipped.
		if (me == -1 || player == -1 || selectedCard == -1) {
			return;
		}
		// Any failure below is printed and the rest of the block is skipped.
		try {
			for (int i = 0; i < seats.length; i++) {
				if (seats[i].isTurnFlagAlt()) {

					cardGroups[i].removeValue(selectedCard);
				}
			}

			startSeatTurn(content, null);
			if (me == 0) {
				turnEnded = false;
				canDown = false;
				canPlayCard = false;
				canChiu = false;
				canEat = true;
				updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles a card put out by content. It picks a sound, moves the card from the right hand into
	 * that seat's layout, marks it as the newest card and sets the flags for toName.
	 */
	@Override
	public void onCardsDealt(String content, String toName, int[] source) {

		PokerTable.getInstance().playDealSound();

		// source[0] is the card. It is also stored in selectedSeat, which onSeatCount compares
		// against and onSeatExtra uses to judge chíu.
		int selectedCard = source[0];
		int me = seatIndexOf(content);
		currentName = content;
		selectedSeat = source[0];
		turnLocked = false;
		if (me == 0) {
			playedCards.add(selectedCard);
		}

		// The sound is chosen from fixed value/type pairs first, then from a card matching the
		// last main card's value, then from a red check on the layout, and otherwise at random.
		// Exceptions are caught and ignored: an empty mainCards, for example, gives index -1, so
		// no sound plays but the card still moves.
		try {
			if (ChanLogic.getValue(selectedCard) == 8 && ChanLogic.getType(selectedCard) == 1) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton01);

			} else if (ChanLogic.getValue(selectedCard) == 2 && ChanLogic.getType(selectedCard) == 2) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton46);

			} else if (ChanLogic.getValue(selectedCard) == 6 && ChanLogic.getType(selectedCard) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton47);

			} else if (ChanLogic.getValue(selectedCard) == 4 && ChanLogic.getType(selectedCard) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton48);

			} else if (ChanLogic.getValue(selectedCard) == 5 && ChanLogic.getType(selectedCard) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton49);

			} else if (ChanLogic.getValue(selectedCard) == 5 && ChanLogic.getType(selectedCard) == 1) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton50);

			} else if (ChanLogic.getValue(selectedCard) == 7 && ChanLogic.getType(selectedCard) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton51);

			} else if (ChanLogic.getValue(selectedCard) == 8 && ChanLogic.getType(selectedCard) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton52);

			} else if (ChanLogic.getValue(selectedCard) == ChanLogic.getValue(((BaseTableActor) seats[me]).mainCards.getValues()[((BaseTableActor) seats[me]).mainCards
					.getValues().length - 1])) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton45);

			} else if (ChanLogic.haveRed(cardGroups[me].getValues())) {
				if (ChanLogic.isRed(selectedCard)) {
					PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton30);

				}

			} else {
				// 0 plays the per-value sound for values 2 to 9. 1 plays tableButton28 only if the
				// layout already holds more than two cards. 2 and 3 play nothing.
				int r = random.nextInt(4);
				if (r == 0) {
					switch (ChanLogic.getValue(selectedCard)) {
					case 2:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton41);

						break;
					case 3:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton38);

						break;
					case 4:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton40);

						break;
					case 5:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton37);

						break;
					case 6:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton36);

						break;
					case 7:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton39);

						break;
					case 8:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton34);

						break;
					case 9:
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton35);

						break;
					}
				} else if (r == 1) {
					if (cardGroups[me].size() > 2)
						PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton28);
				}

			}
		} catch (Exception e) {

		}
		// Earlier cards in the layout go back to face up and normal scale, so only the card added
		// below stays marked.
		for (int i = 0; i < cardGroups[me].size(); i++) {
			cardGroups[me].getCard(i).setFaceUp(true);
			cardGroups[me].getCard(i).setScale(1);
		}

		if (me != 0) {
			seats[me].handGroup.removeValue(selectedCard);
		}

		// If seat 0's hand holds the card, it is moved from seat 0's hand after sorting, even when
		// another seat played it; otherwise it moves from the playing seat's hand.
		if (seats[0].handGroup.findCard(selectedCard) != null) {
			((BaseTableActor) seats[0]).sortCards();
			seats[0].moveCardGroup(seats[0].handGroup, cardGroups[me], selectedCard, false);
		} else {
			seats[me].moveCardGroup(seats[me].handGroup, cardGroups[me], selectedCard, false);
		}

		// The newest card is the last one; setFaceUp(false) with scale 1.2 is the mark used
		// throughout this class.
		if (cardGroups[me].size() > 0) {
			cardGroups[me].getCard(cardGroups[me].size() - 1).setFaceUp(false);
			cardGroups[me].getCard(cardGroups[me].size() - 1).setScale(1.2f);
		}

		// Chíu is judged against seat 0's hand for any seat's card. When seat 0 was the last
		// actor, only the flag is cleared below, and chiuButton keeps the state given here until
		// updateActionButtons runs.
		updateChiuEnabled(selectedCard);

		if (seatIndexOf(lastActor) == 0) {
			canChiu = false;
		}
		if (seatIndexOf(content) == 0) {
			((BaseTableActor) seats[0]).sortCards();
		}
		startSeatTurn(toName, null);
		// If content and toName are the same, that seat moves again, with down on and play off;
		// otherwise play is on. turnEnded is set in both cases.
		if (content.equals(toName)) {
			canDown = true;
			turnEnded = true;
			canPlayCard = false;
		} else {
			turnEnded = true;
			canPlayCard = true;
			canDown = false;
		}

		// Buttons are refreshed only when the next turn is seat 0's.
		if (seatIndexOf(toName) == 0) {
			updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);
		}
	}

	/**
	 * Runs the base turn start, then recomputes flags only while resetPending is set. When toName
	 * is the dealer, compared without case, seat 0 holding 20 cards gives eat, and any other count
	 * gives play. Any other name turns everything off. canDown is then forced off whatever branch
	 * ran, and the buttons update only if seat 0's turn flag is set.
	 */
	@Override
	public void startSeatTurn(String toName, Packet packet) {
		super.startSeatTurn(toName, packet);
		if (resetPending) {
			if (toName
					.toLowerCase()
					.equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
				if (getCardCount() == 20) {
					canEat = true;

					turnEnded = false;
					canPlayCard = false;
					canDown = true;
				} else {
					canEat = false;

					turnEnded = true;
					canPlayCard = true;
					canDown = false;
				}
			} else {
				canEat = false;
				turnEnded = false;
				canPlayCard = false;
				canDown = false;
			}
			canDown = false;
			if (seats[0].isTurnFlagAlt()) {
				updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);
			}
		}
	}

	/**
	 * Empty override, so this event changes nothing on this table.
	 */
	@Override
	public void setSeatCards(String content, int[] source) {
	}

	/**
	 * Rebuilds the table from the packet after the base handling. Each of extraData players gives
	 * a name, played cards, a skipped list, a selection list and two runs of card groups. Then
	 * come the turn value, the marked card with two names, and a status byte. Each read takes the
	 * next bytes of the stream, so the order must match what the sender wrote.
	 */
	@Override
	public void onSeatMarker(Packet packet, String content, int marker, byte extraData) {
		super.onSeatMarker(packet, content, marker, extraData);
		changeTurnButton.setVisible(false);
		try {
			for (int i = 0; i < extraData; i++) {
				int me = seatIndexOf(packet.getInput().readUTF());
				seats[me].setTurnFlag(true);
				// The seat's hand gets 19 face-down placeholders.
				dealSeat(19, me);

				int count = packet.getInput().readByte();
				for (int j = 0; j < count; j++) {
					cardGroups[me].addValue(packet.getInput().readByte());
				}
				cardGroups[me].setFaceUp(true);
				// skipped: values not used here
				int count2 = packet.getInput().readByte();
				for (int j = 0; j < count2; j++) {
					packet.getInput().readByte();
				}

				// Selection list: a count byte, then that many card bytes; passed second to
				// applySelection.
				ArrayList<Byte> listSelected = new ArrayList<Byte>();
				int listSelectedSize = packet.getInput().readByte();
				for (int j = 0; j < listSelectedSize; j++) {
					listSelected.add(packet.getInput().readByte());
				}

				// Two runs, each a group count followed by, for every group, a length byte and
				// that many card bytes, all flattened into one list. Example: bytes 2, 3,a,b,c,
				// 1,d give the cards a, b, c, d.
				ArrayList<Byte> listSelected2 = new ArrayList<Byte>();
				byte chi = packet.getInput().readByte();
				for (int k = 0; k < chi; k++) {
					byte chiToi = packet.getInput().readByte();
					for (int o = 0; o < chiToi; o++) {
						listSelected2.add(packet.getInput().readByte());
					}
				}

				byte chi2 = packet.getInput().readByte();
				for (int k = 0; k < chi2; k++) {
					byte chiToi = packet.getInput().readByte();
					for (int o = 0; o < chiToi; o++) {
						listSelected2.add(packet.getInput().readByte());
					}
				}

				// Byte values widen to int on copy, so negative bytes stay negative.
				int[] result = new int[listSelected2.size()];
				for (int j = 0; j < result.length; j++) {
					result[j] = listSelected2.get(j);
				}

				int[] result2 = new int[listSelected.size()];
				for (int j = 0; j < result2.length; j++) {
					result2[j] = listSelected.get(j);
				}

				((BaseTableActor) seats[me]).applySelection(result, result2);
			}
			// After the player loop come the turn value and then the marked card; -1 means no
			// card, and then no names follow.
			updateTurn(packet.getInput().readByte());
			selectedSeat = packet.getInput().readByte();
			if (selectedSeat != -1) {
				String player = packet.getInput().readUTF();
				String nextPlayer = packet.getInput().readUTF();
				// Same rule as in onCardsDealt: the same name twice turns down on, different names
				// turn play on.
				if (player.equals(nextPlayer)) {
					canDown = true;
					turnEnded = true;
					canPlayCard = false;
				} else {
					turnEnded = true;
					canPlayCard = true;
					canDown = false;
				}

				// The marked card, if it is still in that player's layout, is enlarged like a
				// newest card.
				if (cardGroups[seatIndexOf(player)].findCard(selectedSeat) != null) {
					cardGroups[seatIndexOf(player)].findCard(selectedSeat).setScale(1.2f);
				}
			}

			// Status byte 5 shows the waiting message in tableView.
			if (packet.getInput().readByte() == 5) {
				tableView.showWaitingFor("Có nhà đang báo ù!");
			}

			startTurn(content, marker);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows all five action buttons and enables each from one argument, by position: eat to
	 * eatButton, down to downButton, play to playButton, draw to drawButton, chiu to chiuButton.
	 * Every caller here passes (turnEnded, canDown, canEat, canPlayCard, canChiu), so turnEnded
	 * drives eatButton, canEat drives playButton and canPlayCard drives drawButton.
	 */
	protected void updateActionButtons(boolean eat, boolean down, boolean play, boolean draw, boolean chiu) {
		eatButton.setVisible(true);
		downButton.setVisible(true);
		playButton.setVisible(true);
		drawButton.setVisible(true);
		chiuButton.setVisible(true);
		if (eat) {
			eatButton.setDisabled(false);
		} else {
			eatButton.setDisabled(true);
		}
		if (down) {
			downButton.setDisabled(false);
		} else {
			downButton.setDisabled(true);

		}
		if (play) {
			playButton.setDisabled(false);
		} else {
			playButton.setDisabled(true);

		}

		if (draw) {
			drawButton.setDisabled(false);
		} else {
			drawButton.setDisabled(true);

		}
		if (chiu) {
			chiuButton.setDisabled(false);
			// blink the button three times
			com.badlogic.gdx.scenes.scene2d.actions.SequenceAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
					com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0, .1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1, .1f),
					com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0, .1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1, .1f),
					com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0, .1f), com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(1, .1f));
			// The sequence has six steps of 0.1 s, 0.6 s in all, and ends at full alpha.
			chiuButton.addAction(action);
		} else chiuButton.setDisabled(true);
	}

	/**
	 * After the base call, clears per-round state and all cards, then reads a stage byte, the next
	 * player's name and a turn value. With an animator, the deal plays and FinishRoundTask
	 * finishes it with cardsToMove and the next player. Without one, seat 0's hand is set at once,
	 * the turn starts, and seats with a turn flag get placeholders.
	 */
	@Override
	public void onNewRound(int[] cardsToMove, Packet packet, String[] names) {
		super.onNewRound(cardsToMove, packet, names);
		playedCards.clear();
		selectedSeat = -1;
		canChiu = false;
		changeTurnButton.setVisible(false);

		pileGroup.setVisible(false);
		viewPotButton.setVisible(false);
		try {
			for (int i = 0; i < seats.length; i++) {
				((BaseTableActor) seats[i]).mainCards.clearValues();
				((BaseTableActor) seats[i]).handGroup.clearValues();
			}

			tableView.setVisible(false);
			for (int i = 0; i < 4; i++) {
				cardGroups[i].clearValues();
			}

			byte stage = packet.getInput().readByte();

			String nextPlayer = packet.getInput().readUTF();
			currentTurn = packet.getInput().readByte();
			if (messageBox != null) {
				messageBox.dealCard(stage, turnCount, seatIndexOf(nextPlayer),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new FinishRoundTask(this, cardsToMove,
								nextPlayer)));
			} else {
				((BaseTableActor) seats[0]).handGroup.setValuesAnimated(cardsToMove, true, false,
						false);
				startSeatTurn(nextPlayer, null);
				updateTurn(currentTurn);
				// Starts at 1 because seat 0 got real values above.
				for (int i = 1; i < seats.length; i++) {
					if (seats[i].isTurnFlagAlt()) {
						dealSeat(19, i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills pileGroup with valuesToPile face up at normal scale, marks the last card and shows the
	 * pot button. tableView shows cardsToMove as a roll only when valuesToPile is not empty.
	 */
	public void showPileCards(int[] cardsToMove, int[] valuesToPile) {
		if (valuesToPile.length > 0)
			tableView.showRoll(cardsToMove);

		pileGroup.setValues(valuesToPile);

		for (int i = 0; i < pileGroup.size(); i++) {
			pileGroup.getCard(i).setFaceUp(true);
			pileGroup.getCard(i).setScale(1);
		}

		// The newest pile card is marked only when the pile is not empty.
		if (pileGroup.size() > 0) {
			pileGroup.getCard(pileGroup.size() - 1).setFaceUp(false);
			pileGroup.getCard(pileGroup.size() - 1).setScale(1.2f);
		}

		viewPotButton.setVisible(true);
	}

	/**
	 * Does the same clearing and packet reads as onNewRound (stage, next player, turn), but
	 * without hand values. The animator finishes with FinishRoundSimpleTask; without an animator,
	 * only the turn and placeholders are set. onClearBoard runs first to hide all action buttons.
	 */
	@Override
	public void onSeatsReset(String[] toBeKicked, Packet packet) {
		super.onSeatsReset(toBeKicked, packet);
		selectedSeat = -1;
		playedCards.clear();
		canChiu = false;

		try {
			onClearBoard();

			for (int i = 0; i < seats.length; i++) {
				((BaseTableActor) seats[i]).mainCards.clearValues();
				((BaseTableActor) seats[i]).handGroup.clearValues();
			}

			tableView.setVisible(false);
			pileGroup.setVisible(false);
			viewPotButton.setVisible(false);
			for (int i = 0; i < 4; i++) {
				cardGroups[i].clearValues();
			}
			byte stage = packet.getInput().readByte();

			String nextPlayer = packet.getInput().readUTF();
			currentTurn = packet.getInput().readByte();

			if (messageBox != null) {
				messageBox.dealCard(stage, turnCount, seatIndexOf(nextPlayer),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.run(
								new FinishRoundSimpleTask(this, nextPlayer)));

			} else {
				startSeatTurn(nextPlayer, null);
				updateTurn(currentTurn);
				for (int i = 1; i < seats.length; i++) {
					if (seats[i].isTurnFlagAlt()) {
						dealSeat(19, i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the buttons, stops the last actor's countdown, plays one of two sounds and merges seat
	 * 0's hand and main cards into one list sorted by ChanLogic.sortListCard. action 0 shows that
	 * sorted list with extraData, and 1 and 2 show content with extraData in two other messages.
	 * Any other code shows nothing.
	 */
	public void performTableAction(byte action, String content, int extraData) {
		eatButton.setVisible(false);
		downButton.setVisible(false);
		playButton.setVisible(false);
		chiuButton.setVisible(false);
		seats[seatIndexOf(lastActor)].setCountingDown(false);
		int i = random.nextInt(2);
		if (i == 0) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton42);

		} else if (i == 1) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton43);

		}

		int[] values = seats[0].handGroup.getSortedValues();
		for (int j = 0; j < ((BaseTableActor) seats[0]).mainCards.getSortedValues().length; j++)
			values = RTL.insertArray(values,
					((BaseTableActor) seats[0]).mainCards.getSortedValues()[j]);
		int[] sorted = ChanLogic.sortListCard(values);
		if (action == 0) {
			tableView.showRollAfter(sorted,extraData);
		} else  if (action == 1) {
			tableView.showWaitingForTime(content,extraData);
		} else if (action == 2) {
			tableView.showCountdownMessage( content, extraData );
		}
	}

	/**
	 * Fills seat index's hand with n values of -1 through the animated setter; every call in this
	 * class passes n = 19.
	 */
	@Override
	protected void dealSeat(int n, int index) {
		// face-down placeholder cards
		int[] values = new int[n];
		for (int i = 0; i < values.length; i++) {
			values[i] = -1;
		}
		((BaseTableActor) seats[index]).handGroup.setValuesAnimated(values, true, false, false);
	}

	/**
	 * Handles a card taken by content. Every layout's scale is reset, content's layout is turned
	 * face up with its last card marked, and extra goes to that seat's onChipsChanged. For seat 0
	 * the flags become (true, true, false, false, false), so only eatButton and downButton are
	 * enabled. For any other seat, extra is stored in selectedSeat.
	 */
	@Override
	public void onSeatCount(String content, int extra) {
		super.onSeatCount(content, extra);

		int me = seatIndexOf(content);
		PokerTable.getInstance().playDealSound();

		if (me != -1) {
			for (int i = 0; i < cardGroups.length; i++) {
				for (int j = 0; j < cardGroups[i].size(); j++) {
					cardGroups[i].getCard(j).setScale(1);
				}
			}

			for (int i = 0; i < cardGroups[me].size(); i++) {
				cardGroups[me].getCard(i).setFaceUp(true);
				cardGroups[me].getCard(i).setScale(1);
			}
			seats[me].onChipsChanged(extra, false);

			cardGroups[me].getCard(cardGroups[me].size() - 1).setFaceUp(false);
			cardGroups[me].getCard(cardGroups[me].size() - 1).setScale(1.2f);

			// The turn value drops by one, for example from 12 to 11, and is redisplayed through
			// updateTurn.
			currentTurn--;
			updateTurn(currentTurn);

			if (me == 0) {
				canEat = false;
				turnEnded = true;
				canPlayCard = false;
				canDown = true;
				canChiu = false;
				updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);
				((BaseTableActor) seats[0]).sortCards();
			} else {
				selectedSeat = extra;
			}

			// Runs after updateActionButtons, so it can re-enable chiuButton right after the call
			// above disabled it.
			updateChiuEnabled(extra);
		}

		// Also reached for an unknown name. tableButton29 plays only when seat 0 takes a card that
		// ChanLogic.compare matches with selectedSeat; otherwise the value/type sounds apply.
		if (me == 0 && ChanLogic.compare(selectedSeat, extra)) {
			PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton29);

		} else {

			if (ChanLogic.getValue(extra) == 8 && ChanLogic.getType(extra) == 1) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton01);

			} else if (ChanLogic.getValue(extra) == 2 && ChanLogic.getType(extra) == 2) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton46);

			} else if (ChanLogic.getValue(extra) == 6 && ChanLogic.getType(extra) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton47);

			} else if (ChanLogic.getValue(extra) == 4 && ChanLogic.getType(extra) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton48);

			} else if (ChanLogic.getValue(extra) == 5 && ChanLogic.getType(extra) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton49);

			} else if (ChanLogic.getValue(extra) == 5 && ChanLogic.getType(extra) == 1) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton50);

			} else if (ChanLogic.getValue(extra) == 7 && ChanLogic.getType(extra) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton51);

			} else if (ChanLogic.getValue(extra) == 8 && ChanLogic.getType(extra) == 0) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton52);

			}

		}
	}

	/**
	 * Applies source to the seat's selection with its pendingIndexes; a four-card source first
	 * adds source[0] to the indexes, and unknown names are ignored. For seat 0 each card also
	 * leaves the hand, which is then sorted. A four-card source plays the chíu sound and shows the
	 * message over the seat.
	 */
	@Override
	public void onSeatCards(String content, int[] source) {
		super.onSeatCards(content, source);

		int seatIndex = seatIndexOf(content);

		if (seatIndex != -1) {
			int[] indexes = ((BaseTableActor) seats[seatIndex]).pendingIndexes;

			if (source.length == 4) {
				indexes = RTL.insertArray(indexes, source[0]);
			}
			((BaseTableActor) seats[seatIndex]).applySelection(source, indexes);

			if (seatIndex == 0) {
				for (int i = 0; i < source.length; i++) {
					seats[seatIndex].handGroup.removeValue(source[i]);
				}
				((BaseTableActor) seats[0]).sortCards();
			}

			if (source.length == 4) {
				PokerTable.getInstance().playSound(PokerTable.getInstance().tableButton56);

				((BaseTableActor) seats[seatIndex]).showMessage2("Chíu");
			}
		}
	}

	/**
	 * Shows the pot button, sets the turn value to 0 and posts ResultTask with the packet, so the
	 * result is handled on the render thread.
	 */
	@Override
	public void onGameResult(Packet packet) {
		super.onGameResult(packet);
		viewPotButton.setVisible(true);
		updateTurn(0);
		com.badlogic.gdx.Gdx.app.postRunnable(new ResultTask(this, packet));
	}

	/**
	 * The else belongs to the inner if, so while resetPending is set, changeTurnButton keeps its
	 * state. Otherwise the button shows only for the dealer, with a case-sensitive name compare,
	 * unlike startSeatTurn.
	 */
	@Override
	public void updateCurrentPlayer(String nextContent) {
		super.updateCurrentPlayer(nextContent);
		if(!resetPending)
		if(PokerTable.getInstance().dealer.name.equals(nextContent))
			changeTurnButton.setVisible( true );
		else
			changeTurnButton.setVisible(false);
	}
	/**
	 * Same rule as updateCurrentPlayer.
	 */
	@Override
	public void onTurnChanged(String nextContent) {
		super.onTurnChanged(nextContent);
		if(!resetPending)
		if(PokerTable.getInstance().dealer.name.equals(nextContent))
			changeTurnButton.setVisible( true );
		else
			changeTurnButton.setVisible(false);
	}

	/**
	 * Restores seat 0's state from the packet: hand values, its layout, a skipped list, selection
	 * indexes and the two card-group runs. This matches one player's entry in onSeatMarker, with
	 * the hand in place of the name. Exceptions are swallowed, so a short packet leaves the state
	 * partly updated and the buttons unchanged.
	 */
	@Override
	public void onSeatExtra(Packet packet) {
		super.onSeatExtra(packet);
		onClearBoard();
		resetPending = true;
		seats[0].setTurnFlag(true);
		try {
			int count2 = packet.getInput().readByte();
			int[] list2 = new int[count2];
			for (int i2 = 0; i2 < count2; i2++) {
				list2[i2] = packet.getInput().readByte();
			}
			((BaseTableActor) seats[0]).handGroup.setValuesAnimated(list2, true, false, false);

			int count = packet.getInput().readByte();
			for (int i = 0; i < count; i++) {
				cardGroups[0].addValue(packet.getInput().readByte());
			}
			cardGroups[0].setFaceUp(true);
			// skipped: values not used here
			int count3 = packet.getInput().readByte();
			for (int i = 0; i < count3; i++) {
				packet.getInput().readByte();
			}
			ArrayList<Byte> listSelected = new ArrayList<Byte>();
			int listSelectedSize = packet.getInput().readByte();
			for (int j = 0; j < listSelectedSize; j++) {
				listSelected.add(packet.getInput().readByte());
			}

			ArrayList<Byte> listSelected2 = new ArrayList<Byte>();
			byte chi = packet.getInput().readByte();
			for (int k = 0; k < chi; k++) {
				byte chiToi = packet.getInput().readByte();
				for (int o = 0; o < chiToi; o++) {
					listSelected2.add(packet.getInput().readByte());
				}
			}

			byte chi2 = packet.getInput().readByte();
			for (int k = 0; k < chi2; k++) {
				byte chiToi = packet.getInput().readByte();
				for (int o = 0; o < chiToi; o++) {
					listSelected2.add(packet.getInput().readByte());
				}
			}

			int[] result = new int[listSelected2.size()];
			for (int j = 0; j < result.length; j++) {
				result[j] = listSelected2.get(j);
			}

			int[] result2 = new int[listSelected.size()];
			for (int j = 0; j < result2.length; j++) {
				result2[j] = listSelected.get(j);
			}
			((BaseTableActor) seats[0]).applySelection(result, result2);
			// Chíu is judged from the last stored card; -1 means none, and the flag stays off.
			if (selectedSeat != -1) {
				updateChiuEnabled(selectedSeat);
			} else {
				canChiu = false;
			}
			// With 20 cards, eat is on and down, play and turnEnded are off; with any other count
			// only canEat is cleared.
			if (getCardCount() == 20) {
				canEat = true;
				canDown = false;
				turnEnded = false;
				canPlayCard = false;
			} else {
				canEat = false;
			}

			// If seat 0 was not the last actor, every flag except canChiu is switched off.
			if (seatIndexOf(lastActor) != 0) {
				turnEnded = false;
				canDown = false;
				canEat = false;
				canPlayCard = false;
			}
			updateActionButtons(turnEnded, canDown, canEat, canPlayCard, canChiu);

		} catch (Exception e) {

		}
	}

	/**
	 * Stores the value at once but posts the label update, so the screen shows it on the next
	 * frame on the render thread.
	 */
	void updateTurn(int turnValue) {
		currentTurn = turnValue;
		com.badlogic.gdx.Gdx.app.postRunnable(new UpdateRaiseLabelTask(this,
				turnValue));
	}

	/**
	 * Creates the four action buttons and changeTurnButton after the base setup. Final layout,
	 * with Display.width 800 and chiuButton 100 wide: chiuButton at x 300, eatButton ending at
	 * 300, downButton starting at 400 and playButton right after it, all at y -5.
	 */
	@Override
	protected void createProgressBar() {
		super.createProgressBar();

		eatButton = new EatButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Ăn bài",
				GameAssets.getInstance().defaultFont, Color.WHITE);
		addActor(eatButton);
		chiuButton = new SkipButton2(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Chíu",
				GameAssets.getInstance().defaultFont, Color.WHITE);
		addActor(chiuButton);
		downButton = new ResetButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Dưới",
				GameAssets.getInstance().defaultFont, Color.WHITE);
		addActor(downButton);
		playButton = new PlayCardButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Đánh",
				GameAssets.getInstance().defaultFont, Color.WHITE);
		addActor(playButton);
		// Only the y of -5 matters here: eatButton reads it below, and x is set again once
		// downButton is placed.
		playButton.setPosition(eatButton.getX() + eatButton.getWidth() + 10, -5);

		chiuButton.setPosition(Display.width / 2 - chiuButton.getWidth(), -5);

		eatButton.setPosition(chiuButton.getX() - eatButton.getWidth(), playButton.getY());
		downButton.setPosition(Display.width / 2, playButton.getY());
		playButton.setPosition(downButton.getX() + downButton.getWidth(), playButton.getY());
		startButton.setPosition(Display.width / 2 - startButton.getWidth() / 2, startButton.getY());

		changeTurnButton = new ConfirmButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Đổi luật",
				GameAssets.getInstance().defaultFont, Color.WHITE);

		// Sits just right of centre on startButton's row, hidden until updateCurrentPlayer or
		// onTurnChanged shows it for the dealer.
		changeTurnButton.setPosition(Display.width / 2 + 10, startButton.getY());
		changeTurnButton.setVisible( false );
		addActor(changeTurnButton);
	}

	/**
	 * Hides all five action buttons and changeTurnButton after the base clear.
	 */
	@Override
	public void onClearBoard() {
		super.onClearBoard();
		eatButton.setVisible(false);
		downButton.setVisible(false);
		playButton.setVisible(false);
		drawButton.setVisible(false);
		chiuButton.setVisible(false);
		changeTurnButton.setVisible( false );
	}

	@Override
	protected void onSetup() {
		super.onSetup();
	}

	/**
	 * Returns the screen to an empty table. It hides the pile views, clears played cards, the turn
	 * value and the animator, and empties every seat and layout with its turn flag. It then clears
	 * the dealing flag, hides the buttons and posts ClearActionsTask for the render thread.
	 */
	@Override
	public void resetBoard() {
		super.resetBoard();
		pileGroup.setVisible(false);
		viewPotButton.setVisible(false);
		playedCards.clear();
		updateTurn(0);
		if (messageBox != null) {
			messageBox.remove();
			messageBox = null;
		}

		tableView.setVisible(false);
		for (int i = 0; i < seats.length; i++) {
			((BaseTableActor) seats[i]).mainCards.clearValues();
			((BaseTableActor) seats[i]).handGroup.clearValues();
			seats[i].setTurnFlag(false);
		}

		for (int i = 0; i < 4; i++) {
			cardGroups[i].clearValues();
		}

		PokerTable.getInstance().isDealing = false;
		onClearBoard();
		com.badlogic.gdx.Gdx.app.postRunnable(new ClearActionsTask(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// The seat count and array are set before layoutSeats and the seat loop. initCardGroups
		// runs before any seat is added, so the layouts draw below the seats.
		seatCount = 4;
		seats = new BaseTableActor[seatCount];
		layoutSeats();
		onDispose();
		initCardGroups();

		for (int i = 0; i < seatCount; i++) {

			seats[i] = new BaseTableActor(i, this);
			seats[i].setPosition(seatPositions[i].x, seatPositions[i].y);
			addActor(seats[i]);
		}
	}

	/**
	 * Centres the background sprite on the display using its own size.
	 */
	@Override
	protected void createBackground() {
		background = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.getInstance().chieuRegion);
		background.setPosition(Display.width / 2 - background.getWidth() / 2,
				Display.height / 2 - background.getHeight() / 2);
	}
}
