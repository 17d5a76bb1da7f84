/*
 * Ranks and compares poker hands given as arrays of card ids. Each card's face value (1 to 13,
 * with 1 as the ace) and suit come from Card.cardLayout. getTypeOfCardsPoker sorts a hand
 * ascending with aces last and groups equal values in getTypeOfCards, then falls back to
 * checkThung and checkSanhPK for flushes and straights. The resulting rank runs from 0 high card,
 * 1 pair, 2 two pair, 3 trips, 4 straight, 5 flush, 6 full house and 7 quads up to 8 straight
 * flush. isBiggerArray compares ranks and breaks ties with sortCaoThap, sortMauBinh and isBig, and
 * every sort reorders the caller's array in place.
 */
package vn.lanvovia.utils;

import vn.lanvovia.table.Card;

public class PokerCard {

	/**
	 * Concatenates a then b into a new array; a null side counts as empty, and two nulls give a
	 * zero-length array, so the result is never null.
	 */
	public static int[] add2ArrayCard(int a[], int b[]) {
		int i = 0;
		int c[] = null;
		if (a != null || b != null) {
			if (a == null) {
				c = new int[b.length];
				for (i = 0; i < b.length; i++) {
					c[i] = b[i];
				}
			}
			else if (b == null) {
				c = new int[a.length];
				for (i = 0; i < a.length; i++) {
					c[i] = a[i];
				}
			}
			else {
				c = new int[a.length + b.length];
				for (i = 0; i < a.length; i++) {
					c[i] = a[i];
				}
				for (i = 0; i < b.length; i++) {
					c[a.length + i] = b[i];
				}
			}
		}
		else {
			c = new int[0];
		}
		return c;
	}

	/**
	 * Expects id sorted by sortValue (ascending, aces last) and grows res2 as the current run of
	 * consecutive values, returning true once the run holds five cards. Example: values 2,3,4,5,A
	 * build 2-3-4-5, then at i=4 the ace is added because the run does not start with an ace,
	 * giving length 5 and true.
	 */
	public static boolean checkSanhPK(int[] id) {
		boolean res = false;
		int prev = -1;
		int[] res2 = null;

		for (int i = 0, length = id.length; i < length; i++) {

			if (prev == -1) {
				prev = id[i];
				res2 = RTL.insertArray(res2, prev);
				continue;
			}

			// From the fifth card on, a run ending in 5 can close as A-2-3-4-5 with an ace (aces
			// sort last) or continue with a 6; any other card here is skipped and the run is left
			// as it is.
			if (i >= 4 && getValue(prev) == 5) {
				if (getValue(id[i]) == 1 && getValue(res2[0]) != 1) {
					res2 = RTL.insertArray(res2, id[i]);
				}
				else if (getValue(id[i]) == 6) {
					res2 = RTL.insertArray(res2, id[i]);
					prev = id[i];
					continue;
				}
			}
			else {
				int prevValue = 0;
				// A king counts as 0 here so that an ace (value 1) can follow it, letting
				// 10-J-Q-K-A extend the run.
				if (getValue(prev) == 13) {
					prevValue = 0;
				}
				else {
					prevValue = getValue(prev);
				}
				if (prevValue + 1 == getValue(id[i])) {
					res2 = RTL.insertArray(res2, id[i]);
					prev = id[i];
				}
				else if (getValue(prev) == getValue(id[i])) {
					// A repeated value replaces the earlier card in the run with this one, so the
					// run length is unchanged and a pair does not break a straight.
					res2 = RTL.insertArray(subArray(res2, prev), id[i]);
					prev = id[i];
				}
				else if (res2.length > 2) {
					if (res2.length < 5) {
						break;
					}
				}
				else {
					res2 = RTL.insertArray(null, id[i]);
					prev = id[i];
				}
			}
		}
		if (res2.length >= 5) {
			res = true;
		}
		return res;
	}

	/**
	 * Returns 5 when at least five cards share a suit and 8 when those same-suit cards also form a
	 * straight. It returns 4 for a straight without a flush and 0 otherwise.
	 */
	public static int checkThung(int[] id) {
		int numberTypeOne = 0;
		int numberTypeTwo = 0;
		int numberTypeThree = 0;
		int numberTypeFoure = 0;
		int type = -1;
		int res = 0;

		for (int i = 0; i < id.length; i++) {
			switch (getType(id[i])) {
			case 0:
				numberTypeOne++;

				if (numberTypeOne > 4) {
					type = 0;
				}
				break;
			case 1:
				numberTypeTwo++;
				if (numberTypeTwo > 4) {
					type = 1;
				}
				break;
			case 2:
				numberTypeThree++;
				if (numberTypeThree > 4) {
					type = 2;
				}
				break;
			case 3:
				numberTypeFoure++;
				if (numberTypeFoure > 4) {
					type = 3;
				}
				break;
			}
		}
		if (type != -1) {
			// thung
			res = 5;
			int typeID[] = null;

			// The flush cards are copied in their existing order, so a value-sorted input still
			// meets checkSanhPK's ordering rule.
			for (int i = 0, length = id.length; i < length; i++) {
				if (getType(id[i]) == type) {
					typeID = RTL.insertArray(typeID, id[i]);
				}
			}

			if (checkSanhPK(typeID) && typeID.length > 4) {
				// thung pha sanh
				res = 8;
			}
		}
		else {
			if (checkSanhPK(id)) {
				// sanh
				res = 4;
			}
		}
		return res;
	}

	protected static int getType(int i) {
		// Suit index as the layout entry divided by 13, so entries 0 to 51 give 0 to 3, the cases
		// checkThung counts.
		return Card.cardLayout[i] / 13;
	}

	/**
	 * Expects id value-sorted so equal values sit together. Each group gets its own numberPair
	 * slot: its second card adds 1, its third raises it to 6 and its fourth to 20, and pairID
	 * moves on when a group ends. The sum picks the rank: 0 means no group, 1 a pair, 2 or 3 two
	 * pair, 6 trips, and 7 to 12 a full house (6+1 = 7, 6+6 = 12). Any other sum, such as 20 for
	 * four of a kind, gives 7.
	 */
	public static int getTypeOfCards(int[] id) {
		int numberPair[] = new int[3];
		int prev = -1;// ID cua la bai truoc
		boolean flag = false;// danh dau da co 1 card giong card truoc hay
								// chua
		int pairID = 0;// ID cua doi bai
		int res = 1;
		for (int i = 0, length = id.length; i < length; i++) {

			if (prev == -1) {
				prev = id[i];
				continue;
			}

			if (getValue(prev) == getValue(id[i])) {

				if (numberPair[pairID] == 1) {
					// sam
					numberPair[pairID] += 5;
				}
				else if (numberPair[pairID] == 6) {
					// tu quy
					numberPair[pairID] += 14;
				}
				else {
					numberPair[pairID] += 1;
				}
				flag = true;
			}
			else {
				prev = id[i];
				if (flag == true) {
					pairID += 1;
					flag = false;
				}
			}
		}

		int numberOfPair = numberPair[0] + numberPair[1] + numberPair[2];
		if (numberOfPair < 1) { // Sanh, Thung
			// With no repeated values only a flush or straight can raise the hand, and
			// checkThung's 0 doubles as the high-card rank.
			res = checkThung(id);
		}
		else if (numberOfPair > 0 && numberOfPair < 2) { // Mot doi, Thung
			// A single pair keeps the default 1 unless a straight or flush outranks it.
			int tem = checkThung(id);
			if (tem != 0) {
				res = tem;
			}
		}
		else if (1 < numberOfPair && numberOfPair < 4) { // Hai doi
			res = checkThung(id);
			if (res == 0) {
				res = 2;
			}
		}
		else if (numberOfPair == 6) { // Sam co
			res = checkThung(id);
			if (res == 0) {
				res = 3;
			}
		}
		else if (6 < numberOfPair && numberOfPair < 13) { // Cu lu
			res = 6;
		}
		else { // Tu quy
			// Reached by sums of 13 and above, including any group of four (20).
			res = 7;
		}
		return res;
	}

	public static int getTypeOfCardsPoker(int[] id) {
		int res = 0;

		// The caller's array is sorted in place, so classifying a hand changes its order.
		id = sortValue(id);

		res = getTypeOfCards(id);
		return res;
	}

	protected static int getValue(int i) {
		// Face value from the layout entry's remainder by 13, giving 1 to 13; the sorts and
		// comparisons here rank 1 above 13.
		return (Card.cardLayout[i] % 13) + 1;
	}

	/**
	 * Expects both hands sorted high to low by sortCaoThap and compares them position by position
	 * over the shorter length, with an ace beating any non-ace. The first differing position
	 * decides, and an all-equal comparison returns false. Example: A,9 against K,Q gives true at
	 * position 0.
	 */
	public static boolean isBig(int[] id, int idTem[]) {

		boolean res = false;

		if (id.length > idTem.length) {
			for (int i = 0; i < idTem.length; i++) {
				if ((getValue(id[i]) > getValue(idTem[i]) && getValue(idTem[i]) != 1)
						|| (getValue(id[i]) == 1 && getValue(idTem[i]) != 1)) { // bai lon hon
					res = true;
					break;
				}
				else if ((getValue(id[i]) < getValue(idTem[i]) && getValue(id[i]) != 1)
						|| (getValue(idTem[i]) == 1 && getValue(id[i]) != 1)) {// bai nho hon
					break;
				}
			}
		}
		else {
			for (int i = 0; i < id.length; i++) {
				if ((getValue(id[i]) > getValue(idTem[i]) && getValue(idTem[i]) != 1)
						|| (getValue(id[i]) == 1 && getValue(idTem[i]) != 1)) { // bai lon hon
					res = true;
					break;
				}
				else if ((getValue(id[i]) < getValue(idTem[i]) && getValue(id[i]) != 1)
						|| (getValue(idTem[i]) == 1 && getValue(id[i]) != 1)) {// bai nho hon
					break;
				}
			}
		}
		return res;
	}

	/**
	 * Returns true only when id strictly outranks idTem: a higher rank wins outright, and equal
	 * ranks go to a tie-break chosen by rank. Each getTypeOfCardsPoker call re-sorts its array
	 * ascending in place, so each branch sorts with sortCaoThap only after the last rank check in
	 * the chain.
	 */
	public static boolean isBiggerArray(int[] id, int idTem[]) {
		boolean res = false;

		if (getTypeOfCardsPoker(id) > getTypeOfCardsPoker(idTem)) {
			res = true;
		}
		else if (getTypeOfCardsPoker(id) >= getTypeOfCardsPoker(idTem)) {

			if (getTypeOfCardsPoker(id) == 0
					|| getTypeOfCardsPoker(id) == 5) {
				// High card and flush compare all cards from the top down.
				id = sortCaoThap(id);
				idTem = sortCaoThap(idTem);
				res = isBig(id, idTem);
			}
			else if (getTypeOfCardsPoker(id) == 1
					|| getTypeOfCardsPoker(id) == 3
					|| getTypeOfCardsPoker(id) == 7) {
				// For pair, trips and quads, the first adjacent match in descending order gives
				// the grouped value. Equal group values fall back to comparing all cards from high
				// to low.
				int card = 0;
				int cardTem = 0;
				id = sortCaoThap(id);
				idTem = sortCaoThap(idTem);

				for (int i = 0; i < id.length - 1; i++) {
					if (getValue(id[i]) == getValue(id[i + 1])) {
						card = getValue(id[i]);
						break;
					}
				}

				for (int i = 0; i < idTem.length - 1; i++) {
					if (getValue(idTem[i]) == getValue(idTem[i + 1])) {
						cardTem = getValue(idTem[i]);
						break;
					}
				}

				if ((card > cardTem && cardTem != 1) || (card == 1 && cardTem != 1)) { // bai lon hon
					res = true;
				}
				else if ((card < cardTem && card != 1) || (cardTem == 1 && card != 1)) {// bai nho hon
				}
				else {
					res = isBig(id, idTem);
				}
			}
			else if (getTypeOfCardsPoker(id) == 6) {
				// The first three equal values in descending order are the full house's trips,
				// which decide; equal trips fall back to isBig over all cards.
				int card = 0;
				int cardTem = 0;
				id = sortCaoThap(id);
				idTem = sortCaoThap(idTem);

				for (int i = 0; i < id.length - 2; i++) {
					if (getValue(id[i]) == getValue(id[i + 1])
							&& getValue(id[i + 1]) == getValue(id[i + 2])) {
						card = getValue(id[i]);
						break;
					}
				}

				for (int i = 0; i < idTem.length - 2; i++) {
					if (getValue(idTem[i]) == getValue(idTem[i + 1])
							&& getValue(idTem[i + 1]) == getValue(idTem[i + 2])) {
						cardTem = getValue(idTem[i]);
						break;
					}
				}

				if ((card > cardTem && cardTem != 1) || (card == 1 && cardTem != 1)) { // bai lon hon
					res = true;
				}
				else if ((card < cardTem && card != 1) || (cardTem == 1 && card != 1)) {// bai nho hon
				}
				else {
					res = isBig(id, idTem);
				}
			}
			else if (getTypeOfCardsPoker(id) == 4
					|| getTypeOfCardsPoker(id) == 8) {
				// In a five-card straight sorted high to low, the second card marks the top:
				// A-K-Q-J-10 has K there while K-Q-J-10-9 has Q. A-5-4-3-2 and 6-5-4-3-2 both show
				// 5, so the hand without the leading ace wins.
				id = sortCaoThap(id);
				idTem = sortCaoThap(idTem);
				// so sanh la bai thu hai sau khi sap xep cao thap
				if (getValue(id[1]) > getValue(idTem[1])) {
					res = true;
				}
				else if (getValue(id[1]) == getValue(idTem[1])
						&& getValue(idTem[0]) == 1 && getValue(id[0]) != 1) {
					// cung la thu hai: sanh A-5 nho hon sanh 6
					res = true;
				}
			}
			else if (getTypeOfCardsPoker(id) == 2) {
				// Descending order finds the higher pair first. Ties go through sortMauBinh, which
				// lays each hand out as higher pair, lower pair, kicker before isBig.
				int card = -1;
				int cardTem = -1;
				id = sortCaoThap(id);
				idTem = sortCaoThap(idTem);

				for (int i = 0; i < id.length - 1; i++) {
					if (getValue(id[i]) == getValue(id[i + 1])) {
						card = getValue(id[i]);
						break;
					}
				}

				for (int i = 0; i < idTem.length - 1; i++) {
					if (getValue(idTem[i]) == getValue(idTem[i + 1])) {
						cardTem = getValue(idTem[i]);
						break;
					}
				}

				if ((card > cardTem && cardTem != 1) || (card == 1 && cardTem != 1)) { // bai lon hon
					res = true;
				}
				else if ((card < cardTem && card != 1) || (cardTem == 1 && card != 1)) {// bai nho hon
				}
				else {
					res = isBig(sortMauBinh(id), sortMauBinh(idTem));
				}
			}

		}
		return res;
	}

	/**
	 * Linear search for an exact card id; a null array gives false.
	 */
	protected static boolean isContain(int[] id, int idCard) {
		boolean res = false;
		if (id != null) {
			for (int i = 0; i < id.length; i++) {
				if (id[i] == idCard) {
					return true;
				}
			}
		}
		return res;
	}

	/**
	 * In-place selection sort from high to low with aces first. On equal values the later card is
	 * chosen, so equal cards may swap. Example: 9,A,K,9 becomes A,K,9,9.
	 */
	public static int[] sortCaoThap(int[] a) {
		int i, min;
		int s;
		int n = a.length;
		for (i = 0; i < n - 1; i++) {
			min = i;
			for (int j = i + 1; j < n; j++) {
				if ((getValue(a[j]) >= getValue(a[min]) && getValue(a[min]) != 1)
						|| (getValue(a[j]) == 1)) {
					min = j;
				}
			}
			if (i != min) {
				s = a[i];
				a[i] = a[min];
				a[min] = s;
			}
		}
		return a;
	}

	/**
	 * Sorts ascending with sortValue, then moves grouped cards to the front: the pair, the higher
	 * then lower pair, the trips, the trips then pair, or the quads. The other cards stay
	 * ascending behind them, and other ranks keep plain ascending order. Example: 2,5,5,9,K
	 * becomes 5,5,2,9,K.
	 */
	public static int[] sortMauBinh(int[] id) {
		id = sortValue(id);

		// Check neu mang la Doi
		if (getTypeOfCardsPoker(id) == 1) {
			int card = -1;

			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					card = getValue(id[i]);
				}
			}

			// Each pass moves a matching card at most one step forward, so id.length passes are
			// enough to gather them all at the front.
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == card) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}
		}
		else if (getTypeOfCardsPoker(id) == 2) { // Neu la 2 doi
			int card1 = -1;
			int card2 = -1;
			// Ascending order with aces last makes the last adjacent match the higher pair, so
			// card1 is the higher pair and card2 the other one.
			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					card1 = getValue(id[i]);
				}
			}
			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					if (getValue(id[i]) != card1) {
						card2 = getValue(id[i]);
					}
				}
			}

			// Moving card2 forward before card1 leaves card1's cards at the very front, ahead of
			// card2's.
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == card2) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}

			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == card1) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}

		}
		else if (getTypeOfCardsPoker(id) == 3) { // Neu la xam
			int card = -1;
			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					card = getValue(id[i]);
				}
			}
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == card) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}
		}
		else if (getTypeOfCardsPoker(id) == 6) { // Neu la xam cu
			int cardSam = -1;
			int cardDoi = -1;
			for (int i = 0; i < id.length - 2; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])
						&& getValue(id[i + 1]) == getValue(id[i + 2])) {
					cardSam = getValue(id[i]);
				}
			}
			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					if (getValue(id[i + 1]) != cardSam) {
						cardDoi = getValue(id[i]);
					}
				}
			}
			// The pair moves forward first, then the trips, so the trips end up ahead of the pair.
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == cardDoi) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == cardSam) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}
		}
		else if (getTypeOfCardsPoker(id) == 7) { // Neu la tu quy
			// Tim quan tu quy
			int cardTu = -1;
			for (int i = 0; i < id.length - 1; i++) {
				if (getValue(id[i]) == getValue(id[i + 1])) {
					cardTu = getValue(id[i]);
				}
			}
			for (int i = 0; i < id.length; i++) {
				for (int j = 1; j < id.length; j++) {
					if (getValue(id[j]) == cardTu) {
						int tem = id[j];
						id[j] = id[j - 1];
						id[j - 1] = tem;
					}
				}
			}

		}
		return id;
	}

	/**
	 * In-place selection sort ascending by value with aces last, which makes the ace the highest
	 * card. It returns the same array. Example: A,7,2,7 becomes 2,7,7,A.
	 */
	public static int[] sortValue(int[] a) {
		int i, min;
		int s;
		int n = a.length;
		for (i = 0; i < n - 1; i++) {
			min = i;
			for (int j = i + 1; j < n; j++) {
				if ((getValue(a[j]) < getValue(a[min]) || getValue(a[min]) == 1)
						&& getValue(a[j]) != 1) {
					min = j;
				}
			}
			if (i != min) {
				s = a[i];
				a[i] = a[min];
				a[min] = s;
			}
		}
		return a;
	}

	/**
	 * Returns a new array without idSub, or the same array when idSub is absent. The result is
	 * sized for a single removal, so idSub should occur at most once.
	 */
	protected static int[] subArray(int[] id, int idSub) {
		int temp[];
		if (isContain(id, idSub)) {
			int k = 0;
			temp = new int[id.length - 1];
			for (int i = 0; i < id.length; i++) {
				if (idSub != id[i]) {
					temp[k] = id[i];
					k++;
				}
			}
		}
		else {
			temp = id;
		}
		return temp;
	}
}
