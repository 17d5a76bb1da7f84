/*
 * Checks the client's Liêng play against stacked server decks and the screen's private hand
 * naming. The round tests stack game 5's deck, log in and join through Bets, act at the user's
 * turn or through a pre-selected box, then compare the server Table's money with what the user's
 * seat shows. namesTheHands calls the evaluator by reflection on fixed card lists, with no round
 * played.
 */
package vn.lanvovia.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

import host.App;
import host.OnDevice;
import host.Tables;
import server.Betting;
import server.Table;
import vn.lanvovia.game.table.FiveSeatGameScreen;

/** Liêng: a fold at the user's turn, a pre-selected call that answers a raise, and the hand names. */
public class LiengTest extends OnDevice {

    @Test
    public void foldsAtItsTurn() throws Exception {
        try (App app = new App()) {
            // the stand-ins 2-4-9 and 3-5-10 (points: they check), the user 6-7-9
            ((Betting.Pot) app.server.games.get(5)).stacked.addAll(List.of(1, 16, 34, 2, 17, 35, 5, 6, 8));
            Bets.login(app);
            Table table = Bets.join(app, 5, 9);
            BettingScreen screen = Bets.screen(app);
            // The 100 ante is already on the user's seat when join returns.
            assertEquals(100, screen.seats[0].getBet()); // the ante
            assertTrue(Bets.untilTurn(app, 5));
            Bets.tap(app, "Bỏ");
            assertTrue(Bets.untilReceived(app, 48, 1));
            // the stand-ins show down; the user has lost its ante
            assertTrue(app.device.until(() -> !table.playing, 5));
            // The buy-in of 5000 minus the lost 100 ante.
            assertEquals(4900, table.seat(Bets.USER).money);
            assertTrue(app.device.until(() -> screen.seats[0].getMoney() == 4900 && Bets.texts(screen.seats[0]).contains("4,9K Xu"), 3));
            assertTrue(app.device.until(() -> vn.lanvovia.poker.PokerTable.getInstance().playerSlots.stream()
                    .anyMatch(p -> p.code.equals(Bets.USER) && p.level == -100), 3));
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void aPreselectedCallAnyAnswersARaise() throws Exception {
        long thinking = Betting.standInMillis;
        Betting.standInMillis = 1500;
        try (App app = new App()) {
            // the first stand-in J-J-Q (Ảnh: it raises), the other 2-4-9; the user Q-K-A, the top Liêng
            ((Betting.Pot) app.server.games.get(5)).stacked.addAll(List.of(1, 16, 34, 10, 23, 37, 11, 12, 0));
            Bets.login(app);
            Table table = Bets.join(app, 5, 5);
            BettingScreen screen = Bets.screen(app);
            assertTrue(app.device.until(() -> Bets.texts(screen.seats[0]).contains("LIÊNG"), 2));
            assertEquals(List.of("Q♠", "K♠", "A♠"), Bets.cards(app, screen.seats[0])); // face up at the user's seat
            Bets.tap(app, "Theo mọi cược");
            // The tap sets the screen's checked5 flag at once.
            assertTrue(screen.checked5);
            // the raise reaches the user's turn, and the pre-selected box calls it with no tap
            String raiser = table.seats.get(1).name;
            // The raiser's seat shows 300: the 100 ante plus a 200 raise.
            assertTrue(app.device.until(() -> screen.seats[screen.seatIndexOf(raiser)].getBet() == 300, 5));
            assertTrue(Bets.untilReceived(app, 60, 1));
            // Either the user's seat reaches 300 through the box's call, or the round has already
            // ended.
            assertTrue(app.device.until(() -> screen.seats[0].getBet() == 300 || !table.playing, 3));
            // the Liêng takes the antes and the three bets of 200 (the round ends once the phones have shown the three hands)
            assertTrue(app.device.until(() -> !table.playing, 10));
            // 5000 − 100 ante − 200 call + three antes (300) + three bets of 200 (600) = 5600.
            assertEquals(5600, table.seat(Bets.USER).money);
            assertTrue(app.device.until(() -> screen.seats[0].getMoney() == 5600, 3));
            assertEquals(List.of(), app.device.uncaught);
        } finally {
            Betting.standInMillis = thinking;
        }
    }

    @Test
    public void namesTheHands() throws Exception {
        try (App app = new App()) {
            FiveSeatGameScreen screen = Tables.screens(app.device).lieng5Screen;
            // evaluateHand is private, so it is opened by reflection.
            Method name = FiveSeatGameScreen.class.getDeclaredMethod("evaluateHand", int[].class);
            name.setAccessible(true);
            // cards: suit 13 apart, rank c % 13 from the ace (0) to the king (12)
            String[][] hands = {
                    {"11 12 0", "LIÊNG"}, {"0 14 28", "LIÊNG"}, {"10 24 38", "LIÊNG"}, {"4 17 30", "SÁP 5"},
                    {"10 23 37", "ẢNH"}, {"6 20 12", "5 điểm"}, {"9 10 12", "0 điểm"}, {"0 1 3", "7 điểm"},
                    {"8 21 7", "6 điểm"}};
            for (String[] hand : hands) {
                // Example: "6 20 12" gives ranks 6, 7 and 12, that is 7, 8 and a king; 7 + 8 = 15
                // leaves 5 điểm. "0 1 3" is A, 2, 4, making 7.
                int[] cards = java.util.Arrays.stream(hand[0].split(" ")).mapToInt(Integer::parseInt).toArray();
                assertEquals(hand[0], hand[1], name.invoke(screen, (Object) cards));
            }
        }
    }
}
