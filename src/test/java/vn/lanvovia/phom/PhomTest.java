/*
 * Plays Phỏm rounds through the table screen's buttons, each test building a PhomTable from a
 * stacked deck and checking both the screen and the frames the server received. Decks are dealt in
 * order, 10 cards to the first player and 9 to each other, then the stock, so each deck fixes the
 * cards every turn meets. Frames are read back in the client's wire layout with shortAndByte and
 * melds, and each test ends by asserting the device's uncaught list is empty.
 */
package vn.lanvovia.phom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.phom.PhomRulesTest.card;
import static vn.lanvovia.phom.PhomRulesTest.cards;
import static vn.lanvovia.phom.PhomRulesTest.sorted;

import host.OnDevice;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import vn.lanvovia.utils.RTL;

/** A round of Phỏm at a table with two stand-ins, through the table's own buttons. */
public class PhomTest extends OnDevice {

    static final String USER = PhomTable.USER;
    /** The user deals first (10 cards), then Mai and Nam (9). */
    static final String[] USER_FIRST = {"3S", "4S", "5S", "5D", "5H", "10C", "QH", "AD", "KC", "7H",
            "2C", "3C", "8D", "9S", "JH", "QC", "6D", "KD", "2H",
            "AS", "4C", "6H", "7C", "9D", "JS", "QD", "KH", "8S"};
    /**
     * Mai deals first; she holds three sevens, Nam three nines, the user a run of diamonds and the fourth seven;
     * the stock holds high cards that make no meld with anyone's, so everyone discards what they draw.
     */
    static final String[] WHOLE_ROUND = {"7H", "7D", "7C", "2C", "3H", "4S", "5C", "8D", "10C", "KD",
            "9H", "9D", "9S", "2S", "3C", "6C", "8C", "AC", "4H",
            "2D", "3D", "4D", "7S", "AH", "6S", "10H", "QH", "KH",
            "JS", "JC", "QS", "QC", "JD", "KS", "KC", "QD", "JH", "10D", "10S"};

    @Test
    public void theDealShowsTheHandsTheStockAndTheFirstTurn() throws Exception {
        try (PhomTable t = new PhomTable(USER, USER_FIRST)) {
            t.untilButtons("Xếp bài", "Đánh bài"); // op 22: the user's turn with 10 cards: discard first
            assertArrayEquals(sorted(cards(Arrays.copyOf(USER_FIRST, 10))), sorted(t.hand()));
            // The screen arranges the dealt hand so that its first three cards form a meld.
            assertNotNull("a meld first: " + Arrays.toString(t.hand()), RTL.checkPhom(Arrays.copyOf(t.hand(), 3), null));
            for (int seat : new int[] {2, 3}) {
                // 52 in every slot means the opponents' nine cards all show face down.
                assertArrayEquals(new int[] {52, 52, 52, 52, 52, 52, 52, 52, 52}, t.cards(seat));
            }
            assertNotNull("stock: 3 players x 4 draws - 1", t.device.find("11"));
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    @Test
    public void drawAndEatAreOfferedAsTheHandAllows() throws Exception {
        // Mai discards 10S, Nam draws 5D and discards it: 3D 4D eat it; then JS, QS go by, the user draws KS
        try (PhomTable t = new PhomTable(null, "AS", "2S", "3S", "4S", "5S", "6S", "7S", "8S", "9S", "10S",
                "AC", "2C", "3C", "4C", "5C", "6C", "7C", "8C", "9C",
                "3D", "4D", "9H", "9D", "QH", "KH", "2H", "5H", "JD",
                "5D", "JS", "QS", "KS")) {
            // The owner holds ten spades, the next seat nine clubs, the user nine with 3D 4D; the
            // discarded 5D completes that run, so Ăn bài is enabled beside Bốc bài.
            t.untilButtons("Xếp bài", "Bốc bài", "Ăn bài");
            // raised shows the two cards the discard would complete.
            assertArrayEquals(cards("3D", "4D"), t.raised()); // the meld the discard makes
            assertNotNull(t.device.find("10"));
            t.tap("Ăn bài");
            assertTrue(t.device.until(() -> t.hand().length == 10, 3));
            // Op 6, the eat, reached the server once.
            assertEquals(1, t.received(6).size());
            // The eaten card is grouped with its meld at the front of the hand.
            assertArrayEquals(cards("3D", "4D", "5D"), Arrays.copyOf(t.hand(), 3));
            assertArrayEquals(cards("5D"), t.screen().seats[0].extraCardGroups[0].getSelectedIds()); // shown as eaten
            // Eating takes the discard, not a stock card, so the stock count stays at 10.
            assertNotNull("a draw no more", t.device.find("10"));
            t.untilButtons("Xếp bài", "Đánh bài");

            t.tapCard("5D"); // an eaten card stays
            t.tap("Đánh bài");
            // An eaten card cannot be discarded: the client shows the message and the hand keeps
            // 10 cards.
            assertTrue(t.device.until(() -> t.device.find("Không thể đánh!") != null, 3));
            assertEquals(10, t.hand().length);
            t.tapCard("9H");
            t.tap("Đánh bài");
            assertTrue(t.device.until(() -> t.hand().length == 9, 3));

            t.untilButtons("Xếp bài", "Bốc bài"); // Nam's QS makes no meld with the user's cards
            t.tap("Bốc bài");
            assertTrue(t.device.until(() -> t.hand().length == 10, 3));
            assertEquals(1, t.received(5).size());
            assertTrue(Arrays.stream(t.hand()).anyMatch(c -> c == card("KS")));
            // The two opponents' draws, JS and QS, and the user's KS take the stock count from 10
            // to 7.
            assertTrue(t.device.until(() -> t.device.find("7") != null, 2));
            t.untilButtons("Xếp bài", "Đánh bài");
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    @Test
    public void theArrangeHintCyclesThroughTheMeldSuggestions() throws Exception {
        try (PhomTable t = new PhomTable(USER, USER_FIRST)) {
            t.untilButtons("Xếp bài", "Đánh bài");
            // Hints are computed from the sorted hand so they can be compared with what each tap
            // of Xếp bài shows.
            int[] hand = RTL.sort(sorted(t.hand()));
            int[][] hints = RTL.sortPhom1(hand.clone(), RTL.getPhom3Minh(hand.clone(), new int[0]), new int[0]);
            // Running to hints.length inclusive taps once more than there are hints, so the last
            // tap must wrap back to hints[0].
            for (int i = 0; i <= hints.length; i++) {
                int[] hint = hints[i % hints.length];
                t.tap("Xếp bài");
                assertTrue("hint " + i + " " + Arrays.toString(hint) + ", shown " + Arrays.toString(t.hand()),
                        t.device.until(() -> Arrays.equals(hint, t.hand()), 2));
            }
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    @Test
    public void aDiscardLeavesTheHandForThePile() throws Exception {
        try (PhomTable t = new PhomTable(USER, USER_FIRST)) {
            t.untilButtons("Xếp bài", "Đánh bài");
            t.tap("Đánh bài");
            assertTrue(t.device.until(() -> t.device.find("Bạn chưa chọn bài") != null, 2));
            // With nothing raised, no discard (op 4) is sent.
            assertEquals(0, t.received(4).size());

            t.tapCard("KC");
            t.tapCard("10C"); // one card up at a time
            assertArrayEquals(cards("10C"), t.raised());
            t.tap("Đánh bài");
            assertTrue(t.device.until(() -> t.hand().length == 9, 3));
            // The op 4 body: a short 1, then the card as a byte.
            assertEquals(List.of(1, card("10C")), shortAndByte(t.received(4).get(0).input()));
            // The discard lands on pile 0.
            assertArrayEquals(cards("10C"), t.screen().piles[0].getSelectedIds());
            t.untilButtons("Xếp bài", "Bốc bài"); // Mai and Nam have played: the user draws
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    @Test
    public void theLastTurnLaysTheMeldsDownAndSendsOntoOthers() throws Exception {
        try (PhomTable t = new PhomTable(null, WHOLE_ROUND)) {
            // With WHOLE_ROUND no draw makes a meld, so the user's four turns are all draw and
            // discard before the laying-down turn.
            t.untilMeldTurn();
            // getCardCountValues on seat 2 shows the sevens the owner has laid.
            assertArrayEquals(cards("7H", "7D", "7C"), t.screen().seats[2].getCardCountValues()); // Mai laid hers
            t.tapCard("2D");
            t.tapCard("3D");
            t.tapCard("4D"); // the last turn raises several
            t.tap("Hạ phỏm");
            // The hand of nine drops to 6 with the three laid cards, then to 5 as 7S is sent onto
            // the sevens.
            assertTrue(t.device.until(() -> t.hand().length == 5, 3));
            // The op 7 frame holds one meld: the three diamonds.
            assertEquals(List.of(List.of(card("2D"), card("3D"), card("4D"))), melds(t.received(7).get(0).input()));
            assertArrayEquals(cards("2D", "3D", "4D"), t.screen().seats[0].getCardCountValues());
            assertArrayEquals(sorted(cards("AH", "6S", "10H", "QH", "KH")), sorted(t.hand())); // 7S went to Mai's sevens
            assertArrayEquals(cards("7H", "7D", "7C", "7S"), t.screen().seats[2].getCardCountValues());
            // Once the melds are laid, the lay-down button is gone.
            assertNull(t.device.find("Hạ phỏm"));
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    @Test
    public void theRoundEndsWithTheHandsShownAndThePointsPaid() throws Exception {
        try (PhomTable t = new PhomTable(null, WHOLE_ROUND)) {
            t.untilMeldTurn();
            t.tapCard("2D");
            t.tapCard("7S"); // no meld: the client sends an empty lay-down, as with nothing raised
            t.tap("Hạ phỏm");
            int stake = t.table.stake;
            assertTrue(t.device.until(() -> t.device.find("+" + 5 * stake + " Xu") != null, 3)); // Nam first: Mai pays one stake, the user (móm) four
            assertTrue(t.shows("rank_thang") && t.shows("rank_mom")); // on Nam's seat, on the user's
            // melds() reads the leading zero short as no melds, giving an empty list.
            assertEquals(List.of(), melds(t.received(7).get(0).input()));
            // op 32: the cards left; Nam 2S 3C 6C 8C AC 4H = 24 points, Mai 2C 3H 4S 5C 8D 10C = 32, the user no meld
            assertTrue(t.device.until(() -> Arrays.equals(sorted(cards("2S", "3C", "6C", "8C", "AC", "4H")), sorted(t.cards(3))), 2));
            assertArrayEquals(sorted(cards("2C", "3H", "4S", "5C", "8D", "10C")), sorted(t.cards(2)));
            // The two losses, 1 and 4 stakes, add up to the winner's 5.
            assertNotNull(t.device.find("-" + stake + " Xu"));
            assertNotNull(t.device.find("-" + 4 * stake + " Xu"));
            t.tap("ketqua");
            assertTrue(t.device.until(() -> t.device.find("KẾT QUẢ") != null, 2));
            // The results list in finishing order, with the user marked (Tôi).
            for (String row : List.of("1. Nam", "2. Mai", "3. " + USER + " (Tôi)")) assertNotNull(row, t.device.find(row));
            assertEquals(List.of(), t.device.uncaught);
        }
    }

    /**
     * Reads the op 4 body: a short, then a byte, both widened to int.
     */
    static List<Integer> shortAndByte(DataInputStream in) throws IOException {
        return List.of((int) in.readShort(), (int) in.readByte());
    }

    /** The melds of a lay-down (op 7): none for an empty one. */
    static List<List<Integer>> melds(DataInputStream in) throws IOException {
        List<List<Integer>> melds = new ArrayList<>();
        // A leading short of 0 means no melds and nothing more is read; otherwise a byte gives the
        // meld count, and each meld is an int count followed by one byte per card. For 2D 3D 4D: a
        // nonzero short, 1, then 3 and three card bytes.
        for (int n = in.readShort() == 0 ? 0 : in.readByte(); n > 0; n--) {
            List<Integer> meld = new ArrayList<>();
            for (int k = in.readInt(); k > 0; k--) meld.add((int) in.readByte());
            melds.add(meld);
        }
        return melds;
    }
}
