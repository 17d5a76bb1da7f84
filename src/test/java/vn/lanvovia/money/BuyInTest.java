/*
 * Tests how chips are taken to a table in the Poker-family games and how more are drawn during
 * play. The first test joins from the table list: it reads the op 3 frame (a short, a string, the
 * amount), then adds 5K with "Rút lại Xu" (op -97) and checks the account and the seat's money.
 * The second test joins by invitation with only 4K: it reads op 35, then finds that asking for
 * more with an empty account leads to the top-up screen without any op -97. `moreChips` is the
 * shared step that gets past the user's turn and opens "Rút lại Xu".
 */
package vn.lanvovia.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.money.Screen.waitFor;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;

import org.junit.Test;

import server.Lobby;
import server.Profile;
import server.Table;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.poker.PokerTable;

/** The buy-in of Poker, Xì tố and Liêng: joining from the table list (op 3) or an invitation (op 35), and "Rút lại Xu" (op -97). */
public class BuyInTest extends OnDevice {

    /** Taps "Rút lại Xu" once the buy-in dialog is gone, folding first if it is the user's turn (the bet buttons show instead). */
    static void moreChips(App app) {
        Device d = app.device;
        // Waits up to 10 for the shop panel to leave the stage and for either the withdraw button
        // or the fold button "Bỏ" to show.
        assertTrue(d.until(() -> app.main().shopPanel.getStage() == null && (d.find("Rút lại Xu") != null || d.find("Bỏ") != null), 10));
        // On the user's turn the bet buttons replace "Rút lại Xu", so the user folds to bring it
        // back.
        if (d.find("Rút lại Xu") == null) d.tap("Bỏ");
        assertTrue(d.until(() -> d.find("Rút lại Xu") != null, 3));
        d.tap("Rút lại Xu");
    }

    @Test
    public void aPokerBuyInFromTheSliderThenMoreChipsAtTheTable() throws Exception {
        try (App app = Screen.login()) {
            Device d = app.device;
            Tables.openGame(app, 8);
            // Takes the table-list row chosen by its size, a row narrower than it is tall. Its `x`
            // is checked below against the first short of op 3.
            LayoutStats row = Tables.tapRow(d, r -> r.width > 0 && r.width < r.height);
            // The dialog opens at the table's most (5K); its least (1K) shows as a separate label.
            waitFor(d, "Rút 5K Xu"); // from the table's least (1K) to its most, starting at the most
            assertNotNull(d.find("1K Xu"));
            Device.Shown slider = d.shown().stream().filter(s -> s.type().equals("Slider")).findFirst().orElseThrow();
            // Tapping the slider moves the amount to 3K, the middle of the 1K..5K range.
            d.tap(slider);
            d.tap("Rút 3K Xu");
            moreChips(app);
            DataInputStream in = app.server.received(3).get(0).input();
            // The op 3 frame is read in order: a short equal to the tapped row's x, an empty
            // string, then the 3,000 taken to the table.
            assertEquals(row.x, in.readShort());
            assertEquals("", in.readUTF());
            assertEquals(3000, in.readInt());
            // The account loses exactly the buy-in: 50,000 − 3,000 = 47,000.
            assertEquals(47000, Profile.of(app.server).account(Screen.USER).balance);
            waitFor(d, "Rút 5K Xu");
            d.tap("Rút 5K Xu");
            // Withdrawing 5K more leaves the account at 47,000 − 5,000 = 42,000, which the client
            // learns from op 69.
            assertTrue(d.until(() -> PokerTable.getInstance().dealer.balance == 42000, 3)); // op 69: the account's rest
            // Op -97 carries only the amount, as an int.
            assertEquals(5000, app.server.received(-97).get(0).input().readInt());
            Table table = Lobby.of(app.server).tables.stream().filter(t -> t.seat(Screen.USER) != null).findFirst().orElseThrow();
            // The server-side seat holds the 5,000 added now on top of what remains of the first
            // buy-in.
            assertTrue(table.seat(Screen.USER).money > 5000);
        }
    }

    @Test
    public void anInvitationsBuyInThenTooLittleMoneyForMoreLeadsToTopUp() throws Exception {
        try (App app = new App()) {
            Device d = app.device;
            // The balance is set before logging in, so the client starts with 4,000.
            Profile.of(app.server).account(Screen.USER).balance = 4000;
            Screen.login(app);
            Lobby lobby = Lobby.of(app.server);
            // Chooses a game-5 table with two seats taken and a `need` of 1,000, so that 4K can
            // buy in.
            Table table = lobby.tablesOf(5).stream().filter(t -> t.seats.size() == 2 && t.need == 1000).findFirst().orElseThrow();
            lobby.invite(table, table.owner, lobby.session(Screen.USER));
            waitFor(d, "mời bạn đánh");
            Screen.ok(d);
            waitFor(d, "Rút 4K Xu"); // the most the user has
            d.tap("Rút 4K Xu");
            // Buying in with all 4,000 leaves the account empty, which op 69 reports as 0 chips.
            assertTrue(d.until(() -> PokerTable.getInstance().dealer.chips == 0, 5)); // op 69: nothing left in the account
            DataInputStream in = app.server.received(35).get(0).input();
            // Op 35 is read as: a byte 5 (the game index used for the table search), the table id,
            // a short that is not checked, and the 4,000 amount.
            assertEquals(5, in.readByte());
            assertEquals(table.id, in.readShort());
            in.readShort();
            assertEquals(4000, in.readInt());
            moreChips(app);
            // With nothing left in the account, "Rút lại Xu" offers a top-up instead of a
            // withdrawal, and confirming opens "Nạp TK".
            waitFor(d, "Không đủ tiền để rút, bạn có muốn nạp thêm?");
            Screen.ok(d);
            waitFor(d, "Nạp TK");
            // The refused withdrawal never reaches the server as op -97.
            assertEquals(0, app.server.received(-97).size());
        }
    }
}
