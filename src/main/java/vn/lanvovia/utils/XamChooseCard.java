/*
 * Static helpers that read card codes through Card.cardLayout, sort a played set into a numeric
 * type code, decide whether one set beats another, and pick positions in a hand that could beat a
 * given set. getValue and getType derive a value and a group number from the layout entry.
 * getTypeOfListCardFire uses the is* predicates to map a set to a type code, and compareCard ranks
 * two sets using those codes and their top cards. The two getArrIndexCardNhac entry points route
 * to the private finders, which collect candidate positions in a hand and keep them only when
 * compareCard says they beat the opponent's set.
 */
package vn.lanvovia.utils;

import java.util.ArrayList;

import vn.lanvovia.table.Card;

public class XamChooseCard {

	/**
	 * Returns true when us may be played over player. Sets of different length pass only for the
	 * listed type pairs, e.g. a single value 2 card (type 1) against a type 5, 6 or 7 set. For
	 * equal lengths the last cards decide: value 2 singles and pairs rank highest, then value 1,
	 * then higher values. Example: top values 9 against 7 give true, and 7 against 9 give false.
	 */
	public static boolean compareCard(int[] us, int[] player) {
		boolean ok = true;

		int t1 = getTypeOfListCardFire(player);

		if (us.length != player.length) {
			int t = getTypeOfListCardFire(us);
			if (!((t1 == 1 && (t == 5 || t == 6 || t == 7))
					|| (t1 == 10 && (t == 6 || t == 7))
					|| (t1 == 5 && (t == 6 || t == 7))
					|| (t1 == 6 && t == 7))) {
				ok = false;
			}
		} else if (!(t1 == 3 && us.length == 3 && getValue(us[0]) == 2)) {
			// Equal top values are ordered by raw code, so the smaller code in us loses.
			if (getValue(us[us.length - 1]) == getValue(player[player.length - 1]) && us[us.length - 1] < player[player.length - 1]) {
				ok = false;
			} else if (!((us.length == 2 || us.length == 1) && getValue(us[0]) == 2)) {
				if ((player.length == 2 || player.length == 1)
						&& getValue(player[0]) == 2) {
					ok = false;
				} else if (getValue(us[us.length - 1]) == 1) {
					ok = true;
				} else if (getValue(player[player.length - 1]) == 1) {
					ok = false;
				} else if (getValue(us[us.length - 1]) >= getValue(player[player
						.length - 1])) {
					ok = true;
				} else {
					ok = false;
				}
			}
		}
		return ok;
	}

	/**
	 * Returns positions in us, searched around position index, that beat player, or null. Type
	 * codes 0, 5 and 7 reach default and give null, and any exception thrown by a finder is
	 * swallowed, which also gives null.
	 */
	public static int[] getArrIndexCardNhac(int index, int[] us, int[] player) {
		int[] mNhac = null;
		try {
			switch (getTypeOfListCardFire(player)) {
			case 1:
				mNhac = nhactuquy(index, us, player);
				break;
			case 2:
				mNhac = nhac1doi(index, us, player);
				break;
			case 3:
				mNhac = nhacsam(index, us, player);
				break;
			case 4:
				mNhac = nhacsanh(index, us, player);
				break;
			case 6:
				mNhac = nhactuquy(index, us, player);
				break;
			case 10:
				// Against a pair of value 2, a value 2 card at index looks for its pair; any other
				// card tries four of a kind.
				if (getValue(us[index]) == 2) {
					mNhac = nhac1doi(index, us, player);
				} else {
					mNhac = nhactuquy(index, us, player);
				}
			default:
				break;
			}
		} catch (Exception exx) {
		}
		return mNhac;
	}

	/**
	 * us must hold at least two cards. i and j are the positions of us[0] and us[1] in server, or
	 * 0 when a card is absent. Equal values look for four, then three, of that value from i. A 3
	 * then a 2, or a 1 then a 2 when server starts with value 3, take the run from position 0.
	 * Values rising by one take the run from j. Other pairs give null.
	 */
	public static int[] getArrIndexCardNhac(int[] us, int[] server) {
		int[] mRe = null;

		int i = 0;
		for (; i < server.length; i++) {
			if (server[i] == us[0]) {
				break;
			}
		}
		if (i >= server.length) {
			i = 0;
		}
		int j = 0;
		for (; j < server.length; j++) {
			if (server[j] == us[1]) {
				break;
			}
		}
		if (j >= server.length) {
			j = 0;
		}

		if (getValue(us[0]) == getValue(us[1])) {
			mRe = nhactuquy(i, server, new int[] { 0, 13, 26, 39 });
			if (mRe == null) {
				mRe = nhacsam(i, server, new int[] { 0, 13, 26 });
			}

		} else if (getValue(us[0]) == 3 && getValue(us[1]) == 2) {
			mRe = nhacsanhAll(0, server);
		} else if (getValue(us[0]) == 1 && getValue(us[1]) == 2
				&& getValue(server[0]) == 3) {
			mRe = nhacsanhAll(0, server);
		} else if (getValue(us[0]) == getValue(us[1]) - 1) {
			mRe = nhacsanhAll(j, server);
		}
		return mRe;
	}

	/**
	 * Integer division by 13 gives the group of the layout entry; e.g. an entry of 27 gives 2.
	 */
	public static int getType(int index) {
		return (Card.cardLayout[index]) / 13;
	}

	/**
	 * Type codes: 1 is a single of value 2, 2 a pair, 10 a pair of value 2, 3 three equal values,
	 * 4 a run, 5 and 7 paired sets of 6 and 8 cards, 6 four equal values, 0 anything else. The run
	 * test comes last for each length, so it overrides an earlier code. Lengths above 11 give 0.
	 */
	public static int getTypeOfListCardFire(int[] player) {
		int iTypeFire = 0;
		switch (player.length) {
		case 1:
			if (getValue(player[0]) == 2) {
				iTypeFire = 1;
			}
			break;
		case 2: {
			if (isdoi(player)) {
				if (getValue(player[0]) == 2) {
					iTypeFire = 10;
				} else {
					iTypeFire = 2;
				}

			}
			break;
		}
		case 3:
			if (issam(player)) {
				iTypeFire = 3;
			}
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 4:
			if (istu(player)) {
				iTypeFire = 6;
			}
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 5:
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 6:
			if (isbadoithong(player)) {
				iTypeFire = 5;
			}
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 7:
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 8:
			if (isbondoithong(player)) {
				iTypeFire = 7;
			}
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 9:
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 10:
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		case 11:
			if (issanh(player)) {
				iTypeFire = 4;
			}
			break;
		}
		return iTypeFire;
	}

	/**
	 * The entry modulo 13, plus one, gives 1 to 13 for non-negative entries; e.g. entry 27 gives
	 * 2.
	 */
	public static int getValue(int index) {
		return (Card.cardLayout[index]) % 13 + 1;
	}

	/**
	 * Linear search; a null array contains nothing.
	 */
	public static boolean isContain(int[] data, int value) {
		boolean isHave = false;
		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				if (data[i] == value) {
					isHave = true;
					break;
				}
			}
		}
		return isHave;
	}

	/**
	 * Records the value of each adjacent pair of equal values and returns true only when exactly
	 * three were recorded. The recorded values are not checked for being consecutive.
	 */
	public static boolean isbadoithong(int index[]) {
		boolean ok = false;
		int dulieu[] = null;
		for (int i = 0; i < index.length - 1; i++) {
			if (getValue(index[i]) == getValue(index[i + 1])
					&& !isContain(dulieu, index[i])) {
				dulieu = RTL.insertArray(dulieu, getValue(index[i]));
			}
		}
		if (dulieu != null)
			if (dulieu.length == 3) {
				ok = true;
			}
		return ok;
	}

	/**
	 * Same scan as isbadoithong, but exactly four recorded values are needed.
	 */
	public static boolean isbondoithong(int index[]) {
		boolean ok = false;
		int dulieu[] = null;
		for (int i = 0; i < index.length - 1; i++) {
			if (getValue(index[i]) == getValue(index[i + 1])
					&& !isContain(dulieu, index[i])) {
				dulieu = RTL.insertArray(dulieu, getValue(index[i]));
			}
		}
		if (dulieu != null)
			if (dulieu.length == 4) {
				ok = true;
			}
		return ok;
	}

	/**
	 * Only the first two cards are compared.
	 */
	public static boolean isdoi(int[] index) {
		boolean ok = false;
		if (getValue(index[0]) == getValue(index[1]))
			ok = true;
		return ok;
	}

	public static boolean issam(int index[]) {
		boolean ok = false;
		if (getValue(index[0]) == getValue(index[1])
				&& getValue(index[1]) == getValue(index[2]))
			ok = true;
		return ok;
	}

	/**
	 * True when each card's value is one more than the one before it, with 13 followed by 1 also
	 * allowed. Values 12, 13, 1 pass and 5, 7 fails. Arrays of zero or one card pass.
	 */
	public static boolean issanh(int index[]) {
		boolean ok = false;
		for (int i = 0; i < index.length - 1; i++) {
			if (!((getValue(index[i]) == 13 && getValue(index[i + 1]) == 1) || getValue(index[i]) + 1 == getValue(index[i + 1]))) {
				ok = false;
				return ok;
			}
		}

		ok = true;
		return ok;
	}

	/**
	 * True when all values are equal; zero or one card passes.
	 */
	public static boolean istu(int index[]) {
		boolean ok = false;
		for (int i = 0; i < index.length - 1; i++) {
			if (getValue(index[i]) != getValue(index[i + 1])) {
				ok = false;
				return ok;
			}
		}
		ok = true;
		return ok;
	}

	/**
	 * Looks for a neighbour of index with the same value, preferring the left one. If that pair
	 * beats player, returns a one-element array holding only the partner's position. Fewer than
	 * two cards, no matching neighbour or a losing pair give null.
	 */
	private static int[] nhac1doi(int index, int[] us, int[] player) {
		if (us != null && us.length >= 2) {
		} else {
			return null;
		}
		int indexSafe[] = null;
		int select = -1;
		int di[] = { us[index] };
		if ((index + 1) <= us.length && (index - 1) >= us.length) {
			if (getValue(us[index + 1]) == us[index]) {
				if (compareCard(RTL.insertArray(di, us[index + 1]), player)) {
					select = index + 1;
				}
			} else if ((getValue(us[index - 1])) == us[index]) {
				if (compareCard(RTL.insertArray(di, us[index - 1]), player)) {
					select = index - 1;
				}
			}
		}

		int selectTam = -1;
		if (((index - 1) >= 0)
				&& (getValue(us[index - 1]) == getValue(us[index]))) {
			selectTam = index - 1;
		}
		if (index + 1 <= us.length - 1
				&& (getValue(us[index + 1]) == getValue(us[index]))
				&& selectTam == -1) {
			selectTam = index + 1;
		}
		if (selectTam != -1) {
			if (compareCard(RTL.insertArray(di, us[selectTam]), player)) {
				select = selectTam;
			}
		}

		if (select != -1) {
			indexSafe = new int[] { select };
		}
		return indexSafe;
	}

	/**
	 * Scans forward from index, adding both positions of each adjacent pair whose values (1
	 * counted as 14) equal the expected value, which then rises by one. Only exactly eight
	 * positions are kept. Example: values 4,4,5,5,6,6,7,7 from 0 give positions 0 to 7.
	 */
	private static int[] nhac4doithong(int index, int[] us, int[] player) {
		int indexSelect[] = null;
		if (getValue(us[index]) == 2 || us.length < 8) {
			return indexSelect;
		}
		int begin = getValue(us[index]);

		for (; index < us.length - 1; index++) {
			if ((getValue(us[index]) == 1 ? 14 : getValue(us[index])) == begin
					&& (getValue(us[index + 1]) == 1 ? 14 : getValue(us[index + 1])) == begin) {
				indexSelect = RTL.insertArray(indexSelect, index);
				indexSelect = RTL.insertArray(indexSelect, index + 1);
				begin++;
			}

		}
		if (indexSelect != null && indexSelect.length != 8) {
			indexSelect = null;
		}
		return indexSelect;
	}

	/**
	 * Same scan as nhac4doithong, but it needs at least six cards and accepts six or eight
	 * positions.
	 */
	private static int[] nhacdoithong(int index, int[] us, int[] player) {
		int indexSelect[] = null;
		if (getValue(us[index]) == 2 || us.length < 6) {
			return indexSelect;
		}
		int begin = getValue(us[index]);

		for (; index < us.length - 1; index++) {
			if ((getValue(us[index]) == 1 ? 14 : getValue(us[index])) == begin
					&& (getValue(us[index + 1]) == 1 ? 14 : getValue(us[index + 1])) == begin) {
				indexSelect = RTL.insertArray(indexSelect, index);
				indexSelect = RTL.insertArray(indexSelect, index + 1);
				begin++;
			}

		}
		if (indexSelect != null && indexSelect.length != 6
				&& indexSelect.length != 8) {
			indexSelect = null;
		}
		return indexSelect;
	}

	/**
	 * Scanning from position 0, collects the first three positions whose value equals that of
	 * us[index], and returns them only if those cards beat player. Too few cards or matches give
	 * null.
	 */
	private static int[] nhacsam(int index, int[] us, int[] player) {
		int mRe[] = null;
		if (us != null && us.length >= 3) {
		} else {
			return mRe;
		}
		int indexSafe[] = null;
		int usSafe[] = null;
		for (int i = 0; i < us.length; i++) {
			{
				if (getValue(us[i]) == getValue(us[index])) {
					indexSafe = RTL.insertArray(indexSafe, i);
					usSafe = RTL.insertArray(usSafe, us[i]);
				}
				if (indexSafe != null && indexSafe.length == 3) {
					break;
				}
			}
		}
		if (indexSafe != null && indexSafe.length == 3) {
			if (compareCard(usSafe, player)) {
				mRe = indexSafe;
			}
		} else {
			mRe = null;
		}
		return mRe;
	}

	/**
	 * Builds a run of player's length through index and returns its positions if it beats player,
	 * otherwise null.
	 */
	private static int[] nhacsanh(int index, int[] us, int[] player) {
		int indexSafe[] = null;
		if (us != null && us.length >= player.length) {
		} else {
			return indexSafe;
		}

		int beginSafe = -1;
		int usSafe[] = null;
		indexSafe = null;
		// Forward pass: each later card whose value (1 as 14) is one above the last taken card is
		// added. Repeated values are skipped, so values 5,5,6,7 from position 0 give positions
		// 0,2,3.
		for (int i = index; i < us.length; i++) {
			if (beginSafe == -1) {
				beginSafe = getValue(us[i]);
				indexSafe = RTL.insertArray(indexSafe, i);
				usSafe = RTL.insertArray(usSafe, us[i]);
			} else if ((getValue(us[i]) == 1 ? 14 : getValue(us[i])) == beginSafe + 1) {
				indexSafe = RTL.insertArray(indexSafe, i);
				usSafe = RTL.insertArray(usSafe, us[i]);
				beginSafe = getValue(us[i]) == 1 ? 14 : getValue(us[i]);
				if (indexSafe.length == player.length) {
					break;
				}
			}
		}

		// When the forward pass comes up short, a run ending at index is tried instead, but only
		// if the card at index can top player's last card.
		if (indexSafe.length != player.length) {
			if (getValue(us[index]) >= getValue(player[player.length - 1])
					|| getValue(us[index]) == 1) {
				if (getValue(us[index]) == getValue(player[player.length - 1])
						&& us[index] < player[player.length - 1]) {
					return null;
				}

				indexSafe = null;
				usSafe = null;
				beginSafe = -1;
				// Backward pass from index, taking each earlier card whose value is one below the
				// last card taken.
				for (int i = index; i >= 0; i--) {
					if (beginSafe == -1) {
						beginSafe = getValue(us[i]) == 1 ? 14 : getValue(us[i]);
						indexSafe = RTL.insertArray(indexSafe, i);
						usSafe = RTL.insertArray(usSafe, us[i]);
					} else if ((getValue(us[i]) == 1 ? 14 : getValue(us[i])) == beginSafe - 1) {
						indexSafe = RTL.insertArray(indexSafe, i);
						usSafe = RTL.insertArray(usSafe, us[i]);
						beginSafe = getValue(us[i]) == 1 ? 14 : getValue(us[i]);
					}
					if (indexSafe.length == player.length) {
						break;
					}
				}
				java.util.Arrays.sort(indexSafe); // back in hand order, the top card last
				for (int i = 0; i < indexSafe.length; i++) usSafe[i] = us[indexSafe[i]];
			}

		}

		try {
			// When the run's top value ties player's top value, the top position moves right, up
			// to three times, onto following cards of the same value. This lets a later card of
			// that value be tried as the top, since compareCard breaks ties by code.
			if (indexSafe != null
					&& indexSafe.length == player.length
					&& getValue(us[indexSafe[indexSafe.length - 1]]) == getValue(player[player.length - 1])) {
				if (indexSafe.length < us.length
						&& getValue(us[indexSafe[indexSafe.length - 1]]) == getValue(us[indexSafe[indexSafe.length - 1] + 1])) {
					indexSafe[indexSafe.length - 1] += 1;
					usSafe[usSafe.length - 1] = us[indexSafe[indexSafe.length - 1]];
				}
				if (indexSafe.length < us.length
						&& getValue(us[indexSafe[indexSafe.length - 1]]) == getValue(us[indexSafe[indexSafe.length - 1] + 1])) {
					indexSafe[indexSafe.length - 1] += 1;
					usSafe[usSafe.length - 1] = us[indexSafe[indexSafe.length - 1]];
				}
				if (indexSafe.length < us.length
						&& getValue(us[indexSafe[indexSafe.length - 1]]) == getValue(us[indexSafe[indexSafe.length - 1] + 1])) {
					indexSafe[indexSafe.length - 1] += 1;
					usSafe[usSafe.length - 1] = us[indexSafe[indexSafe.length - 1]];
				}
			}
		} catch (Exception exx) {
		}

		// The copy keeps the first player.length positions.
		if (indexSafe != null && indexSafe.length == player.length) {
			if (compareCard(usSafe, player)) {
				int mTakeCard[] = new int[player.length];
				for (int i = 0; i < player.length; i++) {
					mTakeCard[i] = indexSafe[i];
				}
				indexSafe = mTakeCard;
			} else {
				indexSafe = null;
			}
		} else {
			indexSafe = null;
		}
		return indexSafe;
	}

	/**
	 * Greedy run from index: each later card one value above the last card taken is added, and a 1
	 * is accepted after 13. The start position is always included. Example: values 3,3,4,5,5,6
	 * from 0 give positions 0,2,3,5.
	 */
	private static int[] nhacsanhAll(int index, int[] card) {
		ArrayList<Integer> indexCard = new ArrayList<>();
		int beginSave = getValue(card[index]);
		indexCard.add(index);
		for (int i = index + 1; i < card.length; i++) {
			if (getValue(card[i]) == beginSave + 1) {
				beginSave++;
				indexCard.add(i);
			} else if (getValue(card[i]) == 1 && beginSave == 13) {
				beginSave++;
				indexCard.add(i);
			}
		}
		int re[] = new int[indexCard.size()];
		for (int i = 0; i < re.length; i++) {
			re[i] = indexCard.get(i);
		}
		return re;
	}

	/**
	 * Four-card version of nhacsam: takes the first four positions whose value matches us[index],
	 * kept only if they beat player.
	 */
	private static int[] nhactuquy(int index, int[] us, int[] player) {
		int mRe[] = null;
		if (us != null && us.length >= 4) {
		} else {
			return mRe;
		}
		int indexSafe[] = null;
		int usSafe[] = null;
		for (int i = 0; i < us.length; i++) {
			{
				if (getValue(us[i]) == getValue(us[index])) {
					indexSafe = RTL.insertArray(indexSafe, i);
					usSafe = RTL.insertArray(usSafe, us[i]);
				}
				if (indexSafe != null && indexSafe.length == 4) {
					break;
				}
			}
		}
		if (indexSafe != null && indexSafe.length == 4) {
			if (compareCard(usSafe, player)) {
				mRe = indexSafe;
			}
		} else {
			mRe = null;
		}
		return mRe;
	}

}
