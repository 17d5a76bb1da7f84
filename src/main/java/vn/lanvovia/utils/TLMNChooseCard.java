/*
 * Classifies a set of cards into a numeric kind, decides whether one set beats another, and
 * suggests which cards of a hand could answer a set on the table. Cards are ints that index
 * Card.cardLayout, and getValue turns the entry into a value from 1 to 13 that every check uses.
 * getTypeOfListCardFire combines the is* shape tests into a kind code, and compareCard ranks two
 * sets by those codes and by their top cards. The first getArrIndexCardNhac picks nhac* finders by
 * the kind of cardDis, and several of them call compareCard to drop answers that lose. The finders
 * return positions in handCard rather than card ints, and several of them only test neighbouring
 * positions, so equal values must sit next to each other in the hand.
 */
package vn.lanvovia.utils;

import java.util.ArrayList;

import vn.lanvovia.table.Card;

/**
 * All members are static and the class has no fields, so each call works only on the arrays passed
 * in.
 */
public class TLMNChooseCard {

    /**
     * Returns true when cards beats cardDis, the set already on the table. When the lengths
     * differ, only the kind table below can give a win: a single two (kind 1) loses to kinds 5, 6
     * or 7, kind 5 to 6 or 7, kind 6 to 7, and a pair of twos (kind 10) to 6 or 7. Any other mix
     * is false. Sets of equal length are compared by the values of their last cards, and the raw
     * card ints break a tie.
     */
    public static boolean compareCard(int[] cards, int[] cardDis) {
        int checkTypeOfListCardFire = getTypeOfListCardFire(cardDis);

        if (cards.length != cardDis.length) {
            int checkTypeOfListCardFire2 = getTypeOfListCardFire(cards);
            switch (checkTypeOfListCardFire) {
                case 1:
                    switch (checkTypeOfListCardFire2) {
                        case 5:
                        case 6:
                        case 7:
                            return true;
                        default:
                            return false;
                    }
                case 5:
                    switch (checkTypeOfListCardFire2) {
                        case 6:
                        case 7:
                            return true;
                        default:
                            return false;
                    }
                case 6:
                    switch (checkTypeOfListCardFire2) {
                        case 7:
                            return true;
                        default:
                            return false;
                    }
                case 10:
                    switch (checkTypeOfListCardFire2) {
                        case 6:
                        case 7:
                            return true;
                        default:
                            return false;
                    }
            }
            return false;
        }
        // A set of three whose first card is a two wins against a triple of any value.
        if (checkTypeOfListCardFire == 3 && cards.length == 3 && getValue(cards[0]) == 2) {
            return true;
        }
        // This settles a tie on top value by the card ints. If cards ends on a 9 whose int is
        // lower than that of the 9 ending cardDis, the result is false. An equal or higher int
        // goes on to the final >= test and wins there, unless a rule about twos returns first.
        if (getValue(cards[cards.length - 1]) == getValue(cardDis[cardDis.length - 1]) && cards[cards.length - 1] < cardDis[cardDis.length - 1]) {
            return false;
        }
        // A single card or pair led by a two wins here. The mirror test that follows makes a
        // single or pair led by a two on the table unbeatable by any other set of that length.
        if ((cards.length == 2 || cards.length == 1) && getValue(cards[0]) == 2) {
            return true;
        }
        if ((cardDis.length == 2 || cardDis.length == 1) && getValue(cardDis[0]) == 2) {
            return false;
        }
        // an ace (value 1) ranks above every other non-two card
        return getValue(cards[cards.length - 1]) == 1 || (getValue(cards[cards.length - 1]) >= getValue(cardDis[cardDis.length - 1]) && getValue(cardDis[cardDis.length - 1]) != 1);
    }

    /**
     * Suggests positions in handCard to play against cardDis, starting from the chosen position i,
     * and dispatches on the kind of cardDis. A single two is answered first by three or four
     * consecutive pairs, then by four of a kind. Four of a kind is answered first by four of a
     * kind, then by four consecutive pairs. A pair of twos is answered by a pair when the chosen
     * card is a two, and otherwise by four consecutive pairs, then four of a kind. Returns null
     * for kind 0, when nothing fits, or when any step throws, for example on an index past the end
     * of the hand.
     */
    public static int[] getArrIndexCardNhac(int i, int[] handCard, int[] cardDis) {
        int[] result;
        try {
            switch (getTypeOfListCardFire(cardDis)) {
                case 1:
                    result = nhacdoithong(i, handCard, cardDis);
                    if (result == null) {
                        return nhactuquy(i, handCard, cardDis);
                    }
                    // An empty array is handled the same way as null, so the search falls back to
                    // four of a kind.
                    return result.length == 0 ? nhactuquy(i, handCard, cardDis) : result;
                case 2:
                    return nhac1doi(i, handCard, cardDis);
                case 3:
                    return nhacsam(i, handCard, cardDis);
                case 4:
                    return nhacsanh(i, handCard, cardDis);
                case 5:
                    // The consecutive-pair finders do not read cardDis, so ifBeats adds the
                    // comparison here and for kind 7.
                    return ifBeats(nhacdoithong(i, handCard, cardDis), handCard, cardDis);
                case 6:
                    result = nhactuquy(i, handCard, cardDis);
                    if (result == null) {
                        return nhac4doithong(i, handCard, cardDis);
                    }
                    return result.length == 0 ? nhac4doithong(i, handCard, cardDis) : result;
                case 7:
                    return ifBeats(nhac4doithong(i, handCard, cardDis), handCard, cardDis);
                case 10:
                    // Only a chosen two is matched into a pair against a pair of twos. Any other
                    // chosen card goes straight to the eight-card and four-card searches.
                    if (getValue(handCard[i]) == 2) {
                        return nhac1doi(i, handCard, cardDis);
                    }
                    result = nhac4doithong(i, handCard, cardDis);
                    if (result == null) {
                        return nhactuquy(i, handCard, cardDis);
                    }
                    return result.length == 0 ? nhactuquy(i, handCard, cardDis) : result;
                default:
                    break;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Here indexs holds two card ints and indexs2 is a hand. Each loop finds where one of the
     * cards sits in the hand, and position 0 is kept when the card is absent. Cards of equal value
     * try, in order, four consecutive pairs, three or four consecutive pairs, four of a kind and a
     * triple, each against a fixed reference array. Cards whose values step up by one get the
     * longest rising run. Any other pair of values gives null.
     */
    public static int[] getArrIndexCardNhac(int[] indexs, int[] indexs2) {
        int i = 0;
        for (int i3 = 0; i3 < indexs2.length; i3++) {
            if (indexs2[i3] == indexs[0]) {
                i = i3;
                break;
            }
        }
        int i2 = 0;
        for (int i3 = 0; i3 < indexs2.length; i3++) {
            if (indexs2[i3] == indexs[1]) {
                i2 = i3;
                break;
            }
        }
        int[] result;
        if (getValue(indexs[0]) == getValue(indexs[1])) {
            result = nhac4doithong(i, indexs2, new int[]{12});
            if (result == null) {
                result = nhacdoithong(i, indexs2, new int[]{12});
            }
            if (result == null) {
                result = nhactuquy(i, indexs2, new int[]{0, 13, 26, 39});
            }
            if (result == null) {
                result = nhacsam(i, indexs2, new int[]{0, 13, 26});
            }
        } else {
            // The run starts at i2, the second card's position, so the first card of indexs is not
            // part of it. For example, values 5 then 6 start the run at the 6.
            result = getValue(indexs[0]) == getValue(indexs[1]) - 1 ? nhacsanhAll(i2, indexs2) : null;
        }
        return result;
    }

    /**
     * Quotient by 13 of the layout entry, the counterpart of the remainder that getValue uses.
     */
    public static int getType(int i) {
        return Card.cardLayout[i] / 13;
    }

    /**
     * Maps a set to a kind code: 0 for no playable shape (a single card other than a two
     * included), 1 for a single two, 2 for a pair without twos, 10 for a pair of twos, 3 for a
     * triple, 4 for a straight, 5 for three consecutive pairs, 6 for four of a kind and 7 for four
     * consecutive pairs. The length decides which shapes are tried. Four equal cards are therefore
     * kind 6 before any straight test, and empty sets or sets longer than 11 cards give 0.
     */
    public static int getTypeOfListCardFire(int[] value) {
        switch (value.length) {
            case 1:
                return getValue(value[0]) == 2 ? 1 : 0;
            case 2:
                if (isdoi(value)) {
                    return getValue(value[0]) == 2 ? 10 : 2;
                } else {
                    return 0;
                }
            case 3:
                if (issam(value)) {
                    return 3;
                }
                return issanh(value) ? 4 : 0;
            case 4:
                if (istu(value)) {
                    return 6;
                }
                return issanh(value) ? 4 : 0;
            case 5:
                return issanh(value) ? 4 : 0;
            case 6:
                if (isbadoithong(value)) {
                    return 5;
                }
                return issanh(value) ? 4 : 0;
            case 7:
                return issanh(value) ? 4 : 0;
            case 8:
                if (isbondoithong(value)) {
                    return 7;
                }
                return issanh(value) ? 4 : 0;
            case 9:
                return issanh(value) ? 4 : 0;
            case 10:
                return issanh(value) ? 4 : 0;
            case 11:
                return issanh(value) ? 4 : 0;
            default:
                return 0;
        }
    }

    /**
     * Remainder by 13 of the layout entry plus one, so non-negative entries give 1 to 13.
     * Elsewhere, 1 is handled as an ace ranked above 13, and 2 gets its own rules.
     */
    public static int getValue(int i) {
        return (Card.cardLayout[i] % 13) + 1;
    }

    /**
     * Linear search that treats a null array as empty, so the pair collectors can call it before
     * their list has been started.
     */
    public static boolean isContain(int[] indexs, int i) {
        if (indexs != null) {
            for (int i2 = 0; i2 < indexs.length; i2++) {
                if (indexs[i2] == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts distinct values that appear as adjacent equal cards, so the input must be sorted. The
     * pair values must also rise one at a time, with an ace following a king.
     */
    public static boolean isbadoithong(int[] value) {
        int[] pairValues = null;
        for (int i = 0; i < value.length - 1; i++) {
            if (getValue(value[i]) == getValue(value[i + 1]) && !isContain(pairValues, getValue(value[i]))) {
                pairValues = RTL.insertArray(pairValues, getValue(value[i]));
            }
        }
        return pairValues != null && pairValues.length == 3 && isPairRun(pairValues);
    }

    /**
     * Uses the same pair collection as isbadoithong but needs four distinct pair values in a run.
     * For example, sorted values 9,9,10,10,11,11,12,12 collect 9, 10, 11 and 12 and pass.
     */
    public static boolean isbondoithong(int[] value) {
        int[] pairValues = null;
        for (int i = 0; i < value.length - 1; i++) {
            if (getValue(value[i]) == getValue(value[i + 1]) && !isContain(pairValues, getValue(value[i]))) {
                pairValues = RTL.insertArray(pairValues, getValue(value[i]));
            }
        }
        return pairValues != null && pairValues.length == 4 && isPairRun(pairValues);
    }

    public static boolean isdoi(int[] value) {
        return getValue(value[0]) == getValue(value[1]);
    }

    public static boolean issam(int[] value) {
        return (getValue(value[0]) == getValue(value[1])) && getValue(value[1]) == getValue(value[2]);
    }

    /**
     * Each neighbour must rise by exactly one or go from 13 to 1, and a 2 can never be the next
     * card. So 11,12,13,1 passes, while 1,2,3 fails at its first step. A single card passes
     * because the loop never runs.
     */
    public static boolean issanh(int[] value) {
        for (int i = 0; i < value.length - 1; i++) {
            if ((getValue(value[i]) == 13 && getValue(value[i + 1]) == 1) || (getValue(value[i]) + 1 == getValue(value[i + 1]) && getValue(value[i + 1]) != 2)) {
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts an ace as 14 and leaves a two at 2. So 12,13,1 reads as 12,13,14 and passes, while
     * 1,2,3 reads as 14,2,3 and fails.
     */
    private static boolean isPairRun(int[] pairValues) {
        for (int i = 0; i < pairValues.length - 1; i++) {
            if ((pairValues[i] == 1 ? 14 : pairValues[i]) + 1 != (pairValues[i + 1] == 1 ? 14 : pairValues[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /** The suggested places, or null when the cards at them do not beat cardDis. */
    private static int[] ifBeats(int[] indexes, int[] handCard, int[] cardDis) {
        return indexes == null || compareCard(cardsAt(indexes, handCard), cardDis) ? indexes : null;
    }

    /**
     * Turns positions in handCard into the card ints found there, keeping the order of indexes.
     */
    private static int[] cardsAt(int[] indexes, int[] handCard) {
        int[] cards = new int[indexes.length];
        for (int j = 0; j < indexes.length; j++) {
            cards[j] = handCard[indexes[j]];
        }
        return cards;
    }

    /**
     * True when every card shares its neighbour's value. With four cards this is the
     * four-of-a-kind test.
     */
    public static boolean istu(int[] value) {
        for (int i = 0; i < value.length - 1; i++) {
            if (getValue(value[i]) != getValue(value[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for a partner for the chosen card among its two neighbours, trying the left one first.
     * Returns only the partner's position, and only when the pair it forms beats cardDis. Gives
     * null when there is no neighbour of the same value, when the pair loses, or when the hand has
     * fewer than two cards.
     */
    private static int[] nhac1doi(int i, int[] handCard, int[] cardDis) {
        int i2 = -1;
        if (handCard == null || handCard.length < 2) {
            return null;
        }
        int i3 = -1;
        int[] selected = new int[]{handCard[i]};
        if (i + 1 <= handCard.length && i - 1 >= handCard.length) {
            if (getValue(handCard[i + 1]) == handCard[i]) {
                if (compareCard(RTL.insertArray(selected, handCard[i + 1]), cardDis)) {
                    i3 = i + 1;
                }
            } else if (getValue(handCard[i - 1]) == handCard[i] && compareCard(RTL.insertArray(selected, handCard[i - 1]), cardDis)) {
                i3 = i - 1;
            }
        }
        if (i - 1 >= 0 && getValue(handCard[i - 1]) == getValue(handCard[i])) {
            i2 = i - 1;
        }
        if (i + 1 <= handCard.length - 1 && getValue(handCard[i + 1]) == getValue(handCard[i]) && i2 == -1) {
            i2 = i + 1;
        }
        if (i2 != -1 && compareCard(RTL.insertArray(selected, handCard[i2]), cardDis)) {
            i3 = i2;
        }
        return i3 == -1 ? null : new int[]{i3};
    }

    /**
     * Walks forward from the chosen position, looking for pairs of adjacent equal cards whose
     * values climb by one from the chosen card's value. After a match the expected value rises and
     * the walk moves on by a single step, so a third copy is skipped. For example, values
     * 4,4,4,5,5,6,6,7,7 from position 0 give 0,1,3,4,5,6,7,8. A chosen two, a hand under eight
     * cards, or a run that is not exactly four pairs gives null.
     */
    private static int[] nhac4doithong(int i, int[] handCard, int[] cardDis) {
        if (getValue(handCard[i]) == 2 || handCard.length < 8) {
            return null;
        }
        int value = getValue(handCard[i]);
        int[] indexes = null;
        while (i < handCard.length - 1) {
            // aces count as 14 so they follow kings
            if ((getValue(handCard[i]) == 1 ? 14 : getValue(handCard[i])) == value && (getValue(handCard[i + 1]) == 1 ? 14 : getValue(handCard[i + 1])) == value) {
                indexes = RTL.insertArray(RTL.insertArray(indexes, i), i + 1);
                value++;
            }
            i++;
        }
        return (indexes == null || indexes.length != 8) ? null : indexes;
    }

    /**
     * Uses the same walk as nhac4doithong but needs only six cards and accepts three or four
     * pairs. A run of five pairs still gives null.
     */
    private static int[] nhacdoithong(int i, int[] handCard, int[] cardDis) {
        if (getValue(handCard[i]) == 2 || handCard.length < 6) {
            return null;
        }
        int value = getValue(handCard[i]);
        int[] indexes = null;
        while (i < handCard.length - 1) {
            if ((getValue(handCard[i]) == 1 ? 14 : getValue(handCard[i])) == value && (getValue(handCard[i + 1]) == 1 ? 14 : getValue(handCard[i + 1])) == value) {
                indexes = RTL.insertArray(RTL.insertArray(indexes, i), i + 1);
                value++;
            }
            i++;
        }
        return (indexes == null || !(indexes.length == 6 || indexes.length == 8)) ? null : indexes;
    }

    /**
     * Scans the whole hand from position 0, not from i, and keeps the first three positions whose
     * value matches the chosen card. Those three cards must beat cardDis. When four cards share
     * the value and the chosen card is the last of them, the chosen card is left out.
     */
    private static int[] nhacsam(int i, int[] handCard, int[] cardDis) {
        int i2 = 0;
        if (handCard == null || handCard.length < 3) {
            return null;
        }
        int[] cards = null;
        int[] indexes = null;
        while (true) {
            int i3 = i2;
            if (i3 >= handCard.length) {
                break;
            }
            if (getValue(handCard[i3]) == getValue(handCard[i])) {
                indexes = RTL.insertArray(indexes, i3);
                cards = RTL.insertArray(cards, handCard[i3]);
            }
            if (indexes != null && indexes.length == 3) {
                break;
            }
            i2 = i3 + 1;
        }
        // Past the first test indexes is non-null, so the second test only rejects fewer than
        // three matches.
        return (indexes == null || !(indexes == null || indexes.length == 3) || !compareCard(cards, cardDis)) ? null : indexes;
    }

    /**
     * Builds a straight as long as cardDis around the chosen card. First it walks up from i,
     * taking the chosen card and then each later card whose value is one higher, skipping repeats
     * and gaps. If that falls short, it walks down from i instead. It then moves the top card onto
     * a later copy when the top values tie, and keeps the result only if compareCard lets it win.
     */
    private static int[] nhacsanh(int i, int[] handCard, int[] cardDis) {
        if (handCard == null || handCard.length < cardDis.length) {
            return null;
        }
        int[] cards = null;
        int[] indexes = null;
        int lastValue = -1;
        // The first card keeps its plain value, so a chosen ace starts at 1, while a later ace
        // counts as 14 after a king. Example: against 5,6,7 with hand values 3,4,6,7,8,8,9 and i
        // at the 6, positions 2, 3 and 4 are taken and the loop stops.
        for (int j = i; j < handCard.length; j++) {
            if (lastValue == -1) {
                lastValue = getValue(handCard[j]);
                indexes = RTL.insertArray(indexes, j);
                cards = RTL.insertArray(cards, handCard[j]);
            } else if ((getValue(handCard[j]) == 1 ? 14 : getValue(handCard[j])) == lastValue + 1) {
                indexes = RTL.insertArray(indexes, j);
                cards = RTL.insertArray(cards, handCard[j]);
                lastValue = getValue(handCard[j]) == 1 ? 14 : getValue(handCard[j]);
                if (indexes.length == cardDis.length) {
                    break;
                }
            }
        }
        // not enough cards upwards: search downwards from the chosen card
        if (indexes.length != cardDis.length) {
            // The downward walk is tried only when the chosen card could top the straight: its
            // value must be at least the top of cardDis or be an ace, and a card with an equal
            // value needs an int no lower. In the hand above with i at the first 8, the upward
            // walk finds only 8 and 9. The downward walk then collects 8, 7 and 6 at positions 4,
            // 3 and 2.
            if (getValue(handCard[i]) >= getValue(cardDis[cardDis.length - 1]) || getValue(handCard[i]) == 1) {
                if (getValue(handCard[i]) != getValue(cardDis[cardDis.length - 1]) || handCard[i] >= cardDis[cardDis.length - 1]) {
                    indexes = null;
                    cards = null;
                    lastValue = -1;
                    // the descent starts again from the chosen card
                    for (int j = i; j >= 0; j--) {
                        if (lastValue == -1) {
                            lastValue = getValue(handCard[j]) == 1 ? 14 : getValue(handCard[j]);
                            indexes = RTL.insertArray(indexes, j);
                            cards = RTL.insertArray(cards, handCard[j]);
                        } else if ((getValue(handCard[j]) == 1 ? 14 : getValue(handCard[j])) == lastValue - 1) {
                            indexes = RTL.insertArray(indexes, j);
                            cards = RTL.insertArray(cards, handCard[j]);
                            lastValue = getValue(handCard[j]) == 1 ? 14 : getValue(handCard[j]);
                        }
                        if (indexes.length == cardDis.length) {
                            break;
                        }
                    }
                    java.util.Arrays.sort(indexes); // back in hand order, the top card last
                    cards = cardsAt(indexes, handCard);
                } else {
                    return null;
                }
            }
        }
        // When the straight's top value ties with the top of cardDis, the last position moves
        // forward up to three times onto adjacent cards of the same value. This gives the
        // tie-break on card ints in compareCard the copy furthest along the hand. Stepping past
        // the end of the hand throws, and the empty catch keeps the moves already made.
        try {
            if (!(indexes == null || indexes.length != cardDis.length || getValue(handCard[indexes[indexes.length - 1]]) != getValue(cardDis[cardDis.length - 1]))) {
                if (indexes.length < handCard.length && getValue(handCard[indexes[indexes.length - 1]]) == getValue(handCard[indexes[indexes.length - 1] + 1])) {
                    indexes[indexes.length - 1] = indexes[indexes.length - 1] + 1;
                    cards[cards.length - 1] = handCard[indexes[indexes.length - 1]];
                }
                if (indexes.length < handCard.length && getValue(handCard[indexes[indexes.length - 1]]) == getValue(handCard[indexes[indexes.length - 1] + 1])) {
                    indexes[indexes.length - 1] = indexes[indexes.length - 1] + 1;
                    cards[cards.length - 1] = handCard[indexes[indexes.length - 1]];
                }
                if (indexes.length < handCard.length && getValue(handCard[indexes[indexes.length - 1]]) == getValue(handCard[indexes[indexes.length - 1] + 1])) {
                    indexes[indexes.length - 1] = indexes[indexes.length - 1] + 1;
                    cards[cards.length - 1] = handCard[indexes[indexes.length - 1]];
                }
            }
        } catch (Exception e) {
        }
        // This also rejects a short run left over when the downward walk was not tried.
        if (indexes == null || indexes.length != cardDis.length || !compareCard(cards, cardDis)) {
            return null;
        }
        int[] result = new int[cardDis.length];
        for (int j = 0; j < cardDis.length; j++) {
            result[j] = indexes[j];
        }
        return result;
    }

    /**
     * Collects, from i forward, the longest chain of values rising by one, skipping cards that do
     * not continue it. An ace may follow a king. There is no length limit, and i is always the
     * first position. For example, values 5,5,6,8,7 from i give positions i, i+2 and i+4. Once an
     * ace follows a king the chain ends, because the expected value has passed 13.
     */
    private static int[] nhacsanhAll(int i, int[] handCard) {
        int value = getValue(handCard[i]);
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(i));
        for (int i4 = i + 1; i4 < handCard.length; i4++) {
            if (getValue(handCard[i4]) == value + 1) {
                arrayList.add(Integer.valueOf(i4));
                value++;
            } else if (getValue(handCard[i4]) == 1 && value == 13) {
                arrayList.add(Integer.valueOf(i4));
                value++;
            }
        }
        int[] result = new int[arrayList.size()];
        for (int i5 = 0; i5 < result.length; i5++) {
            result[i5] = ((Integer) arrayList.get(i5)).intValue();
        }
        return result;
    }

    /**
     * Works like nhacsam but gathers the first four positions that share the chosen card's value.
     * Against a set of four, compareCard ranks them by top card. Against a shorter set, its kind
     * table decides.
     */
    private static int[] nhactuquy(int i, int[] handCard, int[] cardDis) {
        int i2 = 0;
        if (handCard == null || handCard.length < 4) {
            return null;
        }
        int[] cards = null;
        int[] indexes = null;
        while (true) {
            int i3 = i2;
            if (i3 >= handCard.length) {
                break;
            }
            if (getValue(handCard[i3]) == getValue(handCard[i])) {
                indexes = RTL.insertArray(indexes, i3);
                cards = RTL.insertArray(cards, handCard[i3]);
            }
            if (indexes != null && indexes.length == 4) {
                break;
            }
            i2 = i3 + 1;
        }
        return (indexes == null || !(indexes == null || indexes.length == 4) || !compareCard(cards, cardDis)) ? null : indexes;
    }
}
