/*
 * Table screen for a four-seat card game, built on GameRoomScreen. Server events come in through
 * the overridden callbacks and drive the visibility of the play, pass, report and skip buttons,
 * the two centre card piles and a countdown widget that moves between seats. seatScores holds the
 * last played cards. The pass button is offered only when it holds at least one card, and it is
 * cleared whenever the table is reset. Widget animations are posted to the render thread through
 * the small Runnable classes in this package.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.actor.CardDealScreen;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.CountdownWidget;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.TLMNChooseCard;

public class TlmnTableScreen extends GameRoomScreen {
    MyButton playButton;
    MyButton passTurnButton;
    MyButton reportButton;
    MyButton skipButton;
    /**
     * Countdown widget; its origin is set to its centre in createProgressBar, so scaling happens
     * around its middle.
     */
    CountdownWidget effect;
    /**
     * Seat index last given to showEffectAt; onSeatExtra uses it to place the widget again when it
     * belongs to seat 0.
     */
    int turnIndex;
    /**
     * Centre-screen home of the countdown widget, 20 units above true centre. Example: on an 800
     * by 480 screen with a 100 by 80 widget it is (350, 220).
     */
    private Vector2 effectPosition;

    public TlmnTableScreen(MainScreen mainScreen) {
        super(mainScreen);
    }

    private void hideEffect() {
        com.badlogic.gdx.Gdx.app.postRunnable(new HideEffectTask(this));
    }

    /**
     * With useAnimation the move is posted as a ShowEffectTask; without it, the same half scale
     * and seat-relative position are applied at once.
     */
    private void showEffectAt(int seatIndex, boolean useAnimation) {
        this.turnIndex = seatIndex;
        if (useAnimation) {
            com.badlogic.gdx.Gdx.app.postRunnable(new ShowEffectTask(this, seatIndex));
        } else {
            this.effect.setScale(0.5f);
            this.effect.setVisible(true);
            this.effect.setPosition(this.seats[seatIndex].getX() - this.effect.getWidth() / 2.0f, this.seats[seatIndex].getY() - this.effect.getHeight() / 4.0f);
        }
    }

    @Override
    public void showInvalidMove() {
        super.showInvalidMove();
        // The pass button is shown only when played cards are on the table; when seatScores is
        // null its visibility is left as it was.
        if (this.seatScores != null) {
            if (this.seatScores.length > 0) {
                this.passTurnButton.setVisible(true);
            } else {
                this.passTurnButton.setVisible(false);
            }
        }
        this.playButton.setVisible(true);
    }

    @Override
    public void onRoundStart() {
        super.onRoundStart();
        // Starting a round locks the turn and empties both piles and seatScores, so the first play
        // has nothing to beat and no pass is offered.
        this.turnLocked = true;
        this.primaryDeck.setItems(new int[0], false, false, false);
        this.secondaryDeck.setItems(new int[0], false, false, false);
        this.seatScores = null;
        this.passTurnButton.setVisible(false);
        for (int seatIndex = 0; seatIndex < this.seats.length; ++seatIndex) {
            this.seats[seatIndex].cardGroup.setAllSelected(false);
        }
    }

    public void hideReportButtons() {
        this.reportButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.hideEffect();
    }

    @Override
    public void onSeatUpdate(String previousSeat, String nextSeat) {
        super.onSeatUpdate(previousSeat, nextSeat);
        // The seat whose turn ended has its whole card group marked selected before the next
        // seat's turn begins with no packet.
        this.seats[this.seatIndexOf(previousSeat)].cardGroup.setAllSelected(true);
        this.startSeatTurn(nextSeat, (Packet) null);
    }

    @Override
    public void onCardsDealt(String seatLabel, String seatTitle, int[] cardIds) {
        super.onCardsDealt(seatLabel, seatTitle, cardIds);
        // When a hand is dealt while local cards are stacked, the selection is reset unless
        // TLMNChooseCard.compareCard accepts the stacked cards against the dealt ids.
        if (this.seats[0].cardGroup.getStackedIds() != null && !TLMNChooseCard.compareCard(this.seats[0].cardGroup.getStackedIds(), cardIds)) {
            this.seats[0].cardGroup.resetSelection();
        }
    }

    @Override
    public void startSeatTurn(String seatKey, Packet packet) {
        super.startSeatTurn(seatKey, packet);
        try {
            // The play and pass buttons are only shown when the turn belongs to the name held by
            // PokerTable's dealer, compared without regard to case.
            if (seatKey.toLowerCase().equals(PokerTable.getInstance().dealer.userName.toLowerCase())) {
                this.playButton.setVisible(true);
                if (this.seatScores != null) {
                    if (this.seatScores.length > 0) {
                        this.passTurnButton.setVisible(true);
                    } else {
                        this.passTurnButton.setVisible(false);
                    }
                } else {
                    this.passTurnButton.setVisible(false);
                }
            } else {
                this.playButton.setVisible(false);
                this.passTurnButton.setVisible(false);
            }
            this.seats[this.seatIndexOf(seatKey)].cardGroup.setAllSelected(false);
            this.lastActor = seatKey;
            // When the turn reaches currentName again, the table is cleared the same way as in
            // onRoundStart, so the new lead plays onto empty piles.
            if (this.lastActor.equals(this.currentName)) {
                this.turnLocked = true;
                this.primaryDeck.setItems(new int[0], false, false, false);
                this.secondaryDeck.setItems(new int[0], false, false, false);
                this.seatScores = null;
                this.passTurnButton.setVisible(false);
                for (int seatIndex = 0; seatIndex < this.seats.length; ++seatIndex) {
                    this.seats[seatIndex].cardGroup.setAllSelected(false);
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // A new turn ends any running countdown, hiding the report and skip prompt and animating
        // the widget away.
        if (!this.effect.isRunning()) return;
        this.effect.stop();
        this.reportButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.hideEffect();
    }

    @Override
    public void onSeatMarker(Packet packet, String turnPlayer, int turnTime, byte playerCount) {
        super.onSeatMarker(packet, turnPlayer, turnTime, playerCount);
        try {
            // The packet is read in a fixed order: for each player a name and a card count, then
            // the owner of the effect, then a countdown byte.
            String[] playerNames = new String[playerCount];
            for (int i = 0; i < playerCount; ++i) {
                playerNames[i] = packet.getInput().readUTF();
                this.seats[this.seatIndexOf(playerNames[i])].setTurnFlag(true);
                byte cardCount = packet.getInput().readByte();
                int[] hiddenCards = new int[cardCount];
                for (int j = 0; j < hiddenCards.length; ++j) {
                    // Each slot is filled with card id 52, so only the number of cards in each
                    // hand is shown.
                    hiddenCards[j] = 52;
                }
                this.seats[this.seatIndexOf(playerNames[i])].cardGroup.setItems(hiddenCards, false, true, false);
                this.seats[this.seatIndexOf(playerNames[i])].betLabel.setVisible(true);
                this.seats[this.seatIndexOf(playerNames[i])].playAction(cardCount);
            }
            this.startTurn(turnPlayer, turnTime);
            String effectOwner = packet.getInput().readUTF();
            // An empty owner name means the widget is not placed at any seat.
            if (!effectOwner.equals("")) {
                this.showEffectAt(this.seatIndexOf(effectOwner), false);
            }
            byte countdown = packet.getInput().readByte();
            // A positive countdown starts the widget in the screen centre at full scale, replacing
            // the seat position set above.
            if (countdown > 0) {
                this.effect.start(countdown);
                this.effect.setVisible(true);
                this.effect.setPosition(this.effectPosition.x, this.effectPosition.y);
                this.effect.setScale(1.0f);
            }
        }
        catch (Exception exception) {}
    }

    @Override
    public void onNewRound(int[] cardIds, Packet inputPacket, String[] seatNames) {
        super.onNewRound(cardIds, inputPacket, seatNames);
        this.primaryDeck.clearSelected();
        this.secondaryDeck.clearSelected();
        this.seatScores = null;
        // Seat 0 is placed at its slot for showHand, then moved to centerX and slid back to its
        // slot over 0.5 seconds.
        this.seats[0].setPosition(this.seatPositions[0].x, this.seatPositions[0].y);
        this.seats[0].showHand(cardIds, true, false, false);
        this.seats[0].setPosition(this.centerX, this.seatPositions[0].y);
        this.seats[0].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(this.seatPositions[0].x, this.seatPositions[0].y, 0.5f));
        for (int seatIndex = 1; seatIndex < this.seats.length; ++seatIndex) {
            // Only seats other than seat 0 whose alternate turn flag is on get dealSeat(10,
            // seatIndex).
            if (!this.seats[seatIndex].isTurnFlagAlt()) continue;
            this.dealSeat(10, seatIndex);
        }
    }

    @Override
    public void onSeatsReset(String[] seatNames, Packet inputPacket) {
        super.onSeatsReset(seatNames, inputPacket);
        this.primaryDeck.clearSelected();
        this.secondaryDeck.clearSelected();
        this.seatScores = null;
        for (int seatIndex = 1; seatIndex < this.seats.length; ++seatIndex) {
            if (!this.seats[seatIndex].isTurnFlagAlt()) continue;
            this.dealSeat(10, seatIndex);
        }
    }

    @Override
    public void addToStage(Packet packet) {
        super.addToStage(packet);
        this.playButton.setVisible(false);
        this.passTurnButton.setVisible(false);
        this.reportButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.effect.stop();
        this.effect.setVisible(false);
        // The piles are cleared one second later through ClearPilesTask, which skips the clearing
        // once resetPending has been set.
        this.runAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1.0f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ClearPilesTask(this))));
    }

    @Override
    public void onSeatFlag(byte seatState) {
        super.onSeatFlag(seatState);
        // The report and skip buttons appear only for seat 0 when its alternate flag is on, but
        // the countdown starts for every seat.
        if (this.seats[0].isTurnFlagAlt()) {
            this.reportButton.setVisible(true);
            this.skipButton.setVisible(true);
        }
        this.effect.start(seatState);
        this.effect.setVisible(true);
        this.effect.setPosition(this.effectPosition.x, this.effectPosition.y);
        this.effect.setScale(1.0f);
    }

    /**
     * Restores the local player's hand, the last played cards and the current turn from the packet.
     */
    @Override
    public void onSeatExtra(Packet packet) {
        try {
            // Setting resetPending keeps a delayed ClearPilesTask from wiping the piles restored
            // below.
            this.resetPending = true;
            this.seats[0].setTurnFlag(true);
            this.seats[0].setPosition(this.seatPositions[0].x, this.seatPositions[0].y);
            // If the widget belongs to seat 0 and no countdown is running, it is moved to seat 0's
            // restored position.
            if (this.turnIndex == 0 && !this.effect.isRunning()) {
                this.effect.setPosition(this.seats[0].getX() - this.effect.getWidth() / 2.0f, this.seats[0].getY() - this.effect.getHeight() / 4.0f);
            }
            this.onClearBoard();
            // Fields are read in this order: hand size, hand card bytes, played count, played card
            // bytes, turn player name, turn time, then currentName.
            byte handSize = packet.getInput().readByte();
            int[] handCards = new int[handSize];
            for (int i = 0; i < handSize; ++i) {
                handCards[i] = packet.getInput().readByte();
            }
            this.seats[0].showHand(handCards, false, false, false);
            byte playedCount = packet.getInput().readByte();
            // A played count of zero or less leaves seatScores and the lower pile as onClearBoard
            // left them, so no pass is offered.
            if (playedCount > 0) {
                int[] playedCards = new int[playedCount];
                int j = 0;
                while (j < playedCount) {
                    playedCards[j] = packet.getInput().readByte();
                    ++j;
                }
                this.seatScores = playedCards;
                this.secondaryDeck.setSelectedIds(playedCards);
            }
            String turnPlayer = packet.getInput().readUTF();
            int turnTime = packet.getInput().readInt();
            this.currentName = packet.getInput().readUTF();
            this.startTurn(turnPlayer, turnTime);
            if (turnPlayer.toLowerCase().equals(PokerTable.getInstance().dealer.userName.toLowerCase())) {
                this.playButton.setVisible(true);
                if (this.seatScores != null) {
                    if (this.seatScores.length > 0) {
                        this.passTurnButton.setVisible(true);
                    } else {
                        this.passTurnButton.setVisible(false);
                    }
                } else {
                    this.passTurnButton.setVisible(false);
                }
            } else {
                this.playButton.setVisible(false);
                this.passTurnButton.setVisible(false);
            }
            // While a countdown is running the report and skip prompt takes the place of the play
            // and pass buttons.
            if (!this.effect.isRunning()) return;
            this.reportButton.setVisible(true);
            this.skipButton.setVisible(true);
            this.playButton.setVisible(false);
            this.passTurnButton.setVisible(false);
        }
        catch (Exception exception) {}
    }

    @Override
    public void onJoin(String name) {
        super.onJoin(name);
        // Any earlier prompt is closed and its countdown stopped before the widget animates to the
        // joining seat.
        this.reportButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.effect.stop();
        int seatIndex = this.seatIndexOf(name);
        this.showEffectAt(seatIndex, true);
        // The joining seat then starts its turn with no packet, which also updates the play and
        // pass buttons.
        this.startSeatTurn(name, (Packet) null);
    }

    @Override
    protected void createProgressBar() {
        super.createProgressBar();
        this.playButton = new PlayButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "\u0110\u00e1nh b\u00e0i", GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.playButton.setPosition(Display.screenWidth / 2 + 3, 5.0f);
        this.playButton.setVisible(false);
        this.addWidget(this.playButton);
        this.passTurnButton = new PassButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "B\u1ecf l\u01b0\u1ee3t", GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        // The pass button sits left of centre, offset by the width of startButton plus 3,
        // mirroring the play button 3 units right of centre.
        this.passTurnButton.setPosition(Display.screenWidth / 2 - this.startButton.getWidth() - 3.0f, this.playButton.getY());
        this.passTurnButton.setVisible(false);
        this.addWidget(this.passTurnButton);
        this.reportButton = new ReportButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "B\u00c1O S\u00c2M", GameAssets.getInstance().blueFont, Color.WHITE);
        // The report and skip buttons sit on the bottom edge, shifted 10 units outward from the
        // play and pass buttons.
        this.reportButton.setPosition(this.playButton.getX() + 10.0f, 0.0f);
        this.reportButton.setVisible(false);
        this.addWidget(this.reportButton);
        this.skipButton = new SkipButton(this, GameAssets.getInstance().cardAtlas.findRegion("button2"), "B\u1ece QUA", GameAssets.getInstance().blueFont, Color.WHITE);
        this.skipButton.setPosition(this.passTurnButton.getX() - 10.0f, this.reportButton.getY());
        this.skipButton.setVisible(false);
        this.addWidget(this.skipButton);
        this.effect = new CountdownWidget(this);
        this.effect.addListener(new EffectClickListener(this));
        // effectPosition is computed after the widget is created because it depends on the
        // widget's size.
        this.effectPosition = new Vector2(Display.screenWidth / 2 - this.effect.getWidth() / 2.0f, Display.screenHeight / 2 - this.effect.getHeight() / 2.0f + 20.0f);
        this.effect.setPosition(this.effectPosition.x, this.effectPosition.y);
        this.addWidget(this.effect);
        this.effect.setVisible(false);
        // Setting the origin to the centre makes the later scaleTo calls shrink and grow the
        // widget around its middle.
        this.effect.setOrigin(this.effect.getWidth() / 2.0f, this.effect.getHeight() / 2.0f);
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        // Both piles share the same setup and horizontal position; the lower pile sits 50 units
        // below the upper one, and onSeatExtra restores played cards into it.
        this.primaryDeck = new SlotGrid(0, Display.screenWidth / 3, false, 13, false, false, this.context.game);
        this.primaryDeck.setPosition(Display.screenWidth / 2 - Card.getCardWidth() * 0.44f / 2.0f - 15.0f, Display.screenHeight / 2 - 10);
        this.secondaryDeck = new SlotGrid(0, Display.screenWidth / 3, false, 13, false, false, this.context.game);
        this.seatScores = null;
        this.secondaryDeck.setPosition(Display.screenWidth / 2 - Card.getCardWidth() * 0.44f / 2.0f - 15.0f, Display.screenHeight / 2 - 60);
        this.addWidget(this.primaryDeck);
        this.addWidget(this.secondaryDeck);
        this.primaryDeck.setAllSelected(true);
        this.secondaryDeck.setAllSelected(false);
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        this.primaryDeck.clearSelected();
        this.secondaryDeck.clearSelected();
        this.seatScores = null;
        // Seat 0 returns to centerX, and the widget is stopped, hidden and sent back to the centre
        // at full scale, ready for the next countdown.
        this.seats[0].setX(this.centerX);
        this.playButton.setVisible(false);
        this.passTurnButton.setVisible(false);
        this.reportButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.effect.stop();
        this.effect.setVisible(false);
        this.effect.setPosition(this.effectPosition.x, this.effectPosition.y);
        this.effect.setScale(1.0f);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The seat count is fixed at 4 before the seats are laid out.
        this.seatCount = 4;
        this.layoutSeats();
        // onDispose runs before the seats array is replaced with a fresh CardDealScreen for each
        // seat index.
        this.onDispose();
        this.seats = new CardDealScreen[this.seatCount];
        for (int seatIndex = 0; seatIndex < this.seatCount; ++seatIndex) {
            this.seats[seatIndex] = new CardDealScreen(seatIndex, this);
            this.addWidget(this.seats[seatIndex]);
        }
    }
}
