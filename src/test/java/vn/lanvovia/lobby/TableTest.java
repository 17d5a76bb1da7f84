/*
 * Covers a seated user's table actions in two runs. As owner of an empty table, the user starts
 * too early, invites two free players, starts with one not ready, kicks one and toggles the lock.
 * As a guest with auto-ready off, the user readies, sends a quick and a typed chat, opens the
 * results and leaves with BACK. Each action is checked on the device and as frames the server
 * received under that action's opcode.
 */
package vn.lanvovia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import server.Lobby;
import server.Table;
import vn.lanvovia.screen.ScreenState;

/** What every table offers: start, invite, kick, lock, ready, chat, the results, leave (a profile: profile.TableTest). */
public class TableTest extends OnDevice {

    @Test
    public void theOwnerStartsInvitesKicksAndLocks() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            LobbyTest.Rounds tlmn = new LobbyTest.Rounds();
            app.server.games.put(1, tlmn);
            app.login("lobbyuser");
            Table table = Tables.joinEmpty(app, 1);
            Lobby lobby = Lobby.of(app.server);

            device.tap("Bắt đầu");
            // With only the owner seated, Start shows the warning and sends no opcode-15 frame.
            assertTrue(device.until(() -> device.find("Chưa đủ người chơi!") != null, 2));
            assertEquals(List.of(), app.server.received(15));

            device.tap("invite"); // an empty seat: the free players (op 114)
            assertTrue(device.until(() -> device.find("Mời") != null, 3));
            device.run(0.5);
            // Names are read from lobby.free before any invite. The first "Mời" tapped is expected
            // to invite the first free player, so the on-screen list must keep the server's order.
            String first = lobby.free.get(0).name, second = lobby.free.get(1).name;
            device.tap("Mời");
            device.tap("cancel");
            assertTrue(device.until(() -> Tables.label(device, first) != null, 3));
            // Turning bot readiness off before the second invite makes the second player join
            // unready. That is what brings up the confirmation when Start is tapped later.
            lobby.botsReady = false; // the next one comes and is not ready
            device.run(1);
            device.tap("invite");
            assertTrue(device.until(() -> device.find(second) != null, 3));
            device.run(0.5);
            // The second player's "Mời" is the one whose y lies within 20 of the second name's
            // element. The button is chosen by its row rather than by taking the first "Mời"
            // shown.
            Tables.tap(device, device.shown().stream().filter(s -> "Mời".equals(s.text()) && Math.abs(s.y() - device.find(second).y()) < 20)
                    .findFirst().orElseThrow().actor());
            device.tap("cancel");
            assertTrue(device.until(() -> Tables.label(device, second) != null, 3));
            // Each opcode-34 payload starts with the invited name in UTF, in the order of the
            // invites.
            assertEquals(List.of(first, second), app.server.received(34).stream().map(f -> utf(f)).toList());

            device.run(1);
            device.tap("Bắt đầu"); // one is not ready: the owner is asked first
            assertTrue(device.until(() -> device.find("Còn người chưa sẳn sàng,\nBạn có muốn bắt đầu không?") != null, 2));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            assertTrue(device.until(() -> !tlmn.started.isEmpty(), 3));
            // The second player, not ready, is left out of the round, which starts with the owner
            // and the first invitee only.
            assertEquals(List.of("lobbyuser", first), tlmn.started.get(0));
            synchronized (table) {
                table.endRound(); // as the game module does at the end of the round
            }

            device.run(1);
            Tables.tapAvatar(device, second);
            assertTrue(device.until(() -> device.find("Đuổi") != null, 2));
            device.tap("Đuổi");
            assertTrue(device.until(() -> Tables.label(device, second) == null, 3));
            // One opcode-41 frame names the kicked player, and the server no longer has a seat for
            // them.
            assertEquals(List.of(second), app.server.received(41).stream().map(f -> utf(f)).toList());
            assertNull(table.seat(second));

            assertFalse(table.locked);
            device.tap("khoa1");
            // Each tap on khoa1 flips table.locked on the server, checked both ways.
            assertTrue(device.until(() -> table.locked, 2));
            device.tap("khoa1");
            assertTrue(device.until(() -> !table.locked, 2));
        }
    }

    @Test
    public void readyChatResultsAndLeave() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            LobbyTest.Rounds tlmn = new LobbyTest.Rounds();
            app.server.games.put(1, tlmn);
            app.login("lobbyuser");
            device.tap("setting1");
            device.run(0.6);
            // The auto-ready toggle is hit by position. With it off, joining alone starts no
            // round, as the next check shows.
            device.tap(640, 372); // "Tự động sẵn sàng" off
            device.tap("cancel");
            device.run(1);

            Table table = Tables.join(app, 1);
            assertEquals(List.of(), tlmn.started);
            device.tap("Sẵn sàng");
            // The round starts only after this tap, and exactly one opcode-25 frame was sent for
            // it.
            assertTrue(device.until(() -> !tlmn.started.isEmpty(), 3)); // the stand-in owner starts once all are ready
            assertEquals(1, app.server.received(25).size());

            device.tap("chat");
            assertTrue(device.until(() -> device.find("Chào cả nhà!") != null, 2));
            device.run(0.5);
            device.tap("Chào cả nhà!");
            // A quick chat both shows as a label at the table and closes the chat panel, whose
            // "CHAT" title disappears.
            assertTrue(device.until(() -> Tables.label(device, "Chào cả nhà!") != null && device.find("CHAT") == null, 3));
            device.tap("chat"); // typed on the game's keyboard
            assertTrue(device.until(() -> device.find("Gửi") != null, 2));
            device.run(0.5);
            Tables.tap(device, device.shown().stream().filter(s -> s.type().equals("MyTextField")).findFirst().orElseThrow().actor());
            device.run(0.3);
            // Each letter is a tap on the in-game keyboard key labelled with it, not typed through
            // the system keyboard.
            for (char c : "xin".toCharArray()) device.tap(String.valueOf(c));
            device.tap("Send"); // the keyboard's own send key
            assertTrue(device.until(() -> Tables.label(device, "xin") != null, 3));
            // An opcode-24 payload is a short followed by the UTF text. The short is skipped, and
            // both messages must arrive in sending order. IOException is rethrown as
            // AssertionError because the map lambda cannot throw checked exceptions.
            assertEquals(List.of("Chào cả nhà!", "xin"), app.server.received(24).stream().map(f -> {
                try {
                    DataInputStream in = f.input();
                    in.readShort();
                    return in.readUTF();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }).toList());
            device.tap("cancel");
            device.run(0.6);

            device.tap("ketqua");
            // The results button is judged by helpPanel opening, so both share that panel.
            assertTrue(device.until(() -> Tables.screens(device).helpPanel.isOpen, 2));
            device.run(0.6);
            device.tap("cancel");
            device.run(0.6);

            device.key("BACK");
            assertTrue(device.until(() -> device.find("Bạn có muốn rời bàn không?") != null, 2));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            // Confirming the leave returns the screen to ROOM and removes the user's seat on the
            // server.
            assertTrue(device.until(() -> Tables.screens(device).state == ScreenState.ROOM, 3));
            assertNull(table.seat("lobbyuser"));
        }
    }

    static String utf(server.GameServer.Frame frame) {
        try {
            // Reads the payload from its start as one UTF string, the layout of the opcode-34 and
            // opcode-41 frames above. A read failure becomes an AssertionError so the helper can
            // run inside a stream map and still fail the test.
            return frame.input().readUTF();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
