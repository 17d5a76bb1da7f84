/*
 * Six-seat table screen on GameRoomScreen for a card game scored up to 21. Each local score comes
 * from calcHandScore, which totals a hand, lets calcBestScore count the aces and returns coded
 * scores that scoreText turns into seat labels. Server hooks such as onNewRound, onSeatMarker,
 * onSeatExtra and addToStage read packet fields in a fixed order, draw hands on the MessageScreen
 * seats and show those labels. setButtonStates decides which of the four action buttons built in
 * createProgressBar are enabled, filtering the flags it receives by the local hand's score and by
 * whether seat 0 belongs to currentPlayer. The buttons' clicks call back into this table, and
 * onClearBoard, resetBoard and addToStage hide them again.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;

import vn.lanvovia.actor.MessageScreen;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

public class XiDachTable extends GameRoomScreen {

    /**
     * Width of each action button; createProgressBar also uses it to space them.
     */
    private static float buttonWidth = 180;


    public MyButton drawButton;
    public MyButton stopButton;
    public MyButton revealButton;
    public MyButton revealAllButton;


    /**
     * Labels for the coded scores, used by scoreText for -1, 0, 101 to 199, 200 and 300 in that
     * order.
     */
    String[] resultNames = new String[]{
            "chưa đủ tuổi", "quắc", "ngủ linh", "xì dzách", "xì bàng"
    };


    public XiDachTable(MainScreen mainScreen) {
        super(mainScreen);
    }


    @Override
    public void onStart() {
        createProgressBar();

        seatCount = 6;

        layoutSeats();
        onDispose();
        seats = new MessageScreen[seatCount];
        for (int i = 0; i < seatCount; i++) {
            seats[i] = new MessageScreen(i, this);
            addActor(seats[i]);
        }
    }



    // best total when each ace may count as 1, 10 or 11
    private int calcBestScore(int aceCount, int baseScore, boolean dealerRules) {
        // Each ace may be 1, 10 or 11, and with two aces all nine pairs are tried; a candidate
        // under the minimum (15 with dealerRules, else 16) becomes -1 and one over 21 becomes 0.
        int[] aceValues = new int[]{1, 10, 11};
        if (aceCount == 1) {
            int best = -1;

            for (int i = 0; i < aceValues.length; i++) {
                int j = aceValues[i] + baseScore;
                if (dealerRules) {
                    if (j < 15) {
                        j = -1;
                    } else if (j > 21) {
                        j = 0;
                    }
                } else {
                    if (j < 16) {
                        j = -1;
                    } else if (j > 21) {
                        j = 0;
                    }
                }

                // Bust candidates (0) are never taken, so best rises only through in-range totals;
                // for example, base 7 without dealerRules tries 8, 17 and 18 and returns 18.
                if (j > best) {
                    if (j != 0) {
                        best = j;
                    }
                }
            }
            return best;
        } else if (aceCount == 2) {
            int best = -1;

            for (int k = 0; k < aceValues.length; k++) {
                for (int l = 0; l < aceValues.length; l++) {
                    int j1 = aceValues[l] + baseScore + aceValues[k];
                    if (dealerRules) {
                        if (j1 < 15) {
                            j1 = -1;
                        } else if (j1 > 21) {
                            j1 = 0;
                        }
                    } else {
                        if (j1 < 16) {
                            j1 = -1;
                        } else if (j1 > 21) {
                            j1 = 0;
                        }
                    }
                    if (j1 > best) {
                        if (j1 != 0) {
                            best = j1;
                        }
                    }
                }
            }
            return best;
        }
        // Any other ace count, including zero or three or more, yields -1.
        return -1;
    }

    // -1: under age, 0: bust, 200: xì dzách, 300: xì bàng, 101..199: five cards
    private int calcHandScore(int cards[], boolean dealerRules) {
        int fiveCardBase;
        int score = 0;

        ArrayList<Integer> aces = new ArrayList<Integer>();
        int total = 0;

        // Non-ace cards are summed, with values above 10 counting 10, while aces are collected
        // separately for later handling.
        for (int j = 0; j < cards.length; j++) {
            if (cardValue(cards[j]) != 1) {
                int faceCardValue = 10;
                if (cardValue(cards[j]) > 10) {
                    total += faceCardValue;
                } else {
                    total += cardValue(cards[j]);
                }
            } else {
                aces.add(cards[j]);
            }
        }

        // A two-card hand checks the special pairs first: two aces (total 0) score 300, and an ace
        // with a ten-valued card scores 200.
        if (cards.length == 2) {
            if (total == 0) {
                score = 300;
            } else if (total == 10 && aces.size() == 1) {
                score = 200;
            } else if (aces.size() == 0) {
                // Without aces the total is judged against the minimum, so 22 gives 0, 14 gives
                // -1, and 15 gives 15 only with dealerRules (-1 otherwise).
                if (dealerRules) {
                    if (total > 21) {
                        score = 0;
                    } else if (total < 15) {
                        score = -1;
                    } else {
                        score = total;
                    }
                } else {
                    if (total > 21) {
                        score = 0;
                    } else if (total < 16) {
                        score = -1;
                    } else {
                        score = total;
                    }
                }
            } else {
                // One or two aces go to calcBestScore; an ace and a 6 (base 6, no dealerRules)
                // tries 7, 16 and 17 and scores 17.
                score = calcBestScore(aces.size(), total, dealerRules);
            }

        } else if (cards.length == 3) {
            if (aces.size() == 0) {
                if (dealerRules) {
                    if (total > 21) {
                        score = 0;
                    } else if (total < 15) {
                        score = -1;
                    } else {
                        score = total;
                    }
                } else {
                    if (total > 21) {
                        score = 0;
                    } else if (total < 16) {
                        score = -1;
                    } else {
                        score = total;
                    }
                }
            } else {
                // With aces, a base already over 21 is a bust before any ace is counted.
                if (total > 21) {
                    score = 0;
                } else {
                    score = calcBestScore(aces.size(), total, dealerRules);
                }
            }

        } else if (cards.length == 4 || cards.length == 5) {
            // With four or five cards each ace adds exactly 1.
            for (int i : cards) {
                if (cardValue(i) == 1) {
                    total++;
                }
            }

            if (dealerRules) {
                if (total < 15) {
                    //chưa đủ tuổi
                    score = -1;
                } else if (total > 21) {
                    //quá tuổi
                    score = 0;
                } else {
                    // An in-range five-card hand scores 200 minus its total, so totals 15 to 21
                    // map to 185 down to 179, inside the 101 to 199 band, and a lower total gives
                    // a higher score.
                    if (cards.length == 5) {
                        fiveCardBase = 200;
                        score = fiveCardBase - total;
                    } else {
                        score = total;
                    }
                }
            } else {
                if (total < 16) {
                    //chưa đủ tuổi
                    score = -1;
                } else if (total > 21) {
                    //quá tuổi
                    score = 0;
                } else {

                    if (cards.length == 5) {
                        fiveCardBase = 200;
                        score = fiveCardBase - total;
                    } else {
                        score = total;
                    }
                }
            }
        } else {
            // Hands of any other size, empty included, score -1.
            score = -1;
        }

        return score;
    }


    /**
     * 1 marks an ace, and values above 10 count as 10 in calcHandScore; index 25 gives 13.
     */
    private int cardValue(int i) {
        return (i % 13) + 1;
    }

    private String scoreText(int ta) {
        String text = ta + " điểm";
        // Coded scores get their names, and any other score is shown as points, so 18 becomes 18
        // điểm.
        if (ta == -1) {
            text = resultNames[0];
        } else if (ta == 0) {
            text = resultNames[1];
        } else if (ta > 100 && ta < 200) {
            text = resultNames[2];
        } else if (ta == 200) {
            text = resultNames[3];
        } else if (ta == 300) {
            text = resultNames[4];
        }

        return text;
    }

    @Override
    public void startSeatTurn(String s, Packet packet) {
        super.startSeatTurn(s, packet);

        boolean revealAllEnabled = false;
        boolean revealEnabled = false;
        boolean standEnabled = false;
        boolean drawEnabled = false;
        // Flags are set only on the dealer's turn (case-insensitive match), and stand stays off
        // when that name also equals currentPlayer; any other turn passes all four as false.
        if (s.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
            if (s.toLowerCase().equals(currentPlayer)) {
                drawEnabled = true;
                standEnabled = false;//stand
                revealEnabled = true;
                revealAllEnabled = true;//show all
            } else {
                drawEnabled = true;
                standEnabled = true;
                revealEnabled = true;
                revealAllEnabled = true;
            }
        }

        // Buttons are updated only when seat 0 has its alt turn flag; otherwise they keep their
        // state.
        if (seats[0].isTurnFlagAlt()) {
            setButtonStates(drawEnabled, standEnabled, revealEnabled, revealAllEnabled);
        }
    }

    public void showPlayerHands(String otherName, int[] otherCards, String playerName, int[] playerCards, int value) {
        // The player's seat animates its cards, drops its turn flag and shows its score, using the
        // 15-point minimum when the seat name equals currentPlayer.
        seats[seatIndexOf(playerName)].animateCards(playerCards);
        seats[seatIndexOf(playerName)].setTurnFlag(false);
        MessageScreen playerSeat = (MessageScreen) seats[seatIndexOf(playerName)];
        playerSeat.showMessage3(scoreText(calcHandScore(playerCards, seats[seatIndexOf(playerName)].getName().equals(currentPlayer))));
        // The other hand is drawn only when it is not on seat 0.
        if (seatIndexOf(otherName) != 0) {
            seats[seatIndexOf(otherName)].animateCards(otherCards);
            MessageScreen otherSeat = (MessageScreen) seats[seatIndexOf(otherName)];
            otherSeat.showMessage3(scoreText(calcHandScore(otherCards, seats[seatIndexOf(otherName)].getName().equals(currentPlayer))));
        }
    }

    @Override
    public void onSeatMarker(Packet packet, String name, int timeLeft, byte activeCount) {
        super.onSeatMarker(packet, name, timeLeft, activeCount);

        try {
            // The first block gives, for each active seat, a name and an int card count, drawn as
            // that many cards of value 52 before their values arrive.
            for (int i = 0; i < activeCount; i++) {
                String seatName = packet.getInput().readUTF();
                int seatIndex = seatIndexOf(seatName);
                seats[seatIndex].setTurnFlag(true);
                int cardCount = packet.getInput().readInt();
                int[] hiddenCards = new int[cardCount];
                for (int i1 = 0; i1 < hiddenCards.length; i1++) {
                    hiddenCards[i1] = 52;
                }
                seats[seatIndex].showHand(hiddenCards, false, false, false);
            }

            // The second block gives, for each result, a name, an int score, a byte card count and
            // that many card bytes, which overwrite the drawn values in order.
            int resultCount = packet.getInput().readByte();
            for (int i = 0; i < resultCount; i++) {
                String seatName = packet.getInput().readUTF();
                int seatIndex = seatIndexOf(seatName);
                int score = packet.getInput().readInt();
                int cardCount = packet.getInput().readByte();
                byte[] cardBytes = new byte[cardCount];
                packet.getInput().read(cardBytes, 0, cardCount);
                for (int i1 = 0; i1 < cardBytes.length; i1++) {
                    seats[seatIndex].cardGroup.getCard(i1).setValue(cardBytes[i1]);
                }
                // currentPlayer's own seat gets no score label here.
                if (!seatName.equals(currentPlayer)) {
                    MessageScreen seat = (MessageScreen) seats[seatIndex];
                    seat.showMessage3(scoreText(score));
                }
            }

            // Reached only if every read succeeded; an exception skips the rest of the parsing and
            // startTurn.
            startTurn(name, timeLeft);
        } catch (Exception e) {
        }
    }

    protected void setButtonStates(boolean drawEnabled, boolean standEnabled, boolean revealEnabled, boolean revealAllEnabled) {
        //draw card
        if (seats[0].cardGroup.getCount() == 5) {
            // A fifth card turns drawing off whatever flag was passed in.
            drawEnabled = false;
        }

        //stand
        if (seats[0].getName().toLowerCase().equals(currentPlayer)) {
            // When seat 0 belongs to currentPlayer its hand is scored with the 15-point minimum:
            // below it both reveal buttons and stand are disabled, and otherwise only stand is.
            int diemDealer = calcHandScore(seats[0].cardGroup.getCards(), true);
            if (diemDealer == -1) {
                //khong dc show
                revealAllEnabled = false;
                revealEnabled = false;
                standEnabled = false;
            } else {
                //khong dc stand
                standEnabled = false;
            }
        } else {
            // Any other local seat is scored with the 16-point minimum, which gates only stand;
            // both reveal buttons are always off for it.
            int diemGav = calcHandScore(seats[0].cardGroup.getCards(), false);
            if (diemGav == -1) {
                standEnabled = false;
            }

            revealAllEnabled = false;
            revealEnabled = false;
        }

        // All four buttons are made visible, and the filtered flags only decide which of them are
        // disabled.
        drawButton.setVisible(true);
        stopButton.setVisible(true);
        revealButton.setVisible(true);
        revealAllButton.setVisible(true);

        if (drawEnabled) {
            drawButton.setDisabled(false);
        } else {
            drawButton.setDisabled(true);
        }

        if (standEnabled) {
            stopButton.setDisabled(false);
        } else {
            stopButton.setDisabled(true);
        }

        if (revealEnabled) {
            revealButton.setDisabled(false);
        } else {
            revealButton.setDisabled(true);
        }

        if (revealAllEnabled) {
            revealAllButton.setDisabled(false);
        } else {
            revealAllButton.setDisabled(true);
        }

    }

    @Override
    public void onNewRound(int[] cards, Packet packet, String[] names) {
        super.onNewRound(cards, packet, names);

        // The local hand shows every received card and gets its score label at once.
        seats[0].showHand(cards, true, false, false);
        MessageScreen ownSeat = (MessageScreen) seats[0];
        ownSeat.showMessage3(scoreText(calcHandScore(cards, seats[0].getName().equals(currentPlayer))));


        // Each other flagged seat is drawn with two cards of value 52.
        for (int i = 0; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt() && i != 0) {
                seats[i].showHand(new int[]{52, 52}, true, false, false);
            }
        }
    }


    @Override
    public void onSeatsReset(String[] names, Packet packet) {
        super.onSeatsReset(names, packet);

        // The four action buttons are hidden before the other flagged seats are redrawn with two
        // cards of 52.
        drawButton.setVisible(false);
        stopButton.setVisible(false);
        revealButton.setVisible(false);
        revealAllButton.setVisible(false);

        for (int i = 0; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt() && i != 0) {
                seats[i].showHand(new int[]{52, 52}, true, false, false);
            }
        }
    }

    @Override
    public void onSeatCount(String s, int i) {

        int i1 = seatIndexOf(s);
        if (i1 != -1) {
            seats[i1].onChipsChanged(i, false);
        }

        // A chip change on the local seat refreshes its score label and re-runs setButtonStates
        // with all four requested, leaving the filtering to its rules.
        if (i1 == 0) {

            MessageScreen m = (MessageScreen) (this.seats[0]);
            m.showMessage3(scoreText(calcHandScore(this.seats[0].cardGroup.getCards(), this.seats[0].getName().equals(currentPlayer))));

            setButtonStates(true, true, true, true);
        }


    }

    @Override
    public void onSeatPacket(String seatName, Packet packet) {
        int seatIndex = seatIndexOf(seatName);
        // This seat stops counting down, and when it is seat 0 the board is cleared, hiding the
        // action buttons.
        seats[seatIndex].setCountingDown(false);

        if (seatIndex == 0) {
            onClearBoard();
        }
        try {
            // The next name starts the new turn, and the same packet is passed on for any further
            // fields.
            String nextName = packet.getInput().readUTF();
            startSeatTurn(nextName, packet);
        } catch (Exception e) {
        }
    }

    @Override
    public void addToStage(Packet packet) {

        try {
            // The turn state is reset before the results are parsed: the game is not started and
            // no seat is active or selected.
            gameStarted = false;
            activeSeat = -1;
            selectedSeat = -1;
            resetPending = false;
            byte resultCount = packet.getInput().readByte();
            PokerTable.getInstance().playerSlots.clear();

            String line;
            String playerName;
            byte action;
            int chips;
            int score;
            // Each result is a name, an action byte, a chips int and a score int; it sets that
            // seat's score label and becomes a numbered Prompt row, flagged true only for seat 0.
            for (int i = 0; i < resultCount; i++) {
                playerName = packet.getInput().readUTF();
                action = packet.getInput().readByte();
                chips = packet.getInput().readInt();
                score = packet.getInput().readInt();
                line = playerName + ": " + scoreText(score);
                MessageScreen seat = (MessageScreen) seats[seatIndexOf(playerName)];
                seat.showMessage3(scoreText(score));
                if (seatIndexOf(playerName) == 0) {
                    PokerTable.getInstance().playerSlots.add(new Prompt(i + 1 + ". ", line, chips, true));
                } else {
                    PokerTable.getInstance().playerSlots.add(new Prompt(i + 1 + ". ", line, chips, false));
                }

                currentName = "";

                // The action goes to the first flagged seat with that exact name; the break stops
                // after one match.
                for (int i1 = 0; i1 < seatCount; i1++) {
                    if (seats[i1].isTurnFlagAlt()) {
                        if (seats[i1].getName().equals(playerName)) {
                            seats[i1].onGameAction(action);
                            break;
                        }
                    }
                }
            }

            // After all rows, every seat's turn flag, ready mark and countdown are turned off, the
            // countdown music stops if present, and PokerTable resets.
            onClearBoard();
            updateCurrentPlayer(currentPlayer);
            for (int seatIndex = 0; seatIndex < seatCount; seatIndex++) {
                if (seats[seatIndex].isTurnActive()) {
                    seats[seatIndex].setTurnFlag(false);
                    seats[seatIndex].setReadyVisible(false);
                }

                seats[seatIndex].setCountingDown(false);
            }

            if (PokerTable.getInstance().countdownMusic != null) {
                PokerTable.getInstance().countdownMusic.stop();
            }
            PokerTable.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These steps run even when parsing failed, so reveal mode ends and the action buttons are
        // hidden after every result packet.
        setRevealMode(false);
        drawButton.setVisible(false);
        stopButton.setVisible(false);
        revealButton.setVisible(false);
        revealAllButton.setVisible(false);

        // sendSmallValueB(1) is sent and the ready button hidden only when vibrate is set,
        // currentPlayer is not on seat 0, and the dealer's chips are at least countdown.
        if (PokerTable.getInstance().vibrate && seatIndexOf(currentPlayer) != 0 && PokerTable.getInstance().dealer.chips >= PokerTable.getInstance().countdown) {
            PacketSender.sendSmallValueB((1));
            readyButton.setVisible(false);
        }
    }

    public void setPlayerCards(String playerName, int[] cards) {
        // Same steps as the player half of showPlayerHands, for one seat.
        seats[seatIndexOf(playerName)].animateCards(cards);
        seats[seatIndexOf(playerName)].setTurnFlag(false);
        MessageScreen seat = (MessageScreen) seats[seatIndexOf(playerName)];
        seat.showMessage3(scoreText(calcHandScore(cards, seats[seatIndexOf(playerName)].getName().equals(currentPlayer))));
    }

    @Override
    public void onSeatExtra(Packet packet) {
        try {
            onClearBoard();
            resetPending = true;
            seats[0].setTurnFlag(true);
            // Seat 0 returns to its layout position before its hand is read.
            seats[0].setPosition(seatPositions[0].x, seatPositions[0].y);
            // The fields are a byte card count, that many byte cards (drawn as read, -1 included),
            // the turn name and a turn time int.
            int cardCount = packet.getInput().readByte();
            int[] cards = new int[cardCount];
            for (int i = 0; i < cards.length; i++) {
                int card = packet.getInput().readByte();
                cards[i] = card;
            }
            seats[0].showHand(cards, false, false, false);

            String turnName = packet.getInput().readUTF();
            int turnTime = packet.getInput().readInt();
            startTurn(turnName, turnTime);

            // The buttons are refreshed only when lastActor is the dealer, and this name
            // comparison is case-sensitive.
            if (lastActor.equals(PokerTable.getInstance().dealer.name)) {
                setButtonStates(true, true, true, true);
            }


        } catch (Exception e) {
        }
    }

    @Override
    protected void createProgressBar() {
        super.createProgressBar();

        drawButton = new DrawButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "BỐC BÀI", GameAssets.getInstance().blueFontCopy, Color.WHITE);
        // The four buttons sit in one row at y 0, each buttonWidth wide with 10-unit gaps, so
        // their x values are 90, 280, 470 and 660.
        drawButton.setPosition(90, 0);
        drawButton.setWidth(buttonWidth);
        addActor(drawButton);


        stopButton = new StandButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "DẰNG", GameAssets.getInstance().blueFontCopy, Color.WHITE);
        stopButton.setPosition(drawButton.getX() + buttonWidth + 10, 0);
        stopButton.setWidth(buttonWidth);
        addActor(stopButton);

        revealButton = new RevealButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "XÉT", GameAssets.getInstance().blueFontCopy, Color.WHITE);
        revealButton.setPosition(stopButton.getX() + buttonWidth + 10, 0);
        revealButton.setWidth(buttonWidth);
        addActor(revealButton);

        revealAllButton = new RevealAllButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "XÉT HẾT", GameAssets.getInstance().blueFontCopy, Color.WHITE);
        revealAllButton.setPosition(revealButton.getX() + buttonWidth + 10, 0);
        revealAllButton.setWidth(buttonWidth);
        addActor(revealAllButton);

        // They start hidden, and setButtonStates is what shows them.
        drawButton.setVisible(false);
        stopButton.setVisible(false);
        revealButton.setVisible(false);
        revealAllButton.setVisible(false);
    }


    @Override
    public void onClearBoard() {
        super.onClearBoard();
        revealButton.setVisible(false);
        // Clearing the board also hides the start and ready buttons, which resetBoard leaves
        // alone.
        startButton.setVisible(false);
        drawButton.setVisible(false);
        stopButton.setVisible(false);
        readyButton.setVisible(false);
        revealAllButton.setVisible(false);
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        drawButton.setVisible(false);
        stopButton.setVisible(false);
        revealButton.setVisible(false);
        revealAllButton.setVisible(false);
    }


    public void setRevealMode(boolean revealing) {
        if (revealing) {
            // The label holds the reveal-mode state, since RevealButton checks for XÉT to decide
            // which way to toggle.
            revealButton.setText("BỎ XÉT");
        } else {
            revealButton.setText("XÉT");
        }

        //tat het xet
        for (int i = 1; i < seats.length; i++) {
            // Every seat except 0 loses its action button first, so a seat that is no longer
            // flagged never keeps one.
            MessageScreen seat = (MessageScreen) seats[i];
            seat.actionButton.setVisible(false);
        }

        //nhan 1 xet
        for (int i = 1; i < seats.length; i++) {
            // When revealing, only seats with the alt turn flag show the button again, and seat 0
            // never does.
            if (seats[i].isTurnFlagAlt()) {
                MessageScreen seat = (MessageScreen) seats[i];
                seat.actionButton.setVisible(revealing);
            }
        }

    }

}
