/*
 * Opens account dialogs at a card table. seated() installs a game for id 1 that never starts a
 * round, logs in and joins a table, and the tests then tap seats, the table's settings button or
 * Start. Tapping one's own seat opens the full own profile without asking the server. Another
 * player's seat sends op 104 with that name and shows a reduced profile. closeProfile runs between
 * the two dialogs and waits until no dialog is left.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.money.Screen.waitFor;

import com.badlogic.gdx.Gdx;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;

import org.junit.Test;

import server.Game;
import server.GameServer;
import server.Profile;
import server.Table;
import vn.lanvovia.money.Screen;
import vn.lanvovia.poker.PokerTable;

/** The account dialogs at a table: one's own seat and another player's (op 104), the settings, a toast. */
public class TableTest extends OnDevice {

    /** Logs in and sits at a TLMN table whose rounds never start (the account dialogs need no cards). */
    private static Table seated(App app, boolean empty) {
        // Game 1 gets empty handlers: no round starts and no incoming frame is answered, so no
        // cards or turns interrupt the dialogs.
        app.server.games.put(1, new Game() {
            @Override
            public void start(Table table) {
            }

            @Override
            public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) {
            }
        });
        Screen.login(app);
        // The toast test passes true to get a table where the player sits alone.
        Table table = empty ? Tables.joinEmpty(app, 1) : Tables.join(app, 1);
        Screen.noDialog(app); // the spinner of the join gone
        // The table runs for one second before the tests search its seats by position.
        app.device.run(1);
        return table;
    }

    /** Taps the seat showing this player's name (its frame, under the name). */
    private static void tapSeat(Device device, String name) {
        Device.Shown label = device.find(name);
        // The frame is the ava_bg image in the same column as the name whose vertical span
        // contains the name's y. orElseThrow fails the test when no frame matches.
        Device.Shown seat = device.shown().stream().filter(s -> "ava_bg".equals(s.image()) && s.x() == label.x() && label.y() >= s.y() && label.y() <= s.y() + s.h()).findFirst().orElseThrow();
        device.tap(seat);
    }

    private static void closeProfile(App app) {
        // The profile's × is found by its cancel picture, and throws if it is missing.
        Device.Shown x = app.device.shown().stream().filter(s -> "cancel".equals(s.image())).findFirst().orElseThrow();
        app.device.tap(x);
        Screen.noDialog(app);
    }

    @Test
    public void showsOnesOwnSeatAndAnotherPlayersProfile() throws Exception {
        try (App app = new App()) {
            Table table = seated(app, false);
            // Seat 0 is taken as the other player. Its wins are set on the server, so the "12"
            // found later traces back to it.
            Table.Seat other = table.seats.get(0);
            Profile.of(app.server).account(other.name).wins = 12;

            tapSeat(app.device, "nguoichoi1");
            waitFor(app.device, "THÔNG TIN CÁ NHÂN");
            assertNotNull(app.device.find("ID: nguoichoi1"));
            assertNotNull(app.device.find("Đổi mật khẩu"));
            assertEquals("one's own seat asks the server nothing", 0, app.server.received(104).size());
            closeProfile(app);

            tapSeat(app.device, other.name);
            waitFor(app.device, "ID: " + other.name);
            // The request's payload is just the player's name as a UTF string.
            assertEquals(other.name, app.server.received(104).get(0).input().readUTF());
            // The money is shown in PokerTable.formatMoney's format, after the seat's money is
            // cast to int.
            assertNotNull(app.device.find(PokerTable.formatMoney((int) other.money)));
            assertNotNull("its wins: " + app.device.shown(), app.device.find("12"));
            assertFalse("no phone of another", Ui.says(app.device, "SDT:"));
            assertNull("no password of another", app.device.find("Đổi mật khẩu"));
        }
    }

    @Test
    public void theTablesSettingsSaveTheAutoReadyBox() throws Exception {
        try (App app = new App()) {
            seated(app, false);
            // The flag starts true, so a false below shows that the untick took effect.
            assertTrue(PokerTable.getInstance().vibrate);

            app.device.tap("setting1");
            waitFor(app.device, "CÀI ĐẶT");
            Ui.tapBoxBeside(app.device, "Tự động sẵn sàng");
            app.device.run(0.3);
            assertFalse(PokerTable.getInstance().vibrate);
            // The default passed is true, so only a stored false passes.
            assertFalse(Gdx.app.getPreferences("vn.lanvovia").getBoolean("tudongss", true));
        }
    }

    @Test
    public void aToastShowsForThreeSecondsAndGoes() throws Exception {
        try (App app = new App()) {
            seated(app, true); // alone at the table: Start has nobody to play with
            app.device.tap("Bắt đầu");
            waitFor(app.device, "Chưa đủ người chơi!");
            // waitFor returns as soon as the toast shows, and after two more seconds it must still
            // be there.
            app.device.run(2);
            assertTrue("still shown after 2.6 s", Ui.says(app.device, "Chưa đủ người chơi!"));
            // until polls for up to two more seconds for the toast to go.
            assertTrue("gone after 4 s", app.device.until(() -> !Ui.says(app.device, "Chưa đủ người chơi!"), 2));
            // Start sent no op 15 while nobody else was seated.
            assertEquals(0, app.server.received(15).size());
        }
    }
}
