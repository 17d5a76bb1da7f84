/*
 * Tests the Xì dách screen with a stacked deck and bot players, checking both what the server
 * receives and what the screen shows. The first test joins by invitation as a player: standing is
 * refused under 16, drawing sends op 5, standing sends op 48, and the result changes the balance.
 * The second test makes the user the dealer of an empty table and fills it through the screen's
 * invite dialog. It then reveals one player with op -79 carrying a mode byte and a name, and the
 * rest with a one-byte op -79. `opAndName` and `shows` decode the frame and find a seat's text.
 */
package vn.lanvovia.maubinh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.maubinh.Play.label;
import static vn.lanvovia.maubinh.Play.xd;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.util.List;

import org.junit.Test;

import server.Lobby;
import server.Table;
import server.XiDach;
import vn.lanvovia.betting.BaseTable;

/** Xì dách (XiDachTable) through its own screen: a player's draw and stand, the dealer's reveals, the result. */
public class XiDachTest extends OnDevice {

    @Test
    public void aPlayerUnderAgeDrawsThenStands() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            XiDach game = (XiDach) app.server.games.get(7);
            // Bots act after 300 ms, so the other player stands before the user's turn comes.
            game.botMillis = 300;
            // the dealer (the stand-in owner) 17, the other stand-in 16, the user 15 and then a 3
            game.deck = Play.deck(Play::xd, "Ts 7s Th 6h 9d 6d 3c");
            app.login("binh");
            Table table = Tables.joinByInvitation(app, 7);
            // "chưa đủ tuổi" appears because the user's 15 is below 16.
            assertTrue(device.until(() -> label(device, "chưa đủ tuổi"), 3));
            // Turns are compared on the server's table, not the screen, so the wait ends exactly
            // when the server hands the turn to the user.
            assertTrue(device.until(() -> table.turn == table.seat("binh"), 5)); // the other stand-in has stood
            device.run(0.3);
            device.tap("DẰNG"); // under 16: standing is off
            device.run(0.3);
            // Op 48 is the stand; tapping "DẰNG" at 15 must send nothing.
            assertEquals(0, app.server.received(48).size());

            device.tap("BỐC BÀI");
            // One draw sends one op 5, and the seat's card group then holds the two dealt cards
            // plus the drawn 3c, in that order.
            assertTrue(device.until(() -> Play.table(device).seats[0].cardGroup.getCount() == 3, 3));
            assertEquals(1, app.server.received(5).size());
            assertArrayEquals(new int[] {xd("9d"), xd("6d"), xd("3c")}, Play.table(device).seats[0].cardGroup.getCards());
            assertTrue(device.until(() -> label(device, "18 điểm"), 3));
            device.tap("DẰNG");
            // At 18 the stand is accepted and sends exactly one op 48.
            assertTrue(device.until(() -> app.server.received(48).size() == 1, 3));
            // the dealer reveals all: 18 beats its 17 (+100), 16 loses (-100)
            assertTrue(device.until(() -> label(device, "50,1K Xu"), 5));
            // 50,000 + 100 for beating the dealer's 17 gives 50,100, shown as "50,1K".
            assertEquals(50100, Lobby.of(app.server).balance("binh"));
            // The table still has the dealer, the other player and the user after the round.
            assertEquals(3, table.seats.size());
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void theDealerRevealsOnePlayerThenAll() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            XiDach game = (XiDach) app.server.games.get(7);
            game.botMillis = 300;
            // the user deals with 17; the first stand-in has xì dách, the second draws 4, 2, 5 to five cards (ngũ linh)
            game.deck = Play.deck(Play::xd, "Ts 7s As Kh 2h 3h 4h 2d 5d");
            app.login("binh");
            Lobby lobby = Lobby.of(app.server);
            // Picks the first empty table of game 7, so the user is its only member and becomes
            // owner, and therefore dealer.
            Table table = lobby.tablesOf(7).stream().filter(t -> t.seats.isEmpty()).findFirst().orElseThrow();
            lobby.invite(table, "Hoa", lobby.session("binh"));
            // The invitation arrives as the confirm dialog, which counts as shown once it is on a
            // stage. Accepting must both seat the user and remove the dialog.
            assertTrue(device.until(() -> Tables.screens(device).confirmDialog.getStage() != null, 5));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            assertTrue(device.until(() -> label(device, "Bắt đầu") && Tables.screens(device).confirmDialog.getStage() == null, 5));
            assertEquals("binh", table.owner); // the user owns the empty table: its dealer
            device.tap("invite"); // the free players: two stand-ins come
            // Each pass waits for the "Mời" button, lets the dialog finish appearing, invites one
            // player and waits for the server's seat count. The count is 2 after the first pass
            // and 3 after the second.
            for (int i = 1; i <= 2; i++) {
                assertTrue(device.until(() -> device.find("Mời") != null, 3));
                device.run(1); // the dialog comes in
                device.tap("Mời");
                int seated = i + 1;
                assertTrue(device.until(() -> table.seats.size() == seated, 3));
                device.run(0.5);
            }
            device.tap("cancel");
            device.run(0.5);
            // Seat 0 on the server is the user as owner, so seats 1 and 2 are the two invited
            // bots, in the order they sat.
            String first = table.seats.get(1).name, second = table.seats.get(2).name;
            device.tap("Bắt đầu");
            BaseTable screen = Play.table(device);
            // The dealer acts last: the turn reaches the user only after both bots have stood,
            // with a 10-second allowance for both.
            assertTrue(device.until(() -> table.turn == table.seat("binh"), 10)); // both stand-ins have stood
            device.run(0.3);

            device.tap("XÉT");
            // "XÉT" puts a "Xét" button on each player's seat. The one inside the first bot's seat
            // is found by its text and its ancestor.
            Actor reveal = Tables.find(device, a -> a.isDescendantOf(screen.seats[screen.seatIndexOf(first)])
                    && a instanceof vn.lanvovia.utils.MyButton && "Xét".equals(((vn.lanvovia.utils.MyButton) a).getText()));
            assertNotNull(reveal);
            Tables.tap(device, reveal);
            assertTrue(device.until(() -> app.server.received(-79).size() == 1, 3));
            // A single reveal is op -79 with byte 1 followed by the player's name.
            assertEquals(List.of(1, first), opAndName(app.server.received(-79).get(0)));
            assertTrue(device.until(() -> shows(device, screen, first, "xì dzách"), 3));

            device.tap("XÉT HẾT");
            assertTrue(device.until(() -> app.server.received(-79).size() == 2, 3));
            // Revealing everyone sends op -79 with a one-byte payload and no name.
            assertEquals(1, app.server.received(-79).get(1).payload().length); // [0]: all
            assertTrue(device.until(() -> shows(device, screen, second, "ngủ linh"), 3));
            // both win twice the stake: 17 loses to xì dách and to ngũ linh
            assertTrue(device.until(() -> label(device, "49,6K Xu"), 5));
            // Each player wins twice the 100 stake from the dealer: 50,000 − 2 × 2 × 100 = 49,600.
            assertEquals(49600, lobby.balance("binh"));
            assertEquals(List.of(), device.uncaught);
        }
    }

    static List<Object> opAndName(server.GameServer.Frame frame) throws Exception {
        java.io.DataInputStream in = frame.input();
        // The byte is widened to int, so the list equals `List.of(1, name)`, whose first element
        // is an Integer.
        return List.of((int) in.readByte(), in.readUTF());
    }

    /** Whether the seat of that player shows this text. */
    static boolean shows(Device device, BaseTable screen, String name, String text) {
        // Only Labels inside that player's screen seat count, and the text must match in full.
        return Tables.find(device, a -> a instanceof Label && a.isDescendantOf(screen.seats[screen.seatIndexOf(name)])
                && text.contentEquals(((Label) a).getText())) != null;
    }
}
