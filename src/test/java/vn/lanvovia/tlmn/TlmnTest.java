/*
 * Plays Tiến lên miền Nam through the app's screen against two opponents the test server plays,
 * with deals fixed through Shedding.sit. The constants give a split where the user's 3S leads, the
 * user's run from 3 to A is beaten by no one, and the next player can answer a three-card run. The
 * tests cover the deal and opening turn, tapping and the hint, refusal of a losing play, a pass
 * that ends a trick, and winning the round with the payout shown and credited.
 */
package vn.lanvovia.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.tlmn.Shedding.hand;
import static vn.lanvovia.tlmn.Shedding.pile;
import static vn.lanvovia.tlmn.Shedding.plays;
import static vn.lanvovia.tlmn.Shedding.press;
import static vn.lanvovia.tlmn.Shedding.raised;
import static vn.lanvovia.tlmn.Shedding.tap;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;

import org.junit.Test;

import server.Lobby;
import server.Table;
import server.Tlmn;
import vn.lanvovia.poker.PokerTable;

/** Tiến lên miền Nam at a table with two stand-in opponents, through the table's own buttons and the hand's cards. */
public class TlmnTest extends OnDevice {

    /** The user's hand, then the next player's and the one after (round the table). */
    static final String USER = "3S 4S 5S 6C 7D 8H 9C 10D JS QH KH AS 2H",
            NEXT = "3C 3D 4C 4D 5C 5D 6S 6D 7S 7C 8C 8D 9S",
            LAST = "9D 9H 10S 10C JC JD QS QD KS KD AC AD 2C";

    private static Table sit(App app, String... hands) {
        return Shedding.sit(app, Tlmn.TLMN, hands);
    }

    private static boolean shows(Device device, String text) {
        return device.find(text) != null;
    }

    /**
     * Counts actors whose text equals this exactly, so "10" does not count "100".
     */
    private static long count(Device device, String text) {
        return device.shown().stream().filter(s -> text.equals(s.text())).count();
    }

    @Test
    public void theRoundDealsThirteenCardsAndTheLowestCardLeads() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // The user's cards are dealt shuffled to show that the screen sorts them.
            Table table = sit(app, "KH 2H 7D 3S AS 9C 5S QH 4S 8H JS 6C 10D", NEXT, LAST);
            assertTrue(hand(device), device.until(() -> hand(device).equals(USER), 5)); // sorted 3 ... A 2
            for (Table.Seat seat : table.seats) { // each seat's money line: that player's money
                // Each seat's money, formatted short as the screen does, must show somewhere.
                assertTrue(seat.name, shows(device, PokerTable.formatChipsShort(seat.money)));
            }
            assertTrue(device.until(() -> shows(device, "Đánh bài"), 3)); // 3S leads: the user's turn
            // find gives null when nothing shows the text, so the pass button is absent.
            assertNull("nothing to pass on when leading", device.find("Bỏ lượt"));
            assertTrue(device.until(() -> count(device, "13") == 2, 2)); // two opponents, 13 backs each
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void tappedCardsAndTheHintArePlayedOntoThePileOrRefused() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            sit(app, USER, NEXT, LAST);
            assertTrue(device.until(() -> shows(device, "Đánh bài"), 5));
            press(device, "Đánh bài");
            // A play with nothing raised is refused on the device, and nothing reaches the server,
            // as the next line checks.
            assertTrue(device.until(() -> shows(device, "Chưa chọn bài!"), 2));
            assertEquals(0, app.server.received(4).size());

            tap(device, "3S");
            tap(device, "4S"); // two in a row: the hint raises the run
            assertEquals("3S 4S 5S 6C 7D 8H 9C 10D JS QH KH AS", raised(device));
            tap(device, "6C"); // lowers the run from 6C on
            assertEquals("3S 4S 5S", raised(device));
            press(device, "Đánh bài");
            // the next player beats it with 3C 4C 5C, the last with 9D 10S JC; both have 10 cards left
            assertTrue(pile(device), device.until(() -> pile(device).equals("9D 10S JC") && shows(device, "Bỏ lượt"), 5));
            assertEquals(List.of("3S 4S 5S"), plays(app.server));
            assertEquals("6C 7D 8H 9C 10D JS QH KH AS 2H", hand(device));
            // 13 - 3 = 10 cards are left with each opponent, so "10" shows twice.
            assertTrue(device.until(() -> count(device, "10") == 2, 2));

            tap(device, "2H"); // a single does not beat a run
            assertEquals("2H", raised(device));
            press(device, "Đánh bài");
            // The client did send 2H, as plays shows next, and the refusal text came back; the
            // user keeps the turn and the pile is unchanged.
            assertTrue(device.until(() -> shows(device, "Không thể đánh!"), 3));
            assertEquals(List.of("3S 4S 5S", "2H"), plays(app.server));
            assertTrue(shows(device, "Đánh bài"));
            assertEquals("9D 10S JC", pile(device));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void aPassSitsOutTheTrickAndItsEndClearsThePile() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // the next player holds 3S and leads its pair of 3s; the last has no pair and passes
            sit(app, "3H 4H 5H 6H 7D 8H 9D 9H 10S 10C 10H JS JC", "3S 3C 4C 4D 5S 5D 6S 6C 7S 7C 8C 8D 9S",
                    "3D 4S 5C 6D 7H 8S 9C 10D JH QS KC AD 2H");
            assertTrue(pile(device), device.until(() -> pile(device).equals("3S 3C") && shows(device, "Bỏ lượt"), 5));
            // The user passes too, though it holds pairs, so the trick returns to the pair's
            // player.
            press(device, "Bỏ lượt");
            assertEquals(1, app.server.received(48).size());
            assertNull(device.find("Bỏ lượt"));
            // back to the pair's player: a new trick (op 71) clears the pile, then it leads its 4s
            assertTrue(pile(device), device.until(() -> pile(device).isEmpty(), 3));
            assertTrue(pile(device), device.until(() -> pile(device).equals("4C 4D") && shows(device, "Bỏ lượt"), 3));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void anEmptyHandEndsTheRoundWithRanksAndMoney() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // Sets a 60-second wait before the next round, so the results stay on screen while
            // they are checked.
            Lobby.of(app.server).nextRoundMs = 60_000;
            Table table = sit(app, USER, NEXT, LAST);
            assertTrue(device.until(() -> shows(device, "Đánh bài"), 5));
            tap(device, "3S");
            tap(device, "4S");
            press(device, "Đánh bài"); // the 12-card run nobody can beat
            // No one beats the run, the pile clears, and the lead returns to the user with no pass
            // button.
            assertTrue(device.until(() -> pile(device).isEmpty() && shows(device, "Đánh bài") && !shows(device, "Bỏ lượt"), 5));
            // Then the 2H, the last card, empties the hand.
            tap(device, "2H");
            press(device, "Đánh bài");
            // each opponent pays the stake for each of its 13 cards
            long won = 26L * table.stake;
            String gain = "+" + PokerTable.formatChipsShort(won);
            assertTrue(device.until(() -> shows(device, gain), 5));
            assertEquals(2, device.shown().stream().filter(s -> ("-" + PokerTable.formatChipsShort(won / 2)).equals(s.text())).count());
            // The client's dealer balance and the server's ledger both hold the same total,
            // counted from 50,000.
            assertEquals(50_000 + won, PokerTable.getInstance().dealer.balance);
            assertEquals(50_000 + won, Lobby.of(app.server).balance("an"));
            // The picture named ketqua opens the result list, where the winner ranks first.
            press(device, "ketqua");
            assertTrue(device.until(() -> shows(device, "1. an (Tôi)"), 3));
            assertEquals(List.of(), device.uncaught);
        }
    }
}
