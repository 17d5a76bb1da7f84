/*
 * Drives a Liêng table through a lost all-in that empties the user's seat, then checks how the
 * client covers the shortfall. With the auto box ticked it re-buys straight from the account.
 * Otherwise it asks first and opens the buy-in dialog, or the top-up screen once the account is
 * too low. join must run first: it primes game 5's deck with LOSING and sets the account balance
 * and the round delay before seating. allIn then waits for the user's turn and pushes the raise
 * slider to its far end, and tap waits out a dialog's grow animation before touching it.
 */
package vn.lanvovia.betting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.junit.Test;

import host.App;
import host.Device;
import host.OnDevice;
import server.Betting;
import server.Lobby;
import server.Profile;
import server.Table;

/** Out of chips at a Liêng table: op -97 after the round; the client re-buys by itself, or asks (buy-in or top-up). */
public class OutOfChipsTest extends OnDevice {

    /** The stand-ins 2-4-9 (5 points) and 3-5-10 (8 points), the user 10-J-K (0 points). */
    static final List<Integer> LOSING = List.of(1, 16, 34, 2, 17, 35, 9, 10, 12);

    /** Logged in with 7K, seated with 5K of them (2K left): the stand-ins will call the user's all-in. */
    static Table join(App app, boolean autoRebuy) {
        ((Betting.Pot) app.server.games.get(5)).stacked.addAll(LOSING);
        // The deck is queued before login so the first round deals LOSING; of the 7000 on the
        // account, seating takes 5000 and leaves 2000.
        Profile.of(app.server).account(Bets.USER).balance = 7000;
        Bets.login(app);
        // A 1 s gap between rounds lets the next round start inside the waits of up to 10 s that
        // the tests use.
        Lobby.of(app.server).nextRoundMs = 1000;
        return Bets.join(app, 5, 5, autoRebuy);
    }

    /** At the user's next turn: all its chips in. */
    static void allIn(App app) {
        // Fails at once if no turn comes within 10 s; slide(app, 1) moves the slider to its end,
        // the whole stack.
        assertTrue(Bets.untilTurn(app, 10));
        Bets.tap(app, "Tố");
        Bets.slide(app, 1);
        Bets.tap(app, "Đồng ý");
    }

    static boolean shows(App app, String text) {
        // Returns false after 5 s instead of failing, so callers choose the assertion message.
        return app.device.until(() -> app.device.find(text) != null, 5);
    }

    /** Waits until a text shows in a dialog grown to its size, then taps it once a touch there reaches it. */
    static void tap(App app, String text) {
        assertTrue(text + " not shown: " + app.device.shown(), app.device.until(() -> {
            Device.Shown s = app.device.find(text);
            // Climbs from the found actor through its parents; any ancestor with an x scale other
            // than 1 keeps the wait going, so the tap goes only to a dialog drawn at full size.
            for (Actor a = s == null ? null : s.actor(); a != null; a = a.getParent()) if (a.getScaleX() != 1) return false;
            return s != null;
        }, 5));
        app.device.tap(text);
    }

    @Test
    public void reBuysByItselfCappedAtTheAccountAndPlaysOn() throws Exception {
        try (App app = new App()) {
            Table table = join(app, true);
            BettingScreen screen = Bets.screen(app);
            allIn(app);
            // lost: the auto box's 5K, capped at the 2K the account has, come to the table with no tap
            assertTrue(Bets.untilReceived(app, -97, 1));
            // The first -97 frame's int is the amount brought to the table: 2000, not the box's
            // 5000, because 7000 - 5000 left only 2000 on the account.
            assertEquals(2000, app.server.received(-97).get(0).input().readInt());
            assertTrue(app.device.until(() -> screen.seats[0].getMoney() == 2000, 3));
            // The whole 2000 left the account, so its balance is zero.
            assertEquals(0, Profile.of(app.server).account(Bets.USER).balance);
            // a round with the user, once the phones have shown the hands: its ante
            assertTrue(app.device.until(() -> screen.seats[0].getBet() == 100 && screen.seats[0].getMoney() == 1900, 10));
            assertEquals(1900, table.seat(Bets.USER).money);
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void asksThenTheBuyInDialogThenTooLittleLeadsToTopUp() throws Exception {
        try (App app = new App()) {
            Table table = join(app, false);
            BettingScreen screen = Bets.screen(app);
            Betting.Pot lieng = (Betting.Pot) app.server.games.get(5);
            allIn(app);
            // the account's 2K reach the table's 1K: asked, then the buy-in dialog within 1K..2K
            assertTrue(shows(app, "Không đủ tiền, bạn có muốn lấy thêm  để tiếp tục chơi?"));
            // The question's ĐỒNG Ý opens the buy-in dialog, and Rút 2K Xu takes the account's
            // whole 2000.
            tap(app, "ĐỒNG Ý");
            tap(app, "Rút 2K Xu");
            assertTrue(Bets.untilReceived(app, -97, 1));
            assertEquals(2000, app.server.received(-97).get(0).input().readInt());
            assertTrue(app.device.until(() -> table.seat(Bets.USER).money == 2000 && screen.seats[0].getMoney() == 2000, 3));
            // the next round the user plays (the stand-ins may play one alone first) it loses again, with no money left
            assertTrue(app.device.until(() -> (!lieng.stacked.isEmpty() || lieng.stacked.addAll(LOSING)) && screen.seats[0].getBet() == 100, 10));
            allIn(app);
            assertTrue(shows(app, "Không đủ tiền để rút, bạn có muốn nạp thêm?"));
            tap(app, "ĐỒNG Ý");
            assertTrue(shows(app, "Nạp TK"));
            // Still a single -97 frame: the second loss ends on the top-up screen with no second
            // re-buy.
            assertEquals(1, app.server.received(-97).size());
            assertEquals(List.of(), app.device.uncaught);
        }
    }
}
