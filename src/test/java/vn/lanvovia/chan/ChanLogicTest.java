/*
 * Checks the Chắn card arithmetic in ChanLogic on all 100 card codes, with no device needed. It
 * covers each code's value and type, which pairs compare equal, the red cards, and the order
 * sortListCard gives a hand. The expected arrays spell out that order: chắn pairs, then same-value
 * groups, then lone cards.
 */
package vn.lanvovia.chan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import vn.lanvovia.utils.ChanLogic;

/** The Chắn rules the table runs locally (utils/ChanLogic): the card codes, matching (chíu), red cards, hand order. */
public class ChanLogicTest {

    @Test
    public void readsTheHundredCardsAsTwentyFiveKindsOfFour() {
        Map<Integer, Integer> kinds = new HashMap<>();
        // For every code: value 1..9 and type 0..2; value * 3 + type is a unique key, since type
        // stays below 3 (value 2 with type 1 gives 7); and compare against all 100 codes holds
        // exactly when c / 4 == d / 4.
        for (int c = 0; c < 100; c++) {
            int value = ChanLogic.getValue(c), type = ChanLogic.getType(c);
            assertTrue("card " + c, value >= 1 && value <= 9 && type >= 0 && type <= 2);
            kinds.merge(value * 3 + type, 1, Integer::sum);
            // chíu counts the hand's cards that compare equal: the four copies of a kind, and no other card
            for (int d = 0; d < 100; d++) assertEquals(c / 4 == d / 4, ChanLogic.compare(c, d));
        }
        assertEquals(25, kinds.size());
        // 25 kinds of 4 each account for all 100 codes.
        assertTrue(kinds.values().stream().allMatch(n -> n == 4));
        assertEquals(1, ChanLogic.getValue(3)); // Chi chi: the one value with a single type
        assertEquals(2, ChanLogic.getValue(4));
        assertFalse(ChanLogic.compare(4, 8)); // same value, other type: a cạ, not a chắn
        assertTrue(ChanLogic.checkExist(4, new int[] {15, 40})); // checkExist looks at the value only
        assertFalse(ChanLogic.checkExist(4, new int[0]));

        int red = 0;
        for (int c = 0; c < 100; c++) if (ChanLogic.isRed(c)) red++;
        assertEquals(20, red); // Chi chi and the 8 and 9 of two types
        assertTrue(ChanLogic.isRed(0) && ChanLogic.isRed(76) && !ChanLogic.isRed(80) && ChanLogic.isRed(99));
        assertTrue(ChanLogic.haveRed(new int[] {10, 99}));
        assertFalse(ChanLogic.haveRed(new int[] {10, 80}));
    }

    @Test
    public void sortsTheHandChanFirstThenSameValuesThenTheRest() {
        // a sorted hand: a chắn (4, 5), a cạ (8, 12: value 2), a lone 3 (16), three Chi chi (0, 1, 2)
        int[] sorted = ChanLogic.sortListCard(new int[] {0, 1, 2, 4, 5, 8, 12, 16});
        // The Chi chi 0 and 1 pair up and lead, 4 and 5 follow, then the cạ 8 and 12, then the
        // leftovers 2 and 16.
        assertArrayEquals(new int[] {0, 1, 4, 5, 8, 12, 2, 16}, sorted);
        // ba đầu: three of a value in three types go together
        assertArrayEquals(new int[] {4, 8, 12, 40}, ChanLogic.sortListCard(new int[] {4, 8, 12, 40}));
        // A one-card hand comes back unchanged.
        assertArrayEquals(new int[] {7}, ChanLogic.sortListCard(new int[] {7}));
    }
}
