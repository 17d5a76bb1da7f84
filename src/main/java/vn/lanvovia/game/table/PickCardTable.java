/*
 * Five-seat card-table screen built on BettingScreen. Server packets arrive through the overridden
 * hooks, which read their fields in a fixed order and update the seats, the chip piles and the
 * local hand in seat 0. A countdown label is created in createProgressBar, started by onTimerEvent
 * and refreshed every frame in act until it reaches zero. startSeatTurn and onSeatExtra share one
 * rule for the local controls: on the dealer's turn the bet slider moves, and on any other turn
 * the controls are shown and the bet limit is set. The resetPending flag, set by onSeatExtra,
 * gates the extra bet read in startSeatTurn.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.IOException;

import vn.lanvovia.Display;
import vn.lanvovia.actor.ImageScreen;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BettingScreen;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.ChipPile;
import vn.lanvovia.utils.PokerCard;

public class PickCardTable extends BettingScreen {


    /**
     * Its text is rebuilt each frame in act while visible, and it hides itself when the remaining
     * time reaches zero.
     */
    Label countdownLabel;
    /**
     * Set by onTimerEvent and cleared by act at zero; act chooses the label's wording from it.
     */
    public boolean awaitingPick;
    /**
     * countdownSeconds and countdownStartMillis hold the countdown length and the
     * System.currentTimeMillis value it counts from, both stored by onTimerEvent.
     */
    int countdownSeconds;
    long countdownStartMillis;


    public PickCardTable(MainScreen mainScreen) {
        super(mainScreen);
    }


    @Override
    public void onStart() {
        super.onStart();

        // seatCount is set before the chipStacks and seats arrays are sized from it, and
        // PokerTable's maxPlayers is kept equal to it.
        seatCount = 5;
        PokerTable.getInstance().maxPlayers = seatCount;
        chipStacks = new ChipPile[seatCount];

        layoutSeats();
        onDispose();
        // onDispose runs before the seat actors are rebuilt, with one ImageScreen per seat index
        // added to this screen in index order.
        seats = new ImageScreen[seatCount];
        for (int i = 0; i < seatCount; i++) {
            seats[i] = new ImageScreen(i, this);
            addActor(seats[i]);
        }
    }


    @Override
    public void onTimerEvent(byte seconds, long startTime) {
        awaitingPick = true;//se chon bai
        countdownLabel.setVisible(true);
        returnButton.setVisible(false);
        countdownSeconds = seconds;
        countdownStartMillis = startTime;
    }

    @Override
    public void act(float deltaTime) {
        super.act(deltaTime);

        if (countdownLabel.isVisible()) {
            // Elapsed milliseconds are divided by 1000 before subtracting, so with
            // countdownSeconds 10 and 3500 ms elapsed the label shows 7.
            long remaining = countdownSeconds - (System.currentTimeMillis() - countdownStartMillis) / 1000l;
            if (awaitingPick) {
                countdownLabel.setText("Chọn 1 trong 2 quân bài để mở: " + remaining);
            } else {
                countdownLabel.setText("Chờ: " + remaining);
            }

            byte val = (byte) remaining;

            // At zero the label hides and the pick phase ends, so act stops updating it until the
            // next onTimerEvent.
            if (val == (byte) (0)) {
                countdownLabel.setVisible(false);
                awaitingPick = false;
            }
        }
    }

    @Override
    public void startSeatTurn(String name, Packet packet) {
        super.startSeatTurn(name, packet);

        try {
            // The extra int is read only when resetPending is set, and it comes after the fields
            // the superclass call consumed.
            if (resetPending) {
                int betValue = packet.getInput().readInt();
                countdownLabel.setVisible(false);

                // Names are compared case-insensitively; on the dealer's turn, a seat 0 with no
                // chips sends sendShortOneK instead of moving the bet slider to the received
                // value.
                if (name.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
                    if (seats[0].getChips() == 0) {
                        PacketSender.sendShortOneK();
                    } else {
                        onBetSliderMoved(betValue);
                    }
                } else {
                    // On other turns the second and third control flags are true only when seat 0
                    // has its alt turn flag, and the bet limit takes the received value.
                    if (seats[0].isTurnFlagAlt()) {
                        setControlsVisible(true, true, true);
                    } else {
                        setControlsVisible(true, false, false);
                    }

                    updateBetLimit(betValue);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showWinnerSeat(FileRecord record) {
        super.showWinnerSeat(record);


        int seatIndex = seatIndexOf(record.name);
        // Only flags 0 to 8 index typeIcons; any other value leaves the overlay as the superclass
        // left it.
        if (record.flags >= 0 && record.flags <= 8) {
            TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().typeIcons[record.flags]);
            seats[seatIndex].avatarOverlay.setDrawable(drawable);
            seats[seatIndex].avatarOverlay.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
            // The overlay is centered horizontally on the seat origin (x is minus half its width)
            // and placed 10 units below it; it is shown only for a seat whose turn is active.
            seats[seatIndex].avatarOverlay.setPosition(-seats[seatIndex].avatarOverlay.getWidth() / 2, -10);
            if (seats[seatIndex].isTurnActive()) {
                seats[seatIndex].avatarOverlay.setVisible(true);
            }
        }
    }

    @Override
    public void onSeatMarker(Packet packet, String name, int timeLeft, byte activeCount) {
        super.onSeatMarker(packet, name, timeLeft, activeCount);

        try {
            // Each active-seat block is read as a name, a reveal byte, a time int, a card count
            // int and then that many card ints; cards equal to -1 are skipped.
            for (int i = 0; i < activeCount; i++) {
                String seatName = packet.getInput().readUTF();
                byte revealFlag = packet.getInput().readByte();
                int seatTime = packet.getInput().readInt();
                seats[seatIndexOf(seatName)].setTimeLeft(seatTime);
                seats[seatIndexOf(seatName)].setTurnFlag(true);

                int seatIndex = seatIndexOf(seatName);
                int cardCount = packet.getInput().readInt();
                seats[seatIndex].cardGroup.clear();

                // The hand is cleared and always starts with card 99, so a seat with cardCount n
                // ends with up to n + 1 cards.
                seats[seatIndex].cardGroup.addCard(99);

                for (int i1 = 0; i1 < cardCount; i1++) {
                    int card = packet.getInput().readInt();
                    if (card != -1) {
                        seats[seatIndex].cardGroup.addCard(card);
                    }
                }

                // A reveal byte of 0 marks the hand as revealed; any other value leaves it as it
                // is.
                if (revealFlag == 0) {
                    seats[seatIndex].cardGroup.setRevealed(true);
                }
            }

            // Pots follow as a byte count, then for each pot an int amount, a byte contributor
            // count and that many names; pot i goes to chipStacks[i], so at most seatCount (5)
            // pots fit.
            int potCount = packet.getInput().readByte();
            for (int i = 0; i < potCount; i++) {
                int potAmount = packet.getInput().readInt();
                int contributorCount = packet.getInput().readByte();
                for (int i1 = 0; i1 < contributorCount; i1++) {
                    String contributor = packet.getInput().readUTF();
                    // Each contributor adds an equal integer share, so 100 among 3 contributors
                    // adds 33 each, and setTotal then sets the pile total to the full 100.
                    chipStacks[i].addChips(potAmount / contributorCount, contributor, false);
                }
                chipStacks[i].setTotal(potAmount);
            }
            // Reached only if every read succeeded; an exception at any read skips the rest of the
            // parsing and the turn start.
            startTurn(name, timeLeft);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewRound(int[] cards, Packet packet, String[] names) {
        super.onNewRound(cards, packet, names);

        // Seat 0 shows only the first two entries of cards.
        seats[0].showHand(new int[]{cards[0], cards[1]}, true, false, false);

        // For a seat 0 with its alt turn flag, the hand type from PokerCard.getTypeOfCardsPoker
        // goes to onPass.
        if (seats[0].isTurnFlagAlt()) {
            int handType = PokerCard.getTypeOfCardsPoker(seats[0].cardGroup.getCards());
            seats[0].onPass(handType);
        }

        // Both local cards are turned face up after showHand and onPass have run.
        seats[0].cardGroup.getCard(0).setFaceUp(true);
        seats[0].cardGroup.getCard(1).setFaceUp(true);

        // Every flagged seat gets the table's round value as its time, and seats other than 0 show
        // the single card 52 as their hand.
        for (int i = 0; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt()) {
                seats[i].setTimeLeft(PokerTable.getInstance().round);
                if (i != 0) {
                    seats[i].showHand(new int[]{52}, true, false, false);
                }
            }
        }
    }

    @Override
    public void onSeatsReset(String[] names, Packet packet) {
        super.onSeatsReset(names, packet);

        // Starting at 1 leaves the local hand untouched while each other flagged seat gets a fresh
        // timer and the single card 52.
        for (int i = 1; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt()) {
                seats[i].setTimeLeft(PokerTable.getInstance().round);
                seats[i].showHand(new int[]{52}, true, false, false);
            }
        }
    }

    @Override
    public void onSeatCount(String s, int i) {
        resetSeats();

        int i1 = seatIndexOf(s);
        if (i1 != -1) {
            seats[i1].onChipsChanged(i, false);
        }

        // Only a chip change on the local seat re-evaluates its hand; seatIndexOf(s) is 0 here, so
        // onPass goes to seat 0.
        if (i1 == 0) {
            if (seats[0].isTurnFlagAlt()) {
                int handType = PokerCard.getTypeOfCardsPoker(seats[0].cardGroup.getCards());
                seats[this.seatIndexOf(s)].onPass(handType);
            }
        }
    }

    @Override
    public void onBroadcastByte(byte value) {
        super.onBroadcastByte(value);

        // Value 0 swaps the two local card values, so a hand [a1, a2] becomes [a2, a1].
        if (value == 0) {
            int a1 = seats[0].cardGroup.getCard(0).getValue();
            int a2 = seats[0].cardGroup.getCard(1).getValue();
            seats[0].cardGroup.setCards(new int[]{a2, a1}, false, false, false);
        }

        // For any value the first card ends face up and the second face down, so after a swap the
        // other card is the one shown.
        seats[0].cardGroup.getCard(0).setFaceUp(true);
        seats[0].cardGroup.getCard(1).setFaceUp(false);
    }

    @Override
    public void onSeatExtra(Packet packet) {
        try {
            // Setting resetPending here makes later startSeatTurn calls read the extra bet int.
            resetPending = true;
            seats[0].setTurnFlag(true);
            // The fields are a byte card count, byte cards (-1 skipped), a reveal boolean, the
            // turn name, a turn time int, a bet int, a seat time int and one more int.
            int cardCount = packet.getInput().readByte();
            seats[0].cardGroup.clear();
            for (int i = 0; i < cardCount; i++) {
                int card = packet.getInput().readByte();
                if (card != -1) {
                    seats[0].cardGroup.addCard(card);
                }
            }

            if (packet.getInput().readBoolean()){
                seats[0].cardGroup.setRevealed(true);
            }


            String turnName = packet.getInput().readUTF();
            int turnTime = packet.getInput().readInt();

            int betValue = packet.getInput().readInt();
            int seatTime = packet.getInput().readInt();
            // This int is read and discarded, which moves the stream past it.
            packet.getInput().readInt();

            seats[0].setTimeLeft(seatTime);

            startTurn(turnName, turnTime);
            // Same turn rule as startSeatTurn, but with no zero-chip check on the dealer's turn.
            if (turnName.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
                onBetSliderMoved(betValue);
            } else {
                if (seats[0].isTurnFlagAlt()) {
                    setControlsVisible(true, true, true);
                } else {
                    setControlsVisible(true, false, false);
                }
                updateBetLimit(betValue);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void createProgressBar() {
        // mode is assigned before the superclass setup runs.
        mode = (1);
        super.createProgressBar();


        // The countdown label spans the full display width at y 20, is centered (alignment 1), and
        // is untouchable, so it never takes input from the actors under it.
        countdownLabel = new Label("", new Label.LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
        countdownLabel.setPosition(0, 20);
        countdownLabel.setVisible(false);
        countdownLabel.setAlignment(1);
        countdownLabel.setTouchable(Touchable.disabled);
        countdownLabel.setWidth(Display.width);
        addActor(countdownLabel);
    }
}
