/*
 * Test helper for Tiến lên miền Nam and Sâm: cards by name, a fixed deal, the user's hand and the pile as the table
 * shows them, and a tap on one card of the hand.
 */
package vn.lanvovia.tlmn;

import host.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Tlmn;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

final class Shedding {

    private static final List<String> RANKS = List.of("3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2");

    /** "3S 10H AD" as card codes: suit S C D H = 0..3, rank 3 ... K A 2 = 0..12, code = suit * 13 + rank. */
    static int[] cards(String names) {
        return Arrays.stream(names.trim().split(" +"))
                .mapToInt(n -> "SCDH".indexOf(n.charAt(n.length() - 1)) * 13 + RANKS.indexOf(n.substring(0, n.length() - 1)))
                .toArray();
    }

    static String names(int[] cards) {
        StringBuilder b = new StringBuilder();
        for (int c : cards) b.append(b.length() == 0 ? "" : " ").append(RANKS.get(c % 13)).append("SCDH".charAt(c / 13));
        return b.toString();
    }

    /** The next round deals these hands, seat after seat (the user first); the rest of the deck follows. */
    static void deal(Tlmn game, String... hands) {
        List<Integer> deck = new ArrayList<>();
        for (String hand : hands) for (int c : cards(hand)) deck.add(c);
        for (int c = 0; c < 52; c++) if (!deck.contains(c)) deck.add(c);
        game.nextDeck = deck.stream().mapToInt(Integer::intValue).toArray();
    }

    static BaseTable table(Device device) {
        return ((MainScreen) device.screen()).gameScreen;
    }

    /** The cards of the user's hand, in the order shown. */
    static String hand(Device device) {
        return names(table(device).seats[0].cardGroup.getSelectedIds());
    }

    /** The raised cards of the user's hand. */
    static String raised(Device device) {
        int[] ids = table(device).seats[0].cardGroup.getStackedIds();
        return ids == null ? "" : names(ids);
    }

    /** The cards on the pile, the last play. */
    static String pile(Device device) {
        SlotGrid pile = table(device).secondaryDeck;
        return pile.isVisible() ? names(pile.getSelectedIds()) : "";
    }

    /** Taps a card of the user's hand near its left edge (the next card covers the rest). */
    static void tap(Device device, String card) {
        int code = cards(card)[0];
        for (Device.Shown s : device.shown()) {
            if (s.actor() instanceof Card && ((Card) s.actor()).getIndex() == code) {
                device.tap(s.x() + 8, s.y() + s.h() / 2f);
                return;
            }
        }
        throw new AssertionError(card + " not in the hand " + hand(device));
    }
}
