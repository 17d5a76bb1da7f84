/*
 * Unit tests of the RTL Phỏm helpers, with cards written as rank and suit and turned into the ints
 * RTL uses. They cover checking a lay-down, where eaten cards must sit inside a meld, arranging a
 * hand so no card is in two melds, offering an eat for a discard, cycling arrange hints, and
 * finding cards that can be sent onto another player's melds.
 */
package vn.lanvovia.phom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import vn.lanvovia.utils.RTL;

/** The client's Phỏm rules (utils/RTL) that the table's buttons rest on: laying down, eating, the arrange hint, sending. */
public class PhomRulesTest {

    /** Cards as "3S", "10H", "AD", "KC": rank 0 is the Ace; suits spades, clubs, diamonds, hearts (RTL: bi, chuon, ro, co). */
    static int[] cards(String... names) {
        return Arrays.stream(names).mapToInt(PhomRulesTest::card).toArray();
    }

    /**
     * A card is its suit index times 13 plus its rank index: "10H" is 3 * 13 + 9 = 48. The name
     * must end in S, C, D or H after a listed rank; indexOf gives -1 otherwise.
     */
    static int card(String name) {
        int rank = List.of("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K").indexOf(name.substring(0, name.length() - 1));
        return "SCDH".indexOf(name.charAt(name.length() - 1)) * 13 + rank;
    }

    static String name(int card) {
        // The inverse of card: 48 % 13 = 9 gives "10", 48 / 13 = 3 gives 'H'.
        return List.of("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K").get(card % 13) + "SCDH".charAt(card / 13);
    }

    static int[] sorted(int... cards) {
        // Sorts a clone, leaving the caller's array as it was, so hands can be compared whatever
        // their order.
        int[] copy = cards.clone();
        Arrays.sort(copy);
        return copy;
    }

    @Test
    public void layDownAcceptsRunsAndSetsAndTheEatenCardOnlyInsideOne() {
        assertArrayEquals(new int[][] { cards("3S", "4S", "5S") }, RTL.checkPhom(cards("3S", "4S", "5S"), null));
        // A set may come back in another order, so it is sorted before comparing.
        assertEquals(Arrays.toString(cards("7S", "7D", "7H")), Arrays.toString(sorted(RTL.checkPhom(cards("7S", "7D", "7H"), null)[0])));
        assertNull("a run of mixed suits", RTL.checkPhom(cards("3S", "4H", "5S"), null));
        assertNull("no meld", RTL.checkPhom(cards("3S", "4S", "9H"), null));
        // The eaten 4S sits inside the run, so the lay-down stands.
        assertArrayEquals(new int[][] { cards("3S", "4S", "5S") }, RTL.checkPhom(cards("3S", "4S", "5S"), cards("4S")));
        // Each eaten card passed to checkPhom must be part of a returned meld; 4S is in none here.
        assertNull("the eaten card left out", RTL.checkPhom(cards("7S", "7D", "7H"), cards("4S")));
        assertNull("a card beside the meld", RTL.checkPhom(cards("3S", "4S", "5S", "9H"), cards("4S")));
        // ten cards in three melds, with two eaten cards
        int[] ten = cards("8S", "7S", "7D", "8C", "10S", "9S", "8H", "JS", "7H", "7C");
        // One grouping is 9S 10S JS, the four sevens and the three eights; only the total of 10
        // cards is checked, for two different pairs of eaten cards.
        assertEquals(10, Arrays.stream(RTL.checkPhom(ten.clone(), cards("7H", "9S"))).mapToInt(meld -> meld.length).sum());
        assertEquals(10, Arrays.stream(RTL.checkPhom(ten.clone(), cards("8C", "9S"))).mapToInt(meld -> meld.length).sum());
    }

    @Test
    public void theArrangedHandHoldsEachCardInOneMeld() {
        for (String hand : List.of("5S 5C 5D 7S 7C 7D 7H 6S 4C 6C", "5S 5C 5D 5H 7S 7C 7D 6S 8S 6C")) {
            List<Integer> grouped = Arrays.stream(RTL.getPhom3(cards(hand.split(" ")), new int[0])).flatMapToInt(Arrays::stream).boxed().toList();
            // Fives, sixes and sevens could join either sets or runs here, so a distinct count
            // equal to the list size shows no card was used twice.
            assertEquals(hand, new HashSet<>(grouped).size(), grouped.size());
        }
    }

    @Test
    public void eatIsOfferedOnlyForADiscardThatMakesAMeld() {
        int[] hand = RTL.sort(cards("3S", "4S", "9D", "9H", "QC", "AH", "6D", "7C", "KH"));
        // The first returned meld is the one the discard completes: 3S 4S with 5S.
        assertEquals(new HashSet<>(List.of(card("3S"), card("4S"), card("5S"))), set(RTL.getCardFromPlayer(hand.clone(), new int[0], card("5S"))[0]));
        assertEquals(new HashSet<>(List.of(card("9D"), card("9H"), card("9C"))), set(RTL.getCardFromPlayer(hand.clone(), new int[0], card("9C"))[0]));
        assertNull(RTL.getCardFromPlayer(hand.clone(), new int[0], card("10H")));
        // With 4S already eaten, 5S could only join the 3S 4S run, which would then hold two eaten
        // cards, so no eat is offered.
        assertNull("two eaten cards in one meld", RTL.getCardFromPlayer(hand.clone(), cards("4S"), card("5S")));
    }

    @Test
    public void arrangeHintCyclesThroughWholeHandsWithAMeldFirst() {
        int[] hand = RTL.sort(cards("3S", "4S", "5S", "5D", "5H", "10C", "QH", "AD", "KC", "7H"));
        int[][] hints = RTL.sortPhom1(hand.clone(), RTL.getPhom3Minh(hand.clone(), new int[0]), new int[0]);
        assertTrue(hints.length > 1);
        // Each hint must be a reordering of the whole hand whose first three cards form a meld;
        // the first two hints must differ.
        for (int[] hint : hints) {
            assertArrayEquals(sorted(hand), sorted(hint));
            int[] head = Arrays.copyOf(hint, 3);
            assertNotNull(RTL.checkPhom(head, null));
        }
        assertNotEquals(Arrays.toString(hints[0]), Arrays.toString(hints[1]));
    }

    @Test
    public void sendingFindsTheCardsThatFitAnotherPlayersMelds() {
        int[][] melds = { cards("3S", "4S", "5S"), cards("9S", "9D", "9H") };
        // 6S extends the run 3S 4S 5S upward and 9C completes the nines; KD fits neither.
        assertEquals(new HashSet<>(List.of(card("6S"), card("9C"))), set(RTL.attachCard(melds, cards("6S", "9C", "KD"))));
        assertEquals("below the run", Set.of(card("2S")), set(RTL.attachCard(melds, cards("2S", "KD"))));
        assertEquals("the last card", Set.of(card("6S")), set(RTL.attachCard(melds, cards("6S"))));
        // The result is null, not an empty array, when nothing fits.
        assertNull("the next rank of another suit", RTL.attachCard(melds, cards("6H", "KD")));
    }

    static java.util.Set<Integer> set(int[] cards) {
        // Passes null through, so a null result can be compared as null.
        return cards == null ? null : new HashSet<>(Arrays.stream(cards).boxed().toList());
    }
}
