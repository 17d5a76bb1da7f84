/*
 * Four-seat card table screen built on GameRoomScreen that drives two centre decks and the play
 * and skip buttons from server events. seatScores holds the pile read by onSeatExtra and decides
 * whether skip can show: it shows only while that array is non-empty, and several round and reset
 * handlers set it back to null. Play and skip appear only on a turn whose name matches the
 * singleton dealer's name, ignoring case. TlmnButtonPlayCards and TlmnButtonSkip hide them after
 * sending.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;

import vn.lanvovia.Display;
import vn.lanvovia.actor.SortedCardActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.GameRoomScreen;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.net.Packet;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.TLMNChooseCard;

public class TlmnTable extends GameRoomScreen {

    /**
     * Turn buttons created in createProgressBar; the button classes hide them after each click.
     */
    MyButton playButton;
    MyButton skipButton;

    public TlmnTable(MainScreen mainScreen) {
        super(mainScreen);
    }

    @Override
    public void showInvalidMove() {
        super.showInvalidMove();
        playButton.setVisible(true);
        if (seatScores != null) {
            if (seatScores.length > 0) {
                skipButton.setVisible(true);
            } else {
                skipButton.setVisible(false);
            }
        }
    }

    @Override
    public void onRoundStart() {
        // Empties both decks with empty arrays, drops seatScores, locks the turn and unselects
        // every seat's cards, so a new round starts with no pile and skip hidden.
        super.onRoundStart();
        turnLocked = true;
        primaryDeck.setItems(new int[0], false, false, false);
        secondaryDeck.setItems(new int[0], false, false, false);
        seatScores = null;
        skipButton.setVisible(false);
        for (int i = 0; i < seats.length; ++i) {
            seats[i].cardGroup.setAllSelected(false);
        }
    }

    @Override
    public void onSeatUpdate(String seatName, String nextName) {
        super.onSeatUpdate(seatName, nextName);
        seats[seatIndexOf(seatName)].cardGroup.setAllSelected(true);
        startSeatTurn(nextName, null);
    }

    @Override
    public void onCardsDealt(String seatName, String nextName, int[] addedCards) {
        super.onCardsDealt(seatName, nextName, addedCards);
        if (this.seats[0].cardGroup.getStackedIds() != null && !TLMNChooseCard.compareCard(this.seats[0].cardGroup.getStackedIds(), addedCards)) {
            this.seats[0].cardGroup.layoutSlots();
        }
    }

    @Override
    public void startSeatTurn(String str, Packet packet) {
        super.startSeatTurn(str, packet);
        try {
            // The case-insensitive match with the singleton dealer's name decides whether play and
            // skip can appear at all.
            if (str.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
                playButton.setVisible(true);
                if (seatScores != null) {
                    if (seatScores.length > 0) {
                        skipButton.setVisible(true);
                    } else {
                        skipButton.setVisible(false);
                    }
                } else {
                    skipButton.setVisible(false);
                }
            } else {
                playButton.setVisible(false);
                skipButton.setVisible(false);
            }
            seats[seatIndexOf(str)].cardGroup.setAllSelected(false);
            lastActor = str;
            if (lastActor.equals(currentName)) {
                turnLocked = true;
                primaryDeck.setItems(new int[0], false, false, false);
                secondaryDeck.setItems(new int[0], false, false, false);
                seatScores = null;
                skipButton.setVisible(false);
                for (int i = 0; i < seats.length; ++i) {
                    seats[i].cardGroup.setAllSelected(false);
                }
            }
        }
        catch (Exception e) {
            // Any failure only prints the trace, leaving the buttons as far as they were set.
            e.printStackTrace();
        }
    }

    @Override
    public void onSeatMarker(Packet packet, String seatName, int turnTime, byte count) {
        super.onSeatMarker(packet, seatName, turnTime, count);
        try {
            String[] names = new String[count];
            for (int i = 0; i < count; ++i) {
                names[i] = packet.getInput().readUTF();
                seats[seatIndexOf(names[i])].setTurnFlag(true);
                byte cardCount = packet.getInput().readByte();
                int[] array = new int[cardCount];
                for (int j = 0; j < array.length; ++j) {
                    array[j] = 52;
                }
                this.seats[seatIndexOf(names[i])].cardGroup.setItems(array, false, true, false);
                this.seats[seatIndexOf(names[i])].scoreLabel.setVisible(true);
                this.seats[seatIndexOf(names[i])].playAction(cardCount);
            }
            this.startTurn(seatName, turnTime);
        }
        catch (Exception e) {}
    }

    @Override
    public void onNewRound(int[] array, Packet packet, String[] names) {
        super.onNewRound(array, packet, names);
        primaryDeck.clearSelected();
        secondaryDeck.clearSelected();
        seatScores = null;
        // Seat 0 is placed at its final position before showHand and only then moved to centerX
        // for the slide back.
        this.seats[0].setPosition(seatPositions[0].x, this.seatPositions[0].y);
        this.seats[0].showHand(array, true, false, false);
        this.seats[0].setPosition(this.centerX, this.seatPositions[0].y);
        this.seats[0].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(this.seatPositions[0].x, this.seatPositions[0].y, 0.5f));
        for (int i = 1; i < seats.length; ++i) {
            if (this.seats[i].isTurnFlagAlt()) {
                this.dealSeat(13, i);
            }
        }
    }

    @Override
    public void onSeatsReset(String[] seats, Packet packet) {
        super.onSeatsReset(seats, packet);
        this.primaryDeck.clearSelected();
        this.secondaryDeck.clearSelected();
        this.seatScores = null;
        for (int n = 1; n < this.seats.length; ++n) {
            if (!this.seats[n].isTurnFlagAlt()) continue;
            this.dealSeat(13, n);
        }
    }

    @Override
    public void addToStage(Packet packet) {
        super.addToStage(packet);
        this.playButton.setVisible(false);
        this.skipButton.setVisible(false);
        this.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1.0f),
                com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ClearDeckTask(this))));
    }

    @Override
    public void onSeatExtra(Packet packet) {
        try {
            this.resetPending = true;
            seats[0].setTurnFlag(true);
            this.seats[0].setPosition(this.seatPositions[0].x, this.seatPositions[0].y);
            this.onClearBoard();
            byte handCount = packet.getInput().readByte();
            int[] array = new int[handCount];
            for (int i = 0; i < handCount; ++i) {
                array[i] = packet.getInput().readByte();
            }
            this.seats[0].showHand(array, false, false, false);
            byte pileCount = packet.getInput().readByte();
            // A zero pile count reads no bytes and leaves seatScores as it was.
            if (pileCount > 0) {
                int[] pile = new int[pileCount];
                for (int i = 0; i < pileCount; ++i) {
                    pile[i] = packet.getInput().readByte();
                }
                this.seatScores = pile;
                this.secondaryDeck.setSelectedIds(this.seatScores);
            }
            String string = packet.getInput().readUTF();
            int turnTime = packet.getInput().readInt();
            // startSeatTurn later compares the turn name against currentName to decide when to
            // clear the board.
            this.currentName = packet.getInput().readUTF();
            this.startTurn(string, turnTime);
            if (string.toLowerCase().equals(PokerTable.getInstance().dealer.name.toLowerCase())) {
                playButton.setVisible(true);
                if (this.seatScores != null) {
                    if (this.seatScores.length > 0) {
                        skipButton.setVisible(true);
                    } else {
                        skipButton.setVisible(false);
                    }
                } else {
                    skipButton.setVisible(false);
                }
            } else {
                playButton.setVisible(false);
                skipButton.setVisible(false);
            }
        }
        catch (Exception e) {}
    }

    @Override
    protected void createProgressBar() {
        super.createProgressBar();
        this.playButton = new TlmnButtonPlayCards(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "\u0110\u00e1nh b\u00e0i", GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.playButton.setPosition(Display.width / 2 + 3, 5.0f);
        this.playButton.setVisible(false);
        this.addActor(this.playButton);
        this.skipButton = new TlmnButtonSkip(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "B\u1ecf l\u01b0\u1ee3t", GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.skipButton.setPosition((float)(Display.width / 2) - this.startButton.getWidth() - 3.0f, this.playButton.getY());
        this.skipButton.setVisible(false);
        this.addActor(this.skipButton);
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        this.primaryDeck = new SlotGrid(0, Display.width / 3, false, 13, false, false, this.context.skin);
        this.primaryDeck.setPosition((float)(Display.width / 2) - Card.getCardWidth() * 0.44f / 2.0f - 15.0f, Display.height / 2 - 10);
        this.secondaryDeck = new SlotGrid(0, Display.width / 3, false, 13, false, false, this.context.skin);
        this.seatScores = null;
        this.secondaryDeck.setPosition((float)(Display.width / 2) - Card.getCardWidth() * 0.44f / 2.0f - 15.0f, (float)(Display.height / 2) - 60);
        this.addToStage(this.primaryDeck);
        this.addToStage(this.secondaryDeck);
        this.primaryDeck.setAllSelected(true);
        this.secondaryDeck.setAllSelected(false);
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        primaryDeck.clearSelected();
        secondaryDeck.clearSelected();
        seatScores = null;
        seats[0].setX(centerX);
        this.playButton.setVisible(false);
        this.skipButton.setVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.seatCount = 4;
        this.buildSeatLayout();
        this.buildSeatPositions();
        this.seats = new SortedCardActor[this.seatCount];
        for (int n = 0; n < this.seatCount; ++n) {
            this.seats[n] = new SortedCardActor(n, this);
            this.addActor(this.seats[n]);
        }
    }
}
