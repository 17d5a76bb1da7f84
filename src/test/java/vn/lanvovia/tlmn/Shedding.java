/*
 * Test helper for Tiến lên miền Nam and Sâm: cards by name, a fixed deal, the user's hand and the pile as the table
 * shows them, and a tap on one card of the hand.
 */
package vn.lanvovia.tlmn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.Tables;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;

import server.GameServer;
import server.Table;
import server.Tlmn;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

/**
 * Holds only static helpers; the table readers go through the device's current MainScreen, so a
 * game screen must be showing.
 */
final class Shedding {

    /**
     * Ranks run from lowest to highest; a card's rank is its index here, so 2 is 12 and sorts
     * last.
     */
    private static final List<String> RANKS = List.of("3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2");

    /** "3S 10H AD" as card codes: suit S C D H = 0..3, rank 3 ... K A 2 = 0..12, code = suit * 13 + rank. */
    static int[] cards(String names) {
        // Splits on runs of spaces; the last character is the suit and the rest is the rank.
        // Example: "10H" gives 3 * 13 + 7 = 46.
        return Arrays.stream(names.trim().split(" +"))
                .mapToInt(n -> "SCDH".indexOf(n.charAt(n.length() - 1)) * 13 + RANKS.indexOf(n.substring(0, n.length() - 1)))
                .toArray();
    }

    static String names(int[] cards) {
        StringBuilder b = new StringBuilder();
        // This is the inverse of cards: c % 13 is the rank and c / 13 the suit, so 46 gives "10"
        // and "H".
        for (int c : cards) b.append(b.length() == 0 ? "" : " ").append(RANKS.get(c % 13)).append("SCDH".charAt(c / 13));
        return b.toString();
    }

    /** The next round deals these hands round the table in turn order, the user's first; the rest of the deck follows. */
    static void deal(Tlmn game, String... hands) {
        List<Integer> deck = new ArrayList<>();
        for (String hand : hands) for (int c : cards(hand)) deck.add(c);
        // Filler codes follow in ascending order, so the cards beyond the named hands are the same
        // on every run.
        for (int c = 0; c < 52; c++) if (!deck.contains(c)) deck.add(c);
        // Only the next round reads this, so it must be set before the user sits, because sitting
        // starts the round.
        game.nextDeck = deck.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Waits until a touch at the actor's middle reaches it (a user's finger comes later than a test's). */
    static void untilFree(Device device, Actor actor) {
        assertTrue(actor + " stays covered", device.until(() -> device.free(actor), 3));
    }

    /** A tap on the actor's middle once it takes touches. */
    static void press(Device device, Actor actor) {
        untilFree(device, actor);
        Tables.tap(device, actor);
    }

    /** press() on the first visible actor with this text or picture. */
    static void press(Device device, String textOrPicture) {
        Device.Shown shown = device.find(textOrPicture);
        // The failure message lists everything shown, so a wrong label is easy to spot.
        assertNotNull("nothing shows " + textOrPicture + ": " + device.shown(), shown);
        press(device, shown.actor());
    }

    static BaseTable table(Device device) {
        // Casts the device's screen to MainScreen and returns its gameScreen, the table now in
        // play.
        return ((MainScreen) device.screen()).gameScreen;
    }

    /**
     * Logs in, fixes the next deal (the user's hand, then the next players' round the table) and sits at a table of
     * this game where stand-ins wait: their owner starts the round as soon as the user sits.
     */
    static Table sit(App app, int gameType, String... hands) {
        app.login("an");
        deal((Tlmn) app.server.games.get(gameType), hands);
        // Finds the game's lobby tile by the name Tables.TILES gives this game type and waits
        // until it takes touches before joining.
        untilFree(app.device, Tables.find(app.device, a -> Tables.TILES[gameType].equals(a.getName()))); // the login panel is gone
        // Returns the server's table, whose seats and stake the tests read.
        return Tables.join(app, gameType);
    }

    /** The cards of the user's hand, in the order shown. */
    static String hand(Device device) {
        // Seat 0 is the user; the ids are card codes in the order shown.
        return names(table(device).seats[0].cardGroup.getSelectedIds());
    }

    /** The raised cards of the user's hand. */
    static String raised(Device device) {
        int[] ids = table(device).seats[0].cardGroup.getStackedIds();
        // null when nothing is raised becomes the empty string, so comparisons stay simple.
        return ids == null ? "" : names(ids);
    }

    /** The cards on the pile, the last play. */
    static String pile(Device device) {
        SlotGrid pile = table(device).secondaryDeck;
        // A hidden pile counts as empty, whatever codes it still holds.
        return pile.isVisible() ? names(pile.getSelectedIds()) : "";
    }

    /** Taps a card of the user's hand near its left edge (the next card covers the rest), once it has landed. */
    static void tap(Device device, String card) {
        // The card actor is matched by code and by its parent being the user's hand, so a card of
        // the same code on the pile is not picked.
        int code = cards(card)[0];
        Device.Shown[] at = new Device.Shown[1];
        assertTrue(card + " not in the hand " + hand(device), device.until(() -> {
            at[0] = device.shown().stream().filter(s -> s.actor() instanceof Card && ((Card) s.actor()).getIndex() == code
                    && s.actor().getParent() == table(device).seats[0].cardGroup).findFirst().orElse(null);
            // A card with running actions has not landed yet; the one-element array lets the
            // lambda hand the found card out to the tap below.
            return at[0] != null && !at[0].actor().hasActions() && device.free(at[0].actor(), at[0].x() + 8, at[0].y() + at[0].h() / 2f);
        }, 3));
        device.tap(at[0].x() + 8, at[0].y() + at[0].h() / 2f);
    }

    /** The cards of the plays (op 4) the server received, in order. */
    static List<String> plays(GameServer server) {
        // Each type-4 message is read as a short, then a card count as an int, then one byte per
        // card code.
        return server.received(4).stream().map(f -> {
            try {
                DataInputStream in = f.input();
                // The leading short is skipped, since the tests compare only the cards.
                in.readShort();
                byte[] cards = new byte[in.readInt()];
                in.readFully(cards);
                int[] codes = new int[cards.length];
                // Codes run from 0 to 51, so each fits a byte.
                for (int i = 0; i < cards.length; i++) codes[i] = cards[i];
                return names(codes);
            } catch (IOException e) {
                // A message too short to read fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }).toList();
    }
}
