/*
 * Runs a five-seat betting table on top of BettingScreen. Each handler lets the superclass act
 * first, then reads its own fields from the same Packet stream and updates the seat actors. Seat 0
 * is the seat whose cards are evaluated and shown face up, while other seats get three placeholder
 * cards. evaluateHand turns a card array into the label shown over a seat. Turn handlers either
 * move the bet slider or show controls and a bet limit, depending on whether the named player
 * matches PokerTable's dealer name, and onStart builds the five HintActor seats that every handler
 * indexes.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.betting.BettingScreen;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.actor.HintActor;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.ChipPile;

public class FiveSeatGameScreen extends BettingScreen {

    public FiveSeatGameScreen(MainScreen mainScreen) {
        super(mainScreen);
    }

    // three of a kind, straight, all face cards, or points
    private String evaluateHand(int[] cards) {

        // Each card is an int whose value % 13 + 1 gives a rank from 1 to 13. isSap starts true
        // and is cleared when any rank differs from the first, and isAnh is cleared by any rank of
        // 10 or less.
        boolean isSap = true;
        boolean isAnh = true;
        boolean isLieng = false;
        // val sums only ranks up to 10, so ranks 11 to 13 add nothing, and it is reduced mod 10
        // later; total sums every rank and feeds the straight test.
        int val = 0;
        int total = 0;

        int sapVal = -1;
        for (int i = 0; i < cards.length; i++) {
            int[] fcard = new int[]{cards[i] % 13 + 1, cards[i] / 13};
            val += fcard[0] > 10 ? 0 : fcard[0];
            total += fcard[0];
            if (fcard[0] <= 10) {
                isAnh = false;
            }
            if (sapVal == -1) {
                sapVal = fcard[0];
            } else {
                if (fcard[0] != sapVal) {
                    isSap = false;
                }
            }
        }

        // The straight test runs only when the hand is not all one rank. When total is 26, total %
        // 3 is not 0, so the per-card check always fails and only the ace-high sum can set
        // isLieng: Q, K, A gives total 12 + 13 + 1 = 26 and x = 12 + 13 + 14 = 39.
        if (isSap == false && (total % 3 == 0 || total == 26)) {
            int x = 0;

            isLieng = true;
            for (int i = 0; i < cards.length; i++) {
                int[] fcard = new int[]{cards[i] % 13 + 1, cards[i] / 13};
                int pointToAdd = fcard[0] == 1 ? 14 : fcard[0];

                x += pointToAdd;

                // Each rank must lie within 1 of total / 3; for ranks 2, 3, 4 the total is 9, the
                // mean is 3, and every card passes.
                if (total % 3 != 0 || Math.abs(total / 3 - fcard[0]) > 1) {
                    isLieng = false;
                }
            }

            // x counts an ace as 14, so a sum of 39 marks the hand as a straight even if the
            // per-card check failed.
            isLieng = x == 39 ? true : isLieng;
        }

        // Example: 7, 9, K gives val 7 + 9 + 0 = 16, shown as 6 points; a 10 adds 10 and so
        // nothing after the mod.
        val %= 10;

        // The label is chosen in this order: all one rank (with that rank), then straight, then
        // all face cards, then the point count.
        String result = isSap ? "S\u00c1P " + sapVal : (isLieng ? "LI\u00caNG"
                : (isAnh ? "\u1ea2NH" : val + " \u0111i\u1ec3m"));

        return result;
    }

    @Override
    public void startSeatTurn(String player, Packet reader) {

        // The min bet is read after the superclass handler has run, from wherever that handler
        // left the stream.
        super.startSeatTurn(player, reader);

        try {
            int minbet = reader.getInput().readInt();

            // When the named player matches the dealer name, an empty chip stack on seat 0 sends
            // an out-of-chips message instead of moving the bet slider to the min bet.
            if (player.equals(PokerTable.getInstance().dealer.name)) {
                if (seats[0].getChips() == 0) {
                    PacketSender.sendOutOfChips();
                } else {
                    onBetSliderMoved(minbet);
                }
            } else {
                // Otherwise the alternate turn flag on seat 0 decides whether all three controls
                // or only the first are shown, and the min bet becomes the bet limit.
                if (seats[0].isTurnFlagAlt()) {
                    setControlsVisible(true, true, true);
                } else {
                    setControlsVisible(true, false, false);
                }
                updateBetLimit(minbet);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSeatCards(String who, int[] cards) {
        super.setSeatCards(who, cards);

        // The hand label is shown over the seat that seatIndexOf finds for the given name.
        seats[seatIndexOf(who)].showMessage(evaluateHand(cards));
    }

    @Override
    protected void showWinnerSeat(FileRecord move) {
        super.showWinnerSeat(move);
        seatIndexOf(move.name);
    }

    @Override
    public void onSeatMarker(Packet reader, String dealer, int round, byte builtin) {
        super.onSeatMarker(reader, dealer, round, builtin);

        try {
            // builtin is the entry count; each entry is read as a name, a seen byte and a time
            // int, in that order, so the loop must match the sender's layout.
            String[] playingOrder = new String[builtin];

            for (int i = 0; i < builtin; i++) {
                playingOrder[i] = reader.getInput().readUTF();

                byte seen = reader.getInput().readByte();
                int people = reader.getInput().readInt();

                seats[seatIndexOf(playingOrder[i])].setTimeLeft(people);
                seats[seatIndexOf(playingOrder[i])].setTurnFlag(true);
                // Every listed seat gets its time, its turn flag and three placeholder cards, and
                // a seen byte of 0 leaves that card group covered.
                seats[seatIndexOf(playingOrder[i])].cardGroup.setCards(new int[]{52, 52, 52}, false, false, false);

                if (seen == 0) {
                    seats[seatIndexOf(playingOrder[i])].cardGroup.setCovered(true);
                }
            }

            // startTurn runs only after all entries are read; a read failure ends in the empty
            // catch and skips it.
            startTurn(dealer, round);

        } catch (Exception e) {
        }
    }

    @Override
    public void onNewRound(int[] cards, Packet reader, String[] order) {
        super.onNewRound(cards, reader, order);

        // Seat 0 shows the round's cards in its second card group with the evaluated label, and
        // its time left comes from PokerTable's round value.
        seats[0].secondCardGroup.setCards(cards, true, false, false);
        seats[0].showMessage(evaluateHand(cards));

        seats[0].setTimeLeft(PokerTable.getInstance().round);

        // Other seats with the alternate turn flag get three placeholder cards; the loop starts at
        // 1 because seat 0 holds real cards.
        for (int i = 1; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt()) {
                seats[i].showHand(new int[]{52, 52, 52}, true, false, false);
                seats[i].setTimeLeft(PokerTable.getInstance().round);
            }
        }

        turnStartTime = 0;
    }

    @Override
    public void onSeatsReset(String[] order, Packet reader) {
        super.onSeatsReset(order, reader);

        for (int i = 1; i < seats.length; i++) {
            if (seats[i].isTurnFlagAlt()) {
                seats[i].showHand(new int[]{52, 52, 52}, true, false, false);
            }
        }

        turnStartTime = 0;
    }

    @Override
    public void onGameResult(Packet reader) {
        // Seat 0's card group and extra image are cleared before the superclass shows the result.
        seats[0].cardGroup.clear();
        seats[0].extraImage.setVisible(false);

        super.onGameResult(reader);
    }

    @Override
    public void onSeatExtra(Packet reader) {

        try {
            // Fields are read in a fixed order: card count byte, that many card bytes, covered
            // flag, next player, min bet, next min bet, time, and one int read only to consume it.
            resetPending = true;

            seats[0].setTurnFlag(true);

            byte size = reader.getInput().readByte();
            int[] cards = new int[size];

            for (int i = 0; i < size; i++) {
                cards[i] = reader.getInput().readByte();
            }

            // Seat 0's cards are updated in place, and the group is covered when the flag read
            // next is true.
            seats[0].cardGroup.updateCards(cards);

            if (reader.getInput().readBoolean()) {
                seats[0].cardGroup.setCovered(true);
            }

            String next = reader.getInput().readUTF();
            int minBet = reader.getInput().readInt();
            int nextMinBet = reader.getInput().readInt();
            int people = reader.getInput().readInt();
            reader.getInput().readInt();

            seats[0].setTimeLeft(people);
            startTurn(next, minBet);

            // This uses the same branching as startSeatTurn, applied to nextMinBet, but without
            // the empty-chip check in the dealer-name case.
            if (next.equals(PokerTable.getInstance().dealer.name)) {
                onBetSliderMoved(nextMinBet);
            } else {
                if (seats[0].isTurnFlagAlt()) {
                    setControlsVisible(true, true, true);
                } else {
                    setControlsVisible(true, false, false);
                }
                updateBetLimit(nextMinBet);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        // Seat 0's second card group, filled in onNewRound, is cleared along with the board.
        seats[0].secondCardGroup.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Five seats are set after super.onStart; maxPlayers and the chip pile array follow that
        // count, and the array is allocated before initChipPiles and initSeatPositions run.
        seatCount = 5;
        PokerTable.getInstance().maxPlayers = seatCount;

        chipStacks = new ChipPile[seatCount];

        initChipPiles();
        initSeatPositions();

        seats = new HintActor[seatCount];

        // Each HintActor is built with its index and this screen, then added as an actor of the
        // screen.
        for (int i = 0; i < seatCount; i++) {
            seats[i] = new HintActor(i, this);
            addActor(seats[i]);
        }
    }
}
