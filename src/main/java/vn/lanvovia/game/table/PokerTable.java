/*
 * Poker table screen that turns server packets into board, hand and chip updates on top of
 * BettingScreen. Most handlers first let the base class react, then read their packet fields in a
 * fixed order and update the seats, the five-card board in tertiaryDeck and the chip piles.
 * onSeatExtra sets resetPending, and while it is set startSeatTurn reads an extra amount from its
 * packet. arrangeHands refans the two-card hands at each new round, seat reset, board reset and
 * state restore.
 */
package vn.lanvovia.game.table;

import java.io.IOException;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.lanvovia.Display;
import vn.lanvovia.actor.BadgeActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BettingScreen;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.ChipPile;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.PokerCard;

public class PokerTable
extends BettingScreen {

    public PokerTable(MainScreen mainScreen) {
        super(mainScreen);
    }

    /**
     * Fans each seat's two-card hand: slot 0 tilts 10 degrees one way and slot 1 10 degrees the
     * other, so every card group needs at least two slots. Each group is also moved to 10, 10.
     */
    private void arrangeHands() {
        for (int i = 0; i < this.seatCount; ++i) {
            this.seats[i].cardGroup.configure(0, 50, true);
            this.seats[i].cardGroup.getSlot(0).setRotation(10.0f);
            this.seats[i].cardGroup.getSlot(1).setRotation(-10.0f);
            this.seats[i].cardGroup.setPosition(10.0f, 10.0f);
        }
    }

    @Override
    public void startSeatTurn(String name, Packet packet) {
        super.startSeatTurn(name, packet);
        try {
            if (this.resetPending) {
                int amount = packet.getInput().readInt();
                if (name.toLowerCase().equals(vn.lanvovia.poker.PokerTable.getInstance().dealer.name.toLowerCase())) {
                    // A chip count of exactly zero takes the send branch; any other count goes to
                    // the slider.
                    if (seats[0].getChips() == 0) {
                    	PacketSender.sendShortOneK();
                    } else {
                        this.onBetSliderMoved(amount);
                    }
                } else {
                    // All three controls show only when seat 0's alternate turn flag is set;
                    // otherwise only the first one shows.
                    if (seats[0].isTurnFlagAlt()) {
                        setControlsVisible(true, true, true);
                    } else {
                        setControlsVisible(true, false, false);
                    }
                    this.updateBetLimit(amount);
                }
            }
        }
        catch (IOException e) {
            // A read failure prints the trace and leaves the turn as the base class set it.
            e.printStackTrace();
        }
    }

    @Override
    protected void showWinnerSeat(FileRecord record) {
        super.showWinnerSeat(record);
        int seat = this.seatIndexOf(record.name);
        this.seats[seat].cardGroup.setAllSelected(true);
        int extraCardIndex = record.data.length - 5;
        if (extraCardIndex > 0) {
            // flags indexes typeIcons, so only 0 to 8 are used; other values skip the icon but
            // still raise the cards.
            if (record.flags >= 0 && record.flags <= 8) {
                TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().typeIcons[record.flags]);
                this.seats[seat].glowImage.setDrawable(drawable);
                this.seats[seat].glowImage.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
                // Centres the icon horizontally on the seat and places it 10 below the seat's
                // origin.
                this.seats[seat].glowImage.setPosition(-this.seats[seat].glowImage.getWidth() / 2.0f, -10.0f);
                // The icon is shown only for a seat whose turn is active, though its drawable and
                // size are still set.
                if (this.seats[seat].isTurnActive()) {
                    this.seats[seat].glowImage.setVisible(true);
                }
            }
            this.tertiaryDeck.setAllSelected(true);
            this.tertiaryDeck.layoutSlots();
            for (int i = extraCardIndex; i < record.data.length; ++i) {
                // Entries not among the board's selected ids are skipped here; the hand loop below
                // raises them if the seat holds them.
                if (containsValue(record.data[i], this.tertiaryDeck.getSortedSelectedIds())) {
                    this.tertiaryDeck.findSlot(record.data[i]).setDimmed(false);
                    this.tertiaryDeck.findSlot(record.data[i]).setRaised(true);
                }
            }
            for (int j = extraCardIndex; j < record.data.length; ++j) {
                if (containsValue(record.data[j], this.seats[seat].cardGroup.getSortedSelectedIds())) {
                    this.seats[seat].cardGroup.findSlot(record.data[j]).setDimmed(false);
                    this.seats[seat].cardGroup.findSlot(record.data[j]).setRaised(true);
                }
            }
        }
    }

    @Override
    public void onSeatMarker(Packet packet, String marker, int turnTime, byte count) {
        super.onSeatMarker(packet, marker, turnTime, count);
        try {
        	arrangeHands();
            String[] names = new String[count];
            for (int i = 0; i < count; ++i) {
                names[i] = packet.getInput().readUTF();
                byte jumlahnya = packet.getInput().readByte();
                int timeLeft = packet.getInput().readInt();
                this.seats[seatIndexOf(names[i])].setTimeLeft(timeLeft);
                this.seats[seatIndexOf(names[i])].setTurnFlag(true);
                // Every listed seat gets two entries of value 52, the same value onNewRound gives
                // the other seats.
                this.seats[seatIndexOf(names[i])].cardGroup.setItems(new int[]{52, 52}, false, false, false);
                
                // A zero byte marks the seat's cards as all selected.
                if (jumlahnya == 0) {
                    this.seats[seatIndexOf(names[i])].cardGroup.setAllSelected(true);
                }
            }
            int cardCount = packet.getInput().readInt();
            int[] cards = new int[cardCount];
            for (int i = 0; i < cardCount; ++i) {
                // Card ids arrive as single bytes, although their count is an int.
                cards[i] = packet.getInput().readByte();
            }
            this.tertiaryDeck.setItems(cards, false, false, false);
            byte pileCount = packet.getInput().readByte();
            for (int i = 0; i < pileCount; ++i) {
                int chip = packet.getInput().readInt();
                byte ownerCount = packet.getInput().readByte();
                for (int j = 0; j < ownerCount; ++j) {
                    String nama = packet.getInput().readUTF();
                    // Each owner is credited an equal integer share: 100 over 3 owners adds 33
                    // each, then setTotal sets the pile total to the full 100 read. Pile index i
                    // must stay below seatCount, the length of chipStacks.
                    this.chipStacks[i].addChips(chip/ownerCount, nama, false);
                }
                this.chipStacks[i].setTotal(chip);
            }
            
            startTurn(marker, turnTime);
        }
        catch (Exception e) {}
    }

    @Override
    public void onNewRound(int[] array, Packet packet, String[] names) {
        super.onNewRound(array, packet, names);
        // Lowering runs first, over the slots counted by getSelectedCount, so cards raised by
        // showWinnerSeat drop before the board is cleared.
        for (int i = 0; i < this.tertiaryDeck.getSelectedCount(); ++i) {
            this.tertiaryDeck.getSlot(i).setRaised(false);
        }
        arrangeHands();
        this.tertiaryDeck.setAllSelected(false);
        this.tertiaryDeck.clearSelected();
        // Starts at 1 because seat 0 is filled from the received array below.
        for (int i = 1; i < seats.length; ++i) {
            if (!this.seats[i].isTurnFlagAlt()) continue;
            this.seats[i].showHand(new int[] {52, 52}, true, false, false);
        }
        this.seats[0].showHand(array, true, false, true);
    }

    @Override
    public void onSeatsReset(String[] names, Packet packet) {
        super.onSeatsReset(names, packet);
        for (int i = 0; i < this.tertiaryDeck.getSelectedCount(); ++i) {
            this.tertiaryDeck.getSlot(i).setRaised(false);
        }
        arrangeHands();
        this.tertiaryDeck.setAllSelected(false);
        this.tertiaryDeck.clearSelected();
        for (int i = 1; i < seats.length; ++i) {
            if (!this.seats[i].isTurnFlagAlt()) continue;
            this.seats[i].showHand(new int[] {52, 52}, true, false, false);
        }
    }

    @Override
    public void onSeatExtra(Packet packet) {
        try {
            this.arrangeHands();
            // Set before any read, so even a short packet leaves it set and later startSeatTurn
            // calls read their extra amount.
            this.resetPending = true;
            seats[0].setTurnFlag(true);
            byte handCount = packet.getInput().readByte();
            int[] hand = new int[handCount];
            for (int i = 0; i < handCount; ++i) {
                hand[i] = packet.getInput().readByte();
            }
            this.seats[0].cardGroup.setSelectedIds(hand);
            byte boardCount = packet.getInput().readByte();
            int[] board = new int[boardCount];
            for (int i = 0; i < boardCount; ++i) {
                board[i] = packet.getInput().readByte();
            }
            this.tertiaryDeck.setItems(board, false, false, false);
            // A true flag marks seat 0's hand as all selected.
            if (packet.getInput().readBoolean()) {
                this.seats[0].cardGroup.setAllSelected(true);
            }
            String name = packet.getInput().readUTF();
            int turnTime = packet.getInput().readInt();
            int betLimit = packet.getInput().readInt();
            int timeLeft = packet.getInput().readInt();
            // the last value of the packet is not used
            packet.getInput().readInt();
            
            // The time left is applied before startTurn runs.
            this.seats[0].setTimeLeft(timeLeft);
            this.startTurn(name, turnTime);
            // Uses the same dealer-name test and control setup as startSeatTurn, with the bet
            // limit read from this packet.
            if (name.toLowerCase().equals(vn.lanvovia.poker.PokerTable.getInstance().dealer.name.toLowerCase())) {
                this.onBetSliderMoved(betLimit);
            } else {
                if (this.seats[0].isTurnFlagAlt()) {
                    this.setControlsVisible(true, true, true);
                } else {
                    this.setControlsVisible(true, false, false);
                }
                this.updateBetLimit(betLimit);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onKick(Packet packet) {
        try {
            String firstName = packet.getInput().readUTF();
            String secondName = packet.getInput().readUTF();
            int amount = packet.getInput().readInt();
            if (this.seats[0].isTurnFlagAlt()) {
            	this.seats[0].onPass(PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(this.seats[0].cardGroup.getSortedSelectedIds(), this.tertiaryDeck.getSortedSelectedIds())));
            }
            this.seats[this.seatIndexOf(secondName)].setTimeLeft(amount * 2 / 3);
            this.seats[this.seatIndexOf(firstName)].setTimeLeft(amount / 3);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReady(Packet packet) {
        super.onReady(packet);
        try {
        	int count = packet.getInput().readInt();
            int[] cards = new int[count];
            for (int i = 0; i < count; ++i) {
                cards[i] = packet.getInput().readByte();
            }
            // Counts below 3 skip resetSeats but still play the sound and append cards.
            if (count >= 3) {
                resetSeats();
            }
            vn.lanvovia.poker.PokerTable.getInstance().playDealSound();
            if (count == 3) {
                this.tertiaryDeck.setItems(cards, false, false, false);
                for (int i = 0; i < this.tertiaryDeck.getSelectedCount(); ++i) {
                    this.postCardMove(this.tertiaryDeck.getSlot(i), this.tertiaryDeck.getSlot(i).getIndex());
                }
            } else {
                for (int i = this.tertiaryDeck.getSelectedCount(); i < count; ++i) {
                    this.tertiaryDeck.addSelected(cards[i]);
                    this.postCardMove(this.tertiaryDeck.getSlot(i), this.tertiaryDeck.getSlot(i).getIndex());
                }
            }
            
            // Re-evaluates seat 0's hand type, now including the new board cards.
            if (this.seats[0].isTurnFlagAlt()) {
                this.seats[0].onPass(PokerCard.getTypeOfCardsPoker(PokerCard.add2ArrayCard(this.seats[0].cardGroup.getSortedSelectedIds(), this.tertiaryDeck.getSortedSelectedIds())));
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    @Override
    protected void onSetup() {
        super.onSetup();
        this.tertiaryDeck = new SlotGrid(1, (int)this.background.getWidth(), false, 5, false, false, this.context.skin);
        // Centres five cards at 0.7 scale, then shifts 10 right and 10 up. With an 800 wide
        // display and 100 wide cards, x = 400 - 175 + 10 = 235.
        this.tertiaryDeck.setPosition((float)(Display.width / 2) - 5.0f * (Card.getCardWidth() * 0.7f) / 2.0f + 10.0f, (float)(Display.height / 2) - Card.getCardHeight() / 4.0f + 10.0f);
        this.addToStage(this.tertiaryDeck);
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        for (int i = 0; i < this.tertiaryDeck.getSelectedCount(); ++i) {
            this.tertiaryDeck.getSlot(i).setRaised(false);
        }
        this.tertiaryDeck.setAllSelected(false);
        this.tertiaryDeck.clearSelected();
        this.arrangeHands();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.seatCount = 5;
        vn.lanvovia.poker.PokerTable.getInstance().maxPlayers = this.seatCount;
        this.chipStacks = new ChipPile[this.seatCount];
        this.buildSeatLayout();
        this.buildSeatPositions();
        this.seats = new BadgeActor[this.seatCount];
        for (int i = 0; i < this.seatCount; ++i) {
            this.seats[i] = new BadgeActor(i, this);
            this.addToStage(this.seats[i]);
        }
    }

}
