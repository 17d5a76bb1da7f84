/*
 * Static helpers over integer card codes: getValue and getType split a code into a value and one
 * of three types, and every other method compares cards through those two. checkExist matches on
 * value only, compare on value and type, and isRed and haveRed test a fixed set of value/type
 * combinations. sortListCard reorders a hand so that exact pairs come first, then same-value
 * groups, then the rest.
 */
package vn.lanvovia.utils;

import java.util.ArrayList;

public class ChanLogic {
    /**
     * Matches by value alone and ignores type, so any code with the same value counts; an empty
     * list gives false.
     */
    public static boolean checkExist(int i, int[] list) {
        boolean exist = false;
        for (int j = 0; j < list.length; j++) {
            if (ChanLogic.getValue(i) == ChanLogic.getValue(list[j])) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * True only when both value and type agree, so two different codes can match; for example 4
     * and 5 both give value 2 and type 0.
     */
    public static boolean compare(int cardout, int card) {
        if (ChanLogic.getValue(cardout) == ChanLogic.getValue(card)
                && ChanLogic.getType(cardout) == ChanLogic.getType(card)) {
            return true;
        }
        return false;
    }

    // each value spans 12 card codes, split into types of 4 codes
    public static int getType(int card) {
        // Uses the same +20 offset as getValue before taking the position inside the value's
        // block; for example card 13 gives 33 % 12 = 9, and 9 / 4 = 2, so it is type 2.
        int rank = (card + 20) % 12;
        int suit = rank / 4;
        return suit;
    }

    public static int getValue(int card) {
        // Integer division after the offset, so for example codes 4 to 15 (24 to 35 after the
        // offset) all give value 2.
        int vt = (card + 20) / 12;
        return vt;
    }

    /**
     * Stops at the first red card; an empty array gives false.
     */
    public static boolean haveRed(int[] src) {
        boolean have = false;
        for (int i = 0; i < src.length; i++) {
            if (ChanLogic.isRed(src[i])) {
                have = true;
                break;
            }
        }
        return have;
    }

    public static boolean isRed(int card) {
        // && binds tighter than ||, so this reads as value 1 of any type, or value 8 or 9 with
        // type 0 or 2; type 1 of values 8 and 9 is not red.
        if (ChanLogic.getValue(card) == 1
                || ChanLogic.getValue(card) == 9
                && ChanLogic.getType(card) == 0
                || ChanLogic.getValue(card) == 9
                && ChanLogic.getType(card) == 2
                || ChanLogic.getValue(card) == 8
                && ChanLogic.getType(card) == 2
                || ChanLogic.getValue(card) == 8
                && ChanLogic.getType(card) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int[] sortListCard(int[] src) {
        int[] sort = null;
        try {

            int i = 0;
            ArrayList<Integer> temp = new ArrayList<Integer>();
            ArrayList<Integer> temp3 = new ArrayList<Integer>();
            ArrayList<Integer> temp2 = new ArrayList<Integer>();
            // An empty src skips both passes and produces an empty array.
            int size = src.length;
            // The first pass compares neighbours only. Two adjacent codes with the same value and
            // type go to temp and are both consumed; otherwise the left card goes to temp2. The
            // last card, if it was not consumed, also lands in temp2.
            for (i = 0; i < size; i++) {
                if (i == size - 1) {
                    temp2.add(src[i]);
                    break;
                }
                int card1 = src[i];
                int card2 = src[i + 1];
                if (ChanLogic.getValue(card1) == ChanLogic.getValue(card2)
                        && ChanLogic.getType(card1) == ChanLogic.getType(card2)) {
                    temp.add(card1);
                    temp.add(card2);
                    // Skips the partner so it is not paired again; with the loop's own increment,
                    // the scan resumes two places on.
                    i++;
                } else {
                    temp2.add(card1);
                }
            }

            i = 0;
            size = temp2.size();
            // The second pass looks in temp2 for runs of three, then two, neighbouring cards of
            // equal value regardless of type, and copies them to temp3. Cards are grouped only
            // when they sit next to each other in temp2.
            for (i = 0; i < size; i++) {
                if (i == size - 1) {
                    break;
                }
                int card1 = temp2.get(i);
                int card2 = temp2.get(i + 1);
                // With only two cards left, just a pair can form, so the loop ends here either
                // way.
                if (i == size - 2) {
                    if (ChanLogic.getValue(card1) == ChanLogic.getValue(card2)) {
                        int cardDelete = i + 1;
                        temp3.add(card1);
                        temp3.add(card2);
                        break;
                    }
                    break;
                }
                int card3 = temp2.get(i + 2);
                if (ChanLogic.getValue(card1) == ChanLogic.getValue(card2)
                        && ChanLogic.getValue(card2) == ChanLogic
                        .getValue(card3)) {
                    temp3.add(card1);
                    temp3.add(card2);
                    temp3.add(card3);
                    i = i + 2;
                } else if (ChanLogic.getValue(card1) == ChanLogic
                        .getValue(card2)) {
                    temp3.add(card1);
                    temp3.add(card2);
                    i = i + 1;
                }

            }
            // removeAll matches by Integer equality, so every occurrence of a code copied into
            // temp3 leaves temp2, and grouped cards are not appended twice.
            temp2.removeAll(temp3);
            temp.addAll(temp3);
            // The result order is exact pairs, then same-value groups, then leftovers. For
            // example, [13, 4, 5] pairs 4 and 5 (both value 2, type 0) and yields [4, 5, 13].
            temp.addAll(temp2);

            sort = new int[temp.size()];
            for (i = 0; i < sort.length; i++) {
                sort[i] = temp.get(i);

            }

        } catch (Exception e) {
            // An exception before the array is built, for example from a null src, leaves sort
            // null, and null is returned.
            e.printStackTrace();
        }
        return sort;
    }

}
