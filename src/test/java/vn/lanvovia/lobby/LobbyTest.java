/*
 * Drives the path from lobby to table against the in-process server. Each test puts game modules
 * into app.server.games by game id, logs in, and works the screens through the Tables helpers. It
 * then checks what the device shows and which frames the server received, looked up by opcode.
 * Rounds records each round start, so a test can wait for a round to begin without playing it.
 */
package vn.lanvovia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import server.Game;
import server.Lobby;
import server.GameServer;
import server.Table;

/** From the lobby to a table and the start of a round, through the app's own screens. */
public class LobbyTest extends OnDevice {

    /** A game module that notes each round it is asked to start. */
    static class Rounds implements Game {
        /**
         * A copy-on-write list lets the test thread read started inside until while start adds to
         * it. Each entry is the names of table.players() in their order.
         */
        final List<List<String>> started = new CopyOnWriteArrayList<>();

        @Override
        public void start(Table table) {
            started.add(table.players().stream().map(s -> s.name).toList());
        }

        /**
         * Every frame of a round is ignored, so a round never moves past its start, which is all
         * these tests need.
         */
        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) {
        }
    }

    @Test
    public void fromTheGameTileToARound() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            Rounds tlmn = new Rounds();
            app.server.games.put(1, tlmn);
            app.server.games.remove(4); // nobody plays Ba Cây on this server: its tile is locked
            app.login("lobbyuser");
            Tables.tapTile(device, 4);
            assertTrue(device.until(() -> device.find("Coming soon!") != null, 3));
            // The locked tile only shows the notice: received(8) is still empty, so nothing was
            // sent for it.
            assertEquals(List.of(), app.server.received(8));

            Tables.openGame(app, 1);
            // bytes keeps the first payload byte of each frame. List.of(1) therefore means exactly
            // one frame of that opcode arrived, and it carried game id 1. The same holds for
            // opcode 2.
            assertEquals(List.of(1), bytes(app.server.received(8)));
            assertEquals(List.of(1), bytes(app.server.received(2)));
            assertNotNull(Tables.label(device, "Chưa chơi"));
            assertNotNull(Tables.label(device, "2/4"));
            assertNotNull(Tables.label(device, "1K Xu")); // tier 1's stake 100 asks for 1,000 to sit

            // The expected round lists the two players already seated at the width-2 row, then
            // lobbyuser, which is the order table.players() gives.
            Table table = Tables.joinRow(app, row -> row.width == 2);
            assertTrue(device.until(() -> !tlmn.started.isEmpty(), 5)); // auto-ready on: the stand-in owner starts
            assertEquals(List.of(table.seats.get(0).name, table.seats.get(1).name, "lobbyuser"), tlmn.started.get(0));
            // Each seated name must show as a label on the table screen, with up to 3 seconds of
            // waiting per seat.
            for (Table.Seat seat : table.seats) assertTrue(seat.name, device.until(() -> Tables.label(device, seat.name) != null, 3));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void tooFewCoinsThenTheBuyIn() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            Rounds poker = new Rounds();
            app.server.games.put(8, poker);
            // A balance of 3000 is below the 5000 required by the row with rows == 5000 (shown as
            // "5K Xu"). Tapping that row brings up the top-up question instead of a seat.
            Lobby.of(app.server).setBalance("lobbyuser", 3000);
            app.login("lobbyuser");
            Tables.openGame(app, 8);
            Tables.tapRow(device, row -> row.rows == 5000);
            assertTrue(device.until(() -> device.find("Bạn cần có ít nhât 5K Xu để vào bàn! Bạn muốn nạp thêm xu?") != null, 3));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            assertTrue(device.until(() -> Tables.screens(device).tableSelectPanel.isOpen, 3)); // the top-up panel
            // BACK closes the top-up panel, and the second of frames lets the room screen come
            // back before the next tap.
            device.key("BACK");
            device.run(1);

            // Taps the actor named "0" on the room screen. The buy-in offered is "Rút 3K Xu", the
            // whole 3000 the user holds.
            Tables.tap(device, Tables.find(device, a -> "0".equals(a.getName()) && a.getStage() == Tables.screens(device).roomScreen));
            assertTrue(device.until(() -> device.find("Rút 3K Xu") != null, 3)); // the buy-in: up to all the user has
            // While the buy-in dialog is open, no opcode-3 frame has been sent yet. The request
            // goes out only on the tap below.
            assertEquals(List.of(), app.server.received(3));
            device.run(0.6);
            device.tap("Rút 3K Xu");
            Tables.untilSeated(device);
            Table table = Lobby.of(app.server).tables.stream().filter(t -> t.seat("lobbyuser") != null).findFirst().orElseThrow();
            // The full 3000 now sits at the table as the seat's money, and the lobby balance is 0.
            // The buy-in moved the coins rather than copying them.
            assertEquals(3000, table.seat("lobbyuser").money);
            assertEquals(0, Lobby.of(app.server).balance("lobbyuser"));
            assertTrue(device.until(() -> !poker.started.isEmpty(), 3)); // no Start button: the round starts at once
        }
    }

    @Test
    public void anInvitationShowsOnlyWhenInvitationsAreAccepted() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            Rounds xidach = new Rounds();
            app.server.games.put(7, xidach);
            app.login("lobbyuser");
            device.tap("setting1");
            device.run(0.5);
            // The toggle is hit by screen position, so it depends on the settings panel's layout
            // staying put.
            device.tap(640, 317); // "Nhận lời mời chơi" off
            device.tap("cancel");
            device.run(1);
            Lobby lobby = Lobby.of(app.server);
            Table table = lobby.tablesOf(7).get(0);
            // The table's owner invites lobbyuser's session directly on the server. With
            // invitations off, the question naming the owner and the $100 stake must still be
            // absent after a second of frames.
            lobby.invite(table, table.owner, lobby.session("lobbyuser"));
            device.run(1);
            assertTrue(device.find(table.owner + " mời bạn đánh Game Xì Dzách, mức cược là $100, bạn có đồng ý không?") == null);

            device.tap("setting1");
            device.run(0.5);
            device.tap(640, 317); // on again
            device.tap("cancel");
            device.run(1);
            // With invitations back on, joining through the invitation lands on the same table and
            // sends exactly one opcode-35 frame.
            assertEquals(table, Tables.joinByInvitation(app, 7));
            assertEquals(1, app.server.received(35).size());
            assertTrue(device.until(() -> !xidach.started.isEmpty(), 5));
        }
    }

    /**
     * The byte is widened to int with its sign, so a payload value above 127 comes out negative. A
     * frame with an empty payload throws here.
     */
    static List<Integer> bytes(List<GameServer.Frame> frames) {
        return frames.stream().map(f -> (int) f.payload()[0]).toList();
    }
}
