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
import server.SignIn;
import server.GameServer;
import server.Table;

/** From the lobby to a table and the start of a round, through the app's own screens. */
public class LobbyTest extends OnDevice {

    /** A game module that notes each round it is asked to start. */
    static class Rounds implements Game {
        final List<List<String>> started = new CopyOnWriteArrayList<>();

        @Override
        public void start(Table table) {
            started.add(table.players().stream().map(s -> s.name).toList());
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) {
        }
    }

    /** Logs in through the login panel; TEMPORARY until Profile lands: the own account (op 12) the table seats the user by. */
    static void login(App app, String user) {
        app.server.accounts.put(user, "secret1");
        SignIn.of(app.server).afterLogin.add(0, s -> s.send(12, o -> {
            o.writeUTF(s.user); o.writeInt(50000); o.writeUTF(s.user); o.writeByte(1); o.writeInt(0); o.writeInt(0); o.writeInt(0);
            o.writeInt(0); o.writeUTF(""); o.writeUTF(""); o.writeInt(0);
        }));
        app.login(user, "secret1");
    }

    @Test
    public void fromTheGameTileToARound() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            Rounds tlmn = new Rounds();
            app.server.games.put(1, tlmn);
            login(app, "lobbyuser");

            Tables.openGame(app, 1);
            assertEquals(List.of(1), bytes(app.server.received(8)));
            assertEquals(List.of(1), bytes(app.server.received(2)));
            assertNotNull(Tables.label(device, "Chưa chơi"));
            assertNotNull(Tables.label(device, "2/4"));
            assertNotNull(Tables.label(device, "1K Xu")); // tier 1's stake 100 asks for 1,000 to sit

            Table table = Tables.joinRow(app, row -> row.width == 2);
            assertTrue(device.until(() -> !tlmn.started.isEmpty(), 5)); // auto-ready on: the stand-in owner starts
            assertEquals(List.of(table.seats.get(0).name, table.seats.get(1).name, "lobbyuser"), tlmn.started.get(0));
            for (Table.Seat seat : table.seats) assertTrue(seat.name, device.until(() -> Tables.label(device, seat.name) != null, 3));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void anInvitationLeadsToItsTable() throws Exception {
        try (App app = new App()) {
            Rounds xidach = new Rounds();
            app.server.games.put(7, xidach);
            login(app, "lobbyuser");
            Table table = Tables.joinByInvitation(app, 7);
            assertEquals(1, app.server.received(35).size());
            assertTrue(app.device.until(() -> !xidach.started.isEmpty(), 5));
            assertEquals(3, table.seats.size());
        }
    }

    static List<Integer> bytes(List<GameServer.Frame> frames) {
        return frames.stream().map(f -> (int) f.payload()[0]).toList();
    }
}
