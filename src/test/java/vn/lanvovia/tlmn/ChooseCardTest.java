/*
 * Unit checks of the card hint and comparison rules, with no device. Hands are built from names by
 * Shedding.cards, and the returned hand positions are turned back into names.
 * TLMNChooseCard.getArrIndexCardNhac has two forms: one answers a pile from a tapped position, the
 * other extends the raised cards. XamChooseCard does the same for Sâm. compareCard tells whether
 * the first play beats the second. A null hint means nothing is raised.
 */
package vn.lanvovia.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.tlmn.Shedding.cards;
import static vn.lanvovia.tlmn.Shedding.names;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.lanvovia.table.Card;
import vn.lanvovia.utils.TLMNChooseCard;
import vn.lanvovia.utils.XamChooseCard;

/** The hints that raise cards in the hand (TLMNChooseCard, XamChooseCard) and the client's "beats the pile" rule. */
public class ChooseCardTest {

    @BeforeClass
    public static void tlmnCardLayout() {
        Card.setLayout(1); // as the game type (op 57) of TLMN and Sâm sets it
    }

    /** The cards at these places of the hand. */
    private static String at(int[] hand, int[] places) {
        // Sorting the places makes the names follow hand order whatever order the hint returns; a
        // null answer stays null. Example: places {1, 0} of "3S 3H ..." give "3S 3H".
        return places == null ? null : names(Arrays.stream(places).sorted().map(i -> hand[i]).toArray());
    }

    private static int place(int[] hand, String card) {
        // Gives the position of the card's code in the hand, or -1 if the hand lacks it.
        return Arrays.stream(hand).boxed().toList().indexOf(cards(card)[0]);
    }

    private static String tlmnHint(int[] hand, String tapped, String pile) {
        // Passes the tapped card's position, the whole hand and the pile's codes; the answer is
        // positions in the hand.
        return at(hand, TLMNChooseCard.getArrIndexCardNhac(place(hand, tapped), hand, cards(pile)));
    }

    @Test
    public void tlmnHintAnswersThePile() {
        int[] hand = cards("3S 3H 4C 4D 5S 5H 6C 7D 7H 8S 9C 10D JS"); // sorted as the seat shows it
        assertEquals("7H", tlmnHint(hand, "7D", "6S 6D")); // the partner of a pair
        assertNull(tlmnHint(hand, "3S", "6S 6D")); // 3 3 does not beat 6 6
        assertEquals("7D 8S 9C", tlmnHint(hand, "7D", "4S 5C 6D")); // a run up from the tapped card
        assertEquals("9C 10D JS", tlmnHint(hand, "JS", "4S 5C 6D")); // a run down from the tapped card, its top
        assertEquals("3S 3H 4C 4D 5S 5H", tlmnHint(hand, "3S", "2S")); // three pairs in a row cut a 2
        // The hand holds nothing above J, so no run beats Q K A.
        assertNull(tlmnHint(hand, "JS", "QS KS AS"));
        assertNull(tlmnHint(hand, "3S", "6S 6C 7D 7H 8S 8H")); // 3 3 4 4 5 5 does not beat 6 6 7 7 8 8
    }

    @Test
    public void tlmnHintCompletesARunOrASet() {
        int[] hand = cards("3S 3H 4C 4D 5S 5H 6C 8S 9C 10D JS QH KH AS");
        assertEquals("4C 5S 6C", at(hand, TLMNChooseCard.getArrIndexCardNhac(cards("3S 4C"), hand))); // the run goes on
        assertEquals("9C 10D JS QH KH AS", at(hand, TLMNChooseCard.getArrIndexCardNhac(cards("8S 9C"), hand))); // K then A
        assertEquals("3S 3H 4C 4D 5S 5H", at(hand, TLMNChooseCard.getArrIndexCardNhac(cards("3S 3H"), hand))); // pairs in a row
        // 3 and 5 with a gap start neither a run nor a set, so the hint is null.
        assertNull(TLMNChooseCard.getArrIndexCardNhac(cards("3S 5S"), hand));
        assertEquals("QH KH AS", tlmnHint(hand, "AS", "9S 10C JD")); // a run down from an ace
    }

    @Test
    public void samHintLetsARunStartFromAceOrTwo() {
        int[] hand = cards("3S 4C 5D 7H 8S 9S 9C QD AS 2D");
        assertEquals("3S 4C 5D", at(hand, XamChooseCard.getArrIndexCardNhac(cards("AS 2D"), hand))); // A 2 3 4 5
        assertEquals("3S 4C 5D", at(hand, XamChooseCard.getArrIndexCardNhac(cards("3S 2D"), hand))); // 2 3 4 5
        // There is no 10 in the hand, so the run from 7H 8S stops at the 9, and the first 9 in
        // hand order, 9S, is taken.
        assertEquals("8S 9S", at(hand, XamChooseCard.getArrIndexCardNhac(cards("7H 8S"), hand)));
        assertEquals("9C", at(hand, XamChooseCard.getArrIndexCardNhac(place(hand, "9S"), hand, cards("6S 6D")))); // a pair
        assertEquals("7H 8S 9S", at(hand, XamChooseCard.getArrIndexCardNhac(place(hand, "9S"), hand, cards("4S 5S 6S")))); // its top
        // 2D is the hand's only 2 and does not beat the pile's 2H, so nothing is raised.
        assertNull(XamChooseCard.getArrIndexCardNhac(place(hand, "2D"), hand, cards("2H")));
    }

    @Test
    public void tlmnBeatsThePile() {
        assertTrue(TLMNChooseCard.compareCard(cards("6C 6H"), cards("6S 6D"))); // same rank, higher suit on top
        assertFalse(TLMNChooseCard.compareCard(cards("6S 6C"), cards("6D 6H")));
        // A beats K and 2 beats A, matching 2 having the highest rank index in Shedding.RANKS.
        assertTrue(TLMNChooseCard.compareCard(cards("AS"), cards("KH")));
        assertFalse(TLMNChooseCard.compareCard(cards("KH"), cards("AS")));
        assertTrue(TLMNChooseCard.compareCard(cards("2S"), cards("AH")));
        // Three pairs in a row beat a single 2, but at the next line they do not beat a pair of
        // 2s.
        assertTrue(TLMNChooseCard.compareCard(cards("3S 3H 4C 4D 5S 5H"), cards("2H")));
        assertFalse(TLMNChooseCard.compareCard(cards("3S 3H 4C 4D 5S 5H"), cards("2S 2H")));
        assertFalse(TLMNChooseCard.compareCard(cards("3S 3H 5C 5D 7S 7H"), cards("2H"))); // pairs not in a row
        // Four pairs that are not in a row are no answer to four of a kind either.
        assertFalse(TLMNChooseCard.compareCard(cards("3S 3H 5C 5D 7S 7H 9C 9D"), cards("JS JC JD JH")));
        assertFalse(TLMNChooseCard.compareCard(cards("KS AC 2D"), cards("QS KC AD"))); // no run through the 2
        // Four of a kind cuts a pair of 2s, which three pairs in a row could not.
        assertTrue(TLMNChooseCard.compareCard(cards("9S 9C 9D 9H"), cards("2S 2H")));
    }
}
