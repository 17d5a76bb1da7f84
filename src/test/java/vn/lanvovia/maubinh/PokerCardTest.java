/*
 * Checks the Mậu Binh hand rules in PokerCard directly, without a screen. The rules covered are
 * the type number of each chi, whether one chi beats another (which decides a foul), and the two
 * sort orders used for the wire and for display. Cards are written as names and turned into ids by
 * `Play.mb`, which only matches PokerCard's view once the layout is switched to 1 before any test
 * runs. The type numbers asserted run from 0 (high card) through pair, two pairs, three of a kind,
 * straight, flush and full house to 8 (straight flush), with four of a kind at 7.
 */
package vn.lanvovia.maubinh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.lanvovia.table.Card;
import vn.lanvovia.utils.PokerCard;

/** The Mậu Binh rules the arranging screen shows from (utils/PokerCard): each chi's hand type and the foul check. */
public class PokerCardTest {

    @BeforeClass
    public static void mauBinhLayout() {
        Card.setLayout(1); // as the client sets it for Mậu Binh (game type 3)
    }

    /** Cards as "Ah Ts 2d": rank 2..9 T J Q K A, suit s h d c; in the Mậu Binh layout card % 13 = 0..12 is 3..K, A, 2. */
    static int[] cards(String hand) {
        return Play.mb(hand.split(" "));
    }

    static int type(String hand) {
        // A three-card chi is passed the same way as a five-card one; PokerCard tells them apart
        // by length.
        return PokerCard.getTypeOfCardsPoker(cards(hand));
    }

    static boolean beats(String a, String b) {
        // `beats(a, b)` is true only when `a` is strictly stronger, which is the foul test when
        // `a` is a later chi and `b` an earlier one.
        return PokerCard.isBiggerArray(cards(a), cards(b));
    }

    @Test
    public void handTypesOfFiveAndThreeCardChi() {
        assertEquals(0, type("Ah Ks 9d 7c 2h"));
        assertEquals(1, type("9h 9s Kd 7c 2h"));
        assertEquals(2, type("9h 9s 7d 7c 2h"));
        assertEquals(3, type("9h 9s 9d 7c 2h"));
        assertEquals(4, type("Ah 2s 3d 4c 5h"));
        assertEquals(4, type("Th Js Qd Kc Ah"));
        assertEquals(0, type("Jh Qs Kd Ac 2h")); // no run goes round the ace
        assertEquals(5, type("Ah Kh 9h 5h 2h"));
        assertEquals(6, type("9h 9s 9d 4c 4h"));
        assertEquals(7, type("5h 5s 5d 5c Ah"));
        assertEquals(8, type("6d 7d 8d 9d Td"));
        // chi 3 has three cards: high card, a pair or sám cô, never a run or a flush
        assertEquals(0, type("Qh Ks Ad"));
        // Three cards of one suit in sequence still count only as a high card.
        assertEquals(0, type("2h 3h 4h"));
        assertEquals(1, type("Ah As Kd"));
        assertEquals(3, type("Ah As Ad"));
    }

    @Test
    public void aLaterChiBeatingAnEarlierOneIsFoul() {
        assertTrue(beats("9h 9s 7d 7c 2h", "Ah Kh 9d 5h 2s")); // by type
        assertFalse(beats("Ah Kh 9d 5h 2s", "9h 9s 7d 7c 2h"));
        assertTrue(beats("Kh Ks 9d 7c 2h", "Qh Qs Ad 7h 3s")); // the pair before the kickers
        assertTrue(beats("Qd Qc Ad 8h 3h", "Qh Qs Kd 7c 2h")); // the same pair: the kickers
        assertTrue(beats("Kh Ks 5d 5c 3h", "Kd Kc 4d 4c Ah")); // the same higher pair: the lower pair before the kicker
        assertFalse(beats("Kd Kc 4d 4c Ah", "Kh Ks 5d 5c 3h"));
        assertTrue(beats("9h 9s 9d 4c 4h", "8h 8s 8d Ac Ah")); // cù lũ by its sám
        assertTrue(beats("Th Js Qd Kc Ah", "9h Ts Jd Qc Kh")); // sảnh by its top
        assertTrue(beats("2h 3s 4d 5c 6h", "Ah 2s 3d 4c 5h")); // A 2 3 4 5 is the lowest sảnh
        // A three-card chi is compared against a five-card one. Pair against pair, the ace pairs
        // tie, and the next card, K against Q, decides.
        assertTrue(beats("Ah As Kd", "Ac Ad Qc Jc 9h")); // chi 3 against chi 2: AA K beats AA Q J 9
        assertFalse(beats("Ah Ks Qd", "Ac Kd Qc Jc 9h")); // A K Q does not beat A K Q J 9
        // A tie is not "bigger", so a hand whose chi are equal is never marked foul.
        assertFalse(beats("Ah Ks Qd 7c 2h", "As Kh Qc 7d 2s")); // equal chi are not foul
    }

    @Test
    public void chiAreSortedForTheServerAndForTheScreen() {
        // the wire order: ascending, aces last
        assertArrayEquals(cards("2h 3h 9s Kd Ac"), PokerCard.sortValue(cards("2h Ac 3h Kd 9s")));
        // the screen: the pair, then the rest ascending; two pairs the higher first
        assertArrayEquals(cards("9s 9h 3d Kh Ac"), PokerCard.sortMauBinh(cards("Ac 9s 3d Kh 9h")));
        assertArrayEquals(cards("Ks Kh 4d 4c 2h"), PokerCard.sortMauBinh(cards("4d Kh 2h Ks 4c")));
    }
}
