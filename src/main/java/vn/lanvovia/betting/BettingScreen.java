/*
 * Runs the betting layer of a card table screen: it builds five action buttons, each holding a
 * check box, plus a return button, a central pot and a row of side chip stacks, and it reacts to
 * server packets that change seat bets, money, turns and results. Room, seat and seat-packet
 * events add the reported amount to a seat's bet and set an action code chosen by mode, then read
 * the next player's name from the packet and pass it to startSeatTurn. resetSeats sweeps every bet
 * into the pot and splits it into successive chip stacks by contribution level, and showWinnerSeat
 * later pays those stacks out. getMaxBet, getMaxRaise, setBetValue and updateBetLimit derive the
 * allowed bet from seat 0's money and the other seats, and onBetSliderMoved reads the checked1 to
 * checked5 flags to choose which packet to send. Deferred UI work is queued with
 * Gdx.app.postRunnable so it runs on the application thread at the next frame.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.net.Packet;
import vn.lanvovia.table.ChipPile;
import vn.lanvovia.utils.MyButton;

public class BettingScreen extends BaseTable {

	/**
	 * Width of each action button and also the horizontal step between them, so the five buttons
	 * sit edge to edge at x = 7, 197, 387, 577 and 767.
	 */
	private static float BUTTON_WIDTH = 190;

	/**
	 * Incremented once per room event that matches an occupied seat; onNewRound and onSeatsReset
	 * set it back to 0.
	 */
	protected int roundCount;

	protected MyButton button1;
	protected MyButton button2;
	protected MyButton button3;
	protected MyButton button4;
	protected MyButton button5;

	public MyButton returnButton;

	/**
	 * Flags read by onBetSliderMoved to pick the packet to send; setControlsVisible clears all
	 * five whenever its second argument is false.
	 */
	protected boolean checked1, checked2, checked3, checked4, checked5;
	protected CheckBox checkBox1;
	protected CheckBox checkBox2;
	protected CheckBox checkBox3;
	protected CheckBox checkBox4;
	protected CheckBox checkBox5;
	protected Label hintLabel;

	/**
	 * Recomputed by showBetSlider and setBetValue as getMaxRaise capped at the table phase.
	 */
	int minRaise;

	boolean waiting;

	/**
	 * Set to 1 in createProgressBar before the button labels are looked up; it indexes the label
	 * arrays and picks between paired action codes (7/8, 0/2, 3/4, 5/6) in the event handlers.
	 */
	protected int mode;

	/**
	 * setupChips fills each slot; it needs at least three slots, since only indices 3 and up are
	 * positioned inside a try block.
	 */
	protected ChipPile[] chipStacks;

	/**
	 * Central pile that resetSeats gathers all seat bets into before splitting them out.
	 */
	public ChipPile pot;

	public boolean ended;

	protected long startTime2;

	/**
	 * Last value accepted by setBetValue after clamping and rounding.
	 */
	int bet;

	Sprite girlSprite;

	Group popup;

	Label betLabel;

	/**
	 * Amount to call from the previous updateBetLimit call, so checked4 survives only while that
	 * amount stays the same.
	 */
	protected int lastDiff = 0;

	public BettingScreen(MainScreen mainscreen) {
		super(mainscreen);
	}

	// Moves the bets into the pot, then splits it into chip stacks by contribution level
	@Override
	protected void resetSeats() {
		// The phase is reset to twice the round number, the same floor that onRoomEvent applies.
		PokerTable.getInstance().phase = PokerTable.getInstance().round * 2;

		// Filling starts at the stack findActiveSeat picks, so stacks filled in earlier rounds are
		// kept.
		int stackIndex = findActiveSeat();

		// Bets from occupied seats go in with the third argument false and bets left on empty
		// seats with true; each seat's bet is cleared once moved so it is not counted twice.
		for (int i = 0; i < seatCount; i++) {
			if (seats[i].isOccupied()) {
				if (seats[i].getBet() > 0) {
					pot.addChips(seats[i].getBet(), seats[i].getName(), false);
					seats[i].clearBet();
				}
			} else {
				if (!seats[i].isOccupied()) {
					if (seats[i].getBet() > 0) {
						pot.addChips(seats[i].getBet(), seats[i].getName(), true);
						seats[i].clearBet();
					}
				}
			}
		}

		// The full pot total is shown before it is split up.
		pot.showAmount(pot.total);

		pot.compact();

		// Each pass peels one contribution level into the next stack. With pot entries A 100, B
		// 100 and C 40, smallest is 40: 120 goes to stack k and each entry loses 40; the next pass
		// moves A 60 and B 60 (120) to stack k+1. Capped entries give only min(smallest, own
		// amount). The loop ends only when pot.chips is empty.
		while (!pot.chips.isEmpty()) {
			int smallest = pot.smallestChips();

			int amount = 0;
			for (int i = 0; i < pot.chips.size(); i++) {
				if (pot.chips.get(i).capped) {
					amount += smallest > pot.chips.get(i).amount ? pot.chips.get(i).amount : smallest;
				} else  {
					amount += smallest;
				}
			}
			// The whole level total is moved first; the loop below then records each name's share
			// in the target stack and removes it from the pot entry.
			pot.moveChipsTo(amount, chipStacks[stackIndex], this);

			for (int i = 0; i < pot.chips.size(); i++) {
				if (pot.chips.get(i).capped) {
					int divided = smallest > pot.chips.get(i).amount ? pot.chips.get(i).amount : smallest;
					chipStacks[stackIndex].storeChips(divided, pot.chips.get(i).name, false);
					pot.removeChips(pot.chips.get(i).name, divided);
				} else {
					chipStacks[stackIndex].storeChips(smallest, pot.chips.get(i).name, false);
					pot.removeChips(pot.chips.get(i).name, smallest);
				}
			}

			pot.compact();

			// Each contribution level goes to its own stack.
			stackIndex++;
		}
	}

	public void setupChips() {

		// Stacks are added from last to first, so lower indices are added later and drawn over
		// higher ones.
		for (int i = chipStacks.length - 1; i >= 0; i--) {
			chipStacks[i] = new ChipPile();
			addActor(chipStacks[i]);
		}

		// Stacks 0 to 2 form a row 90 px above the centre at x offsets 0, -80 and +80; stacks 3 to
		// 8 alternate right and left at ±190 px, 80, 40 and 0 px above the centre.
		chipStacks[0].setPosition(Display.screenWidth / 2, Display.screenHeight / 2 + 90);
		chipStacks[1].setPosition(Display.screenWidth / 2 - 80, Display.screenHeight / 2 + 90);
		chipStacks[2].setPosition(Display.screenWidth / 2 + 80, Display.screenHeight / 2 + 90);
		// A shorter array ends this block at its first missing index; the exception is swallowed
		// and the remaining setup still runs.
		try {
			chipStacks[3].setPosition(Display.screenWidth / 2 + 190, Display.screenHeight / 2 + 80);
			chipStacks[4].setPosition(Display.screenWidth / 2 - 190, Display.screenHeight / 2 + 80);
			chipStacks[5].setPosition(Display.screenWidth / 2 + 190, Display.screenHeight / 2 + 40);
			chipStacks[6].setPosition(Display.screenWidth / 2 - 190, Display.screenHeight / 2 + 40);
			chipStacks[7].setPosition(Display.screenWidth / 2 + 190, Display.screenHeight / 2 + 0);
			chipStacks[8].setPosition(Display.screenWidth / 2 - 190, Display.screenHeight / 2 + 0);
		} catch (Exception e) {

		}

		pot = new ChipPile();
		pot.setPosition(Display.screenWidth / 2, Display.screenHeight / 2);
		addActor(pot);
		pot.resetChips();

		if (chipStacks != null) {
			for (int i = 0; i < chipStacks.length; i++) {
				chipStacks[i].resetChips();
			}
		}

		// Refreshes the amount-to-call hint and button state for the cleared bets.
		updateBetLimit(0);
	}

	void resetCheckBoxes() {
		checked1 = false;
		checked2 = false;
		checked3 = false;
		checked4 = false;
		checked5 = false;
		checkBox1.setChecked(false);
		// Clears every pending choice, both the flags and the visible boxes.
		checkBox1.setChecked(false);
		checkBox2.setChecked(false);
		checkBox3.setChecked(false);
		checkBox4.setChecked(false);
		checkBox5.setChecked(false);
	}

	public void refreshLater() {
		// The overlay work is posted so it runs on the application thread at the next frame rather
		// than inside the packet handler.
		Gdx.app.postRunnable(new HideOverlayTask(this));
	}

	/**
	 * Scans every seat, occupied or not, and returns the highest current bet, or 0 when no seat
	 * has bet.
	 */
	protected int getMaxBet() {
		int maxBet = 0;

		for (int i = 0; i < seats.length; i++) {
			if (seats[i].getBet() > maxBet) {
				maxBet = seats[i].getBet();
			}
		}

		return maxBet;
	}

	/**
	 * Bet headroom of a seat is money minus the highest bet plus its own bet, that is, what it
	 * could still add after matching. The result is seat 0's headroom, capped by the best headroom
	 * among occupied seats 1 and up. Example: seat 0 money 500, bet 20, highest bet 100 gives 420;
	 * the best other seat gives 300, so 300 is returned. With no other occupied seat the cap stays
	 * 0, and a negative result is raised to 0.
	 */
	protected int getMaxRaise() {
		int max = 0;
		int emptySeatRaiseLimit, maxRaiseLimit = 0;

		emptySeatRaiseLimit = seats[0].getMoney() - getMaxBet() + seats[0].getBet();

		for (int i = 1; i < seats.length; i++) {
			if (seats[i].isOccupied()) {
				// Since the running best starts at 0, negative headrooms never count.
				if (seats[i].getMoney() - getMaxBet() + seats[i].getBet() >= maxRaiseLimit) {
					maxRaiseLimit = seats[i].getMoney() - getMaxBet() + seats[i].getBet();
				}
			}
		}

		if(maxRaiseLimit >= emptySeatRaiseLimit){
			max = emptySeatRaiseLimit;
		}else{
			max = maxRaiseLimit;
		}

		if (max < 0) {
			max = 0;
		}

		return max;
	}

	// Last filled chip stack, or the next one when a player without a bet already has chips in it
	public int findActiveSeat() {
		int stackIndex = 0;
		// Finds the last non-empty stack before the first empty one: totals [300, 120, 0, ...]
		// give 1, an empty stack 0 gives 0, and all stacks filled gives the last index.
		for (int i = 0; i < chipStacks.length; i++) {
			if (i == 0 && chipStacks[i].total == 0) {
				break;
			} else if (chipStacks[i].total == 0) {
				stackIndex = i - 1;
				break;
			} else if (i == chipStacks.length - 1 && chipStacks[i].total != 0) {
				stackIndex = i;
				break;
			}
		}

		int last = stackIndex;
		boolean added = false;

		// If any occupied seat with no current bet already has an entry in that stack, the stack
		// is treated as closed and filling moves to the next one.
		for (int seatIndex = 0; seatIndex < seatCount; seatIndex++) {
			if (seats[seatIndex].isOccupied() && seats[seatIndex].getBet() == 0) {
				for (int k = 0; k < chipStacks[last].chips.size(); k++) {
					if (seats[seatIndex].getName().equals(chipStacks[last].chips.get(k).name)) {
						added = true;
						break;
					}
				}
			}
		}

		if (added) {
			stackIndex++;
		}

		return stackIndex;

	}

	public void showBetSlider(float min, float max) {
		// The starting value is cut to an int before formatting, so the label shows the whole-chip
		// amount.
		betLabel = new Label(PokerTable.formatChipsShort((long) (int) min), new LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
		// Alignment 1 centres the text across the label width set below.
		betLabel.setAlignment(1);
		popup = new Group();
		// The popup sits directly above button5.
		popup.setPosition(button5.getX(), button5.getY() + button5.getHeight());
		// Vertical slider from min to max with a step of 0.9; BetSliderListener reacts to its
		// changes.
		Slider slider = new Slider(min, max, 0.9f, true, GameAssets.getInstance().gameSkin);
		slider.setPosition(10, 10);
		slider.setHeight(330);
		slider.addListener(new BetSliderListener(this, slider));
		// 20 px nine-patch borders let the backdrop stretch to 130 by 420 without distorting its
		// corners.
		Image image = new Image(new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("bkg_cuoc"), 20, 20, 20, 20));
		image.setPosition(-5, -10);
		image.setSize(130, 420);
		betLabel.setWidth(image.getWidth());
		betLabel.setPosition(-5, image.getHeight() - betLabel.getHeight() - 35);
		popup.addActor(image);
		popup.addActor(slider);
		popup.addActor(betLabel);
		addActor(popup);
		minRaise = getMaxRaise();
		// The opening bet is the smaller of the raise limit and the phase; setBetValue then
		// applies its own rounding and caps.
		if (minRaise > PokerTable.getInstance().phase) {
			minRaise = PokerTable.getInstance().phase;
		}
		setBetValue(minRaise);
	}

	@Override
	public void onRoomEvent(int event, int phase, int global, String name, Packet packet) {
		// The phase becomes the larger of twice the round and the packet value: round 3 gives 6,
		// so phase 4 stays 6 and phase 10 becomes 10.
		if ((PokerTable.getInstance().round * 2) >= phase) {
			PokerTable.getInstance().phase = PokerTable.getInstance().round * 2;
		} else {
			PokerTable.getInstance().phase = phase;
		}

		for (int i = 0; i < seatCount; i++) {
			if (seats[i].isOccupied() && seats[i].getName().equals(name)) {
				roundCount++;
				if (mode == 1) {
					seats[i].setAction(7);
				} else {
					seats[i].setAction(8);
				}
				// global is added to the matching seat's bet; only the first occupied seat with
				// that name is changed.
				seats[i].setBet(seats[i].getBet() + global);
				PokerTable.getInstance().playAllInSound();
				break;
			}
		}

		try {
			// The next player's name follows in the same packet; any read failure is swallowed, so
			// no turn is started.
			startSeatTurn(packet.getInput().readUTF(), packet);
		} catch (Exception e) {

		}
	}

	@Override
	public void onSeatEvent(int event, String name, Packet packet) {
		super.onSeatEvent(event, name, packet);

		// event picks the action code (0 versus any other value) and is also added to the bet
		// below, so an event of 0 leaves the bet unchanged.
		if (event == 0) {
			if (mode == 1) {
				seats[seatIndexOf(name)].setAction(0);
			} else {
				seats[seatIndexOf(name)].setAction(2);
			}
		} else {
			if (mode == 1) {
				seats[seatIndexOf(name)].setAction(3);
			} else {
				seats[seatIndexOf(name)].setAction(4);
			}
		}

		seats[seatIndexOf(name)].setBet(seats[seatIndexOf(name)].getBet() + event);

		try {
			startSeatTurn(packet.getInput().readUTF(), packet);
		} catch (Exception e) {

		}
	}

	@Override
	public void startSeatTurn(String name, Packet packet) {
		super.startSeatTurn(name, packet);

		// The overlay is hidden only for turns of players other than dealer.name.
		if (!name.equals(PokerTable.getInstance().dealer.name)) {
			refreshLater();
		}
	}

	@Override
	public void onMessagesList(Vector<FileRecord> files) {
		// Bets are swept and split before the per-record actions are scheduled, so the stacks are
		// ready for them.
		PokerTable.getInstance().players = files;

		resetSeats();

		startTime2 = System.currentTimeMillis();

		if (files.size() == 0) {
			return;
		}

		Action[] nums = new Action[files.size()];

		// Records are handled in list order; each with size > 0 waits 1.5 s before its
		// BetItemSelector runs, and the others run at once. Sizes [5, 0, 3] run at 1.5 s, 1.5 s
		// and 3.0 s.
		for (int i = files.size() - 1; i >= 0; i--) {
			nums[i] = Actions.sequence(Actions.delay(files.get(i).size > 0 ? 1.5f : 0), Actions.run(new BetItemSelector(this, files, i)));
		}

		Action sequence = Actions.sequence(nums);

		addAction(sequence);
	}

	protected void showWinnerSeat(FileRecord data) {
		for (int i = 0; i < seats.length; i++) {
			seats[i].avatar.setDimmed(true);
			seats[i].cardsView.setVisible(false);
			// Failures on the overlay and hand of one seat are ignored so the loop still resets
			// every seat.
			try {
				seats[i].avatarOverlay.setVisible(false);
			} catch (Exception e) {}
			try {
				seats[i].hand.setDimmed(true);
			} catch (Exception e) {}
			seats[i].avatar.reset();
		}

		int index = seatIndexOf(data.name);

		if (seats[index].hasCards()) {
			seats[index].cardsView.setVisible(true);
		}

		seats[index].avatar.setDimmed(false);

		try {
			seats[index].hand.setDimmed(false);
		} catch (Exception e) {}

		// Players whose length equals this value share each stack as winners.
		int result = data.length;

		if (data.size > 0) {
			for (int i = 0; i < chipStacks.length; i++) {
				if (chipStacks[i].total != 0) {
					int winnerCount = 0;
					for (int j = 0; j < PokerTable.getInstance().players.size(); j++) {
						if (chipStacks[i].hasChips(PokerTable.getInstance().players.get(j).name)) {
							if (PokerTable.getInstance().players.get(j).length == result) {
								winnerCount++;
							}
						}
					}

					// Each stack is split evenly by integer division, so a total of 301 shared by
					// two gives 150. One share per stack is moved to the seat of data.name.
					if (winnerCount != 0) {
						int winnerPrize = chipStacks[i].total / winnerCount;

						for (int j = 0; j < PokerTable.getInstance().players.size(); j++) {
							if (chipStacks[i].hasChips(PokerTable.getInstance().players.get(j).name)) {
								if (PokerTable.getInstance().players.get(j).length == result) {
									chipStacks[i].moveChipsTo(winnerPrize, seats[index], this);
									break;
								}
							}
						}
					}
				}
			}
		}

		// The record is matched by identity and its length set to -1, so it no longer matches
		// another result's length in a later call.
		for (int i = 0; i < PokerTable.getInstance().players.size(); i++) {
			if (data == PokerTable.getInstance().players.get(i)) {
				PokerTable.getInstance().players.get(i).length = -1;
				break;
			}
		}
	}

	protected void setButtonsEnabled(boolean value) {
		if (value) {
			button4.setDisabled(false);
			button2.setDisabled(false);
			button3.setDisabled(false);
			button5.setDisabled(false);
			button1.setDisabled(false);
		} else {
			button1.setDisabled(true);
			button2.setDisabled(true);
			button3.setDisabled(true);
			button4.setDisabled(true);
			button5.setDisabled(true);
		}
	}

	protected void setControlsVisible(boolean value, boolean tac, boolean value1) {
		// All buttons are enabled and waiting cleared first, so the disables that follow, here or
		// in the caller, take effect.
		setButtonsEnabled(true);
		waiting = false;
		if (value) {
			checkBox1.setVisible(true);
			checkBox2.setVisible(true);
			checkBox3.setVisible(true);
			checkBox4.setVisible(true);
			checkBox5.setVisible(true);
			Gdx.app.postRunnable(new BetLabelsRefresher(this));
		} else {
			checkBox1.setVisible(false);
			checkBox1.setChecked(false);
			checkBox2.setVisible(false);
			checkBox2.setChecked(false);
			checkBox3.setVisible(false);
			checkBox3.setChecked(false);
			checkBox4.setVisible(false);
			checkBox4.setChecked(false);
			checkBox5.setVisible(false);
			checkBox5.setChecked(false);
			Gdx.app.postRunnable(new BetLabelsRefresherAlt(this));
			button2.setDisabled(true);
		}
		// A false second argument clears every pending choice.
		if (!tac) {
			checked1 = false;
			checked2 = false;
			checked3 = false;
			checked4 = false;
			checked5 = false;
			checkBox1.setChecked(false);
			checkBox2.setChecked(false);
			checkBox3.setChecked(false);
			checkBox4.setChecked(false);
			checkBox5.setChecked(false);
		}
		// The five action buttons and returnButton are shown alternately, never together.
		if (value1) {
			button1.setVisible(true);
			button2.setVisible(true);
			button3.setVisible(true);
			button4.setVisible(true);
			button5.setVisible(true);
			returnButton.setVisible(false);
		} else {
			button1.setVisible(false);
			button2.setVisible(false);
			button3.setVisible(false);
			button4.setVisible(false);
			button5.setVisible(false);
			returnButton.setVisible(true);
		}
	}

	@Override
	public void onNewRound(int[] dealerCards, Packet packet, String[] playingUsers) {
		super.onNewRound(dealerCards, packet, playingUsers);

		for (int i = 0; i < seats.length; i++) {
			seats[i].setBet(0);
		}
		// Recomputes the amount to call now that every bet is 0.
		updateBetLimit(0);

		if (chipStacks != null) {
 			for (int i = 0; i < chipStacks.length; i++) {
 				chipStacks[i].resetChips();
 			}
 		}

		pot.resetChips();

		// Shows the check boxes but hides the action buttons, leaving returnButton visible.
		setControlsVisible(true, false, false);

		// Unlike onSeatsReset, a new round also resets the phase floor.
		PokerTable.getInstance().phase = PokerTable.getInstance().round * 2;

		roundCount = 0;
	}

	@Override
	public void onSeatsReset(String[] playingUsers, Packet packet) {
		super.onSeatsReset(playingUsers, packet);

		for (int i = 0; i < seats.length; i++) {
			seats[i].setBet(0);
		}
		updateBetLimit(0);

		if (chipStacks != null) {
 			for (int i = 0; i < chipStacks.length; i++) {
 				chipStacks[i].resetChips();
 			}
 		}

		pot.resetChips();

		setControlsVisible(true, false, false);

		roundCount = 0;
	}

	@Override
	public void showProgress(byte p) {
		super.showProgress(p);
		// Marks the hand as ended before the controls are reset.
		ended = true;
		setControlsVisible(true, false, false);
	}

	@Override
	public void drawExtras(com.badlogic.gdx.graphics.g2d.Batch batch) {
		super.drawExtras(batch);

		// Drawn after the base extras, so the sprite appears on top of them.
		girlSprite.draw(batch);
	}

	@Override
	public void onSeatPacket(String name, Packet packet) {
		if (mode == 1) {
			seats[seatIndexOf(name)].setAction(5);
		} else {
			seats[seatIndexOf(name)].setAction(6);
		}

		seats[seatIndexOf(name)].setSelected(false);
		seats[seatIndexOf(name)].setState(4);
		seats[seatIndexOf(name)].avatar.setDimmed(true);
		seats[seatIndexOf(name)].setTurnFlag(false);
		// Seat 0 is the seat whose money drives the bet limits; when it leaves play the board is
		// cleared.
		if (seatIndexOf(name) == 0) {
			onClearBoard();
		}
		try {
			startSeatTurn(packet.getInput().readUTF(), packet);
		} catch (Exception e) {

		}
	}

	@Override
	public void onGameResult(Packet packet) {
		try {
			refreshLater();

			// Turn tracking is cleared before the results are read, so it resets even if reading
			// fails partway.
			gameStarted = false;

			activeSeat = -1;

			selectedSeat = -1;

			resetPending = false;

			// Stream order is a count byte, then per entry a name, a role byte and an int amount;
			// any failure prints the trace and leaves the ranking list partly filled.
			byte count = packet.getInput().readByte();

			PokerTable.getInstance().playerSlots.clear();

			for (int i = 0; i < count; i++) {
				String name = packet.getInput().readUTF();

				byte role = packet.getInput().readByte();

				int moneyCash = packet.getInput().readInt();

				if (seatIndexOf(name) == 0) {
					// Rows are numbered from 1 in packet order, with the last flag true only for
					// seat 0.
					PokerTable.getInstance().playerSlots.add(new Prompt(i + 1 + ". ", seats[seatIndexOf(name)].displayName, moneyCash, true));
				} else {
					PokerTable.getInstance().playerSlots.add(new Prompt(i + 1 + ". ", seats[seatIndexOf(name)].displayName, moneyCash, false));
				}

				for (int j = 0; j < seatCount; j++) {
					if (seats[j].isOccupied() && seats[j].getName().equals(name)) {
						// The role byte becomes the seat's state.
						seats[j].setState(role);
						seats[j].setWaiting(false);
						break;
					}
				}
			}

			currentName = "";

			onClearBoard();

			for (int i = 0; i < seatCount; i++) {
				if (seats[i].isOccupied()) {
					seats[i].setTurnFlag(false);
				}
				seats[i].setSelected(false);
			}

			if (PokerTable.getInstance().countdownMusic != null) {
				PokerTable.getInstance().countdownMusic.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateCurrentPlayer(String player) {
		for (int i = 0; i < seatCount; i++) {
			// Seats without cards are greyed out; the player argument plays no part.
			if (!seats[i].hasCards()) {
				seats[i].setGrayed(true);
			} else {
				seats[i].setGrayed(false);
			}
		}
		currentPlayer = "";
		overlay.setVisible(false);
	}

	@Override
	public void onMoneyUpdate(Packet packet) {
		try {
			byte count = packet.getInput().readByte();

			for (int i = 0; i < count; i++) {
				String name = packet.getInput().readUTF();
				int moneyCash = packet.getInput().readInt();
				// The seat shows the third field, while seat 0 also copies the second field into
				// dealer.money, balance and chips.
				int value = packet.getInput().readInt();
				int seatIndex = seatIndexOf(name);
				seats[seatIndex].setMoney(value);

				if (seatIndex == 0) {
					PokerTable.getInstance().dealer.money = moneyCash;
					PokerTable.getInstance().dealer.balance = PokerTable.getInstance().dealer.chips = moneyCash;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void updateBetLimit(final int limit) {
		try {
			// diff is what seat 0 must add to match the highest bet: a highest bet of 200 and an
			// own bet of 50 give 150, which is posted for display while checked3 is cleared and
			// button3 disabled.
			int diff = getMaxBet() - seats[0].getBet();
			if (diff == 0) {
				hintLabel.setVisible(false);
				checked4 = false;
			} else {
				Gdx.app.postRunnable(new UpdateScoreTextTask(this, diff));
				checked3 = false;
				button3.setDisabled(true);
				if (lastDiff != diff) {
					checked4 = false;
				}
			}
			// With no money left, seat 0 cannot act, so all buttons are disabled.
			if (seats[0].getMoney() == 0) {
				setButtonsEnabled(false);
				Gdx.app.postRunnable(new UpdateRoundTextTask(this));
			}
			lastDiff = diff;
		} catch (Exception e) {

		}
	}

	@Override
	public void onTurnChanged(String name) {
		for (int i = 0; i < seatCount; i++) {
			// Same greying rule as updateCurrentPlayer: seats with cards stay active.
			if (seats[i].hasCards()) {
				seats[i].setGrayed(false);
			} else {
				seats[i].setGrayed(true);
			}
		}
		currentPlayer = "";
		overlay.setVisible(false);
	}

	protected void onBetSliderMoved(int value) {
		updateBetLimit(value);
		// At 0 or less, a pending check state sends a packet. checked1 sends sendShortOnlyD.
		// Without any check state, the controls are reset and button4 is disabled.
		if (value <= 0) {
			if (checked1) {
				PacketSender.sendShortOnlyD();
				setControlsVisible(true, false, true);
			} else if (checked2 || checked3 || checked5 || checked4) {
				PacketSender.sendShortOneK();
				setControlsVisible(true, false, true);
			} else {
				setControlsVisible(false, false, true);
				button4.setDisabled(true);
			}
		} else if (value < seats[0].getMoney()) {
			if (checked2 || checked1) {
 				PacketSender.sendShortOnlyD();
 				setControlsVisible(true, false, true);
			} else {
				if (checked5 || checked4) {
					PacketSender.sendShortOneK();
					setControlsVisible(true, false, true);
				} else {
					setControlsVisible(false, false, true);
					button3.setDisabled(true);
 					Gdx.app.postRunnable(new BetAmountLabelUpdater(this, value));
				}
			}
		} else {
			if (checked2 || checked1) {
				PacketSender.sendShortOnlyD();
				setControlsVisible(true, false, true);
			} else {
				if (checked5 || checked4) {
					PacketSender.sendShortOneK();
					setControlsVisible(true, false, true);
				} else {
					setControlsVisible(false, false, true);
					button3.setDisabled(true);
					button5.setDisabled(true);
					// At or above the money, button5 is disabled as well as button3.
					Gdx.app.postRunnable(new ResultLabelUpdater(this));
				}
			}
		}
		// Checked last so a zero raise limit disables button5 after setControlsVisible has
		// re-enabled it.
		if (getMaxRaise() == 0) {
			button5.setDisabled(true);
		}
	}

	protected void setBetValue(int bet) {
		// Lower bound: the raise limit capped at the phase, never below 0.
		minRaise = getMaxRaise();
		if (minRaise > PokerTable.getInstance().phase) {
			minRaise = PokerTable.getInstance().phase;
		}
		if (minRaise < 0) {
			minRaise = 0;
		}
		// A requested bet lower than the least raise is raised to it.
		if (bet < minRaise) {
			bet = minRaise;
		}
		// round up to the next multiple of 10
		if (bet % 10 != 0) {
			// Example with raise limit 425 and phase 6: a request of 3 becomes 6, then 10; a
			// request of 423 becomes 430 and is capped to 425 below.
			bet = bet - (bet % 10) + 10;
		}
		// The cap applies after rounding, so a capped bet can end up not being a multiple of 10.
		if (bet > getMaxRaise()) {
			bet = getMaxRaise();
		}
		this.bet = bet;
		try {
			// The chosen bet is stored on PokerTable before the balance display is refreshed.
			PokerTable.getInstance().chosenBet = bet;
			Gdx.app.postRunnable(new BalanceLabelUpdater(this));
		} catch (Exception e) {

		}
	}

	@Override
	public void onStart() {
	}

	@Override
	protected void createBackground() {
		background = new Sprite(GameAssets.getInstance().banpokerRegion);
		// The table background is centred on screen.
		background.setPosition(Display.screenWidth / 2 - background.getWidth() / 2, Display.screenHeight / 2 - background.getHeight() / 2);
		girlSprite = new Sprite(GameAssets.getInstance().cardAtlas.findRegion("girl"));
		// The sprite is centred horizontally with its bottom 60 px below the top edge of the
		// background, so it overlaps it.
		girlSprite.setPosition(Display.screenWidth / 2 - girlSprite.getWidth() / 2, background.getY() + background.getHeight() - 60);
	}

	@Override
	protected void createProgressBar() {
		super.createProgressBar();

		// mode must be set before the label arrays are indexed below.
		mode = 1;

		checked1 = false;
		checked2 = false;
		checked3 = false;
		checked4 = false;
		checked5 = false;

		button1 = new PairBetButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				PokerConstants.button1Labels[mode], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		button1.setPosition(7, 0);
		button1.setVisible(true);
		button1.setWidth(BUTTON_WIDTH);
		checkBox1 = new CheckBox("", GameAssets.getInstance().gameSkin);
		// Every check box is centred vertically using checkBox1's height, as all are built from
		// the same skin.
		checkBox1.setPosition(10, button1.getHeight() / 2 - checkBox1.getHeight() / 2);
		button1.addActor(checkBox1);
		addActor(button1);

		button2 = new SecondaryBetButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				PokerConstants.button2Labels[mode], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		button2.setPosition(button1.getX() + BUTTON_WIDTH, 0);
		button2.setVisible(true);
		button2.setWidth(BUTTON_WIDTH);
		checkBox2 = new CheckBox("", GameAssets.getInstance().gameSkin);
		checkBox2.setPosition(10, button2.getHeight() / 2 - checkBox1.getHeight() / 2);
		button2.addActor(checkBox2);
		addActor(button2);

		button3 = new TertiaryBetButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				PokerConstants.button3Labels[mode], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		button3.setPosition(button2.getX() + BUTTON_WIDTH, 0);
		button3.setVisible(true);
		button3.setWidth(BUTTON_WIDTH);
		checkBox3 = new CheckBox("", GameAssets.getInstance().gameSkin);
		checkBox3.setPosition(10, button3.getHeight() / 2 - checkBox1.getHeight() / 2);
		button3.addActor(checkBox3);
		addActor(button3);

		button4 = new QuaternaryBetButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				PokerConstants.button4Labels[mode], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		button4.setPosition(button3.getX() + BUTTON_WIDTH, 0);
		button4.setVisible(true);
		button4.setWidth(BUTTON_WIDTH);
		checkBox4 = new CheckBox("", GameAssets.getInstance().gameSkin);
		checkBox4.setPosition(10, button4.getHeight() / 2 - checkBox1.getHeight() / 2);
		button4.addActor(checkBox4);
		addActor(button4);

		button5 = new BetConfirmButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"),
				PokerConstants.button5Labels[mode], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
		button5.setPosition(button4.getX() + BUTTON_WIDTH, 0);
		button5.setVisible(true);
		button5.setWidth(BUTTON_WIDTH);
		checkBox5 = new CheckBox("", GameAssets.getInstance().gameSkin);
		checkBox5.setPosition(10, button5.getHeight() / 2 - checkBox1.getHeight() / 2);
		button5.addActor(checkBox5);
		addActor(button5);

		returnButton = new WithdrawButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Rút lại Xu", GameAssets.getInstance().blueFont, Color.WHITE);
		returnButton.setPosition(Display.screenWidth / 2 - returnButton.getWidth() / 2, 0);
		returnButton.setVisible(false);
		addActor(returnButton);

		// Leaves the check boxes visible, the action buttons hidden and returnButton shown until a
		// later call brings the buttons back.
		setControlsVisible(true, false, false);

		// Chip piles are created last; chipStacks must already be allocated here.
		setupChips();
	}

	@Override
	public void onClearBoard() {
		super.onClearBoard();

		// After the base clear, the controls return to the waiting layout with the action buttons
		// hidden.
		setControlsVisible(true, false, false);
	}

	@Override
	public void resetBoard() {
		super.resetBoard();

		// Null checks let a reset run before setupChips has created the piles.
		if (chipStacks != null) {
			for (int i = 0; i < chipStacks.length; i++) {
				chipStacks[i].resetChips();
			}
		}

		if (pot != null) {
			pot.resetChips();
		}
	}
}
