/*
 * Opens a game's table list and checks three list controls and play now. The refresh button, the
 * hide-full toggle and the stake filter each send one opcode-44 request. Opening the list sends
 * none, so the counts 1, 2 and 3 follow the three controls in order. Play now must seat the user
 * at a table where others already sit.
 */
package vn.lanvovia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import org.junit.Test;

import server.Lobby;
import server.Table;
import vn.lanvovia.table.ChoicePopup;

/** The table list of a game: refresh, hide full tables, the stake filter and play now. */
public class TableListTest extends OnDevice {

    @Test
    public void refreshHideFullAndStakeFilter() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            app.server.games.put(1, new LobbyTest.Rounds());
            app.login("lobbyuser");
            Tables.openGame(app, 1);
            assertNull(Tables.label(device, "KHÓA"));
            // meanwhile the owner of an empty table locks it: the refresh shows it
            Lobby.of(app.server).tablesOf(1).stream().filter(t -> t.seats.isEmpty()).findFirst().orElseThrow().locked = true;
            device.tap("LÀM MỚI");
            assertTrue(device.until(() -> Tables.label(device, "KHÓA") != null, 5));
            assertEquals(1, app.server.received(44).size());
            Tables.settle(device);

            assertNotNull(Tables.label(device, "4/4"));
            device.tap("Ẩn bàn full");
            // Hiding full tables removes the "4/4" row but keeps the "2/4" row, so the filter
            // drops only full tables rather than clearing the list.
            assertTrue(device.until(() -> Tables.label(device, "4/4") == null && Tables.label(device, "2/4") != null, 5));
            assertEquals(2, app.server.received(44).size());
            Tables.settle(device);

            device.tap("CHỌN MỨC CƯỢC");
            device.run(0.5);
            // The "500 Xu" label is matched only where its fourth ancestor is a ChoicePopup. This
            // keeps any other label with the same text, such as a table row's stake, from being
            // tapped.
            Tables.tap(device, Tables.find(device, a -> a instanceof Label && "500 Xu".contentEquals(((Label) a).getText())
                    && a.getParent().getParent().getParent().getParent() instanceof ChoicePopup));
            // After choosing 500, the third request replaces the list: the "100 Xu" rows are gone,
            // "5K Xu" rows show, and the loading overlay has left the stage.
            assertTrue(device.until(() -> app.server.received(44).size() == 3 && Tables.label(device, "100 Xu") == null
                    && Tables.label(device, "5K Xu") != null && Tables.screens(device).loading.getStage() == null, 5));
            // The stake button itself now reads the chosen "500 Xu".
            assertTrue(device.shown().stream().anyMatch(s -> s.type().equals("ChooseLevelButton") && "500 Xu".equals(s.text())));
        }
    }

    @Test
    public void playNowSeatsTheUserWhereOthersWait() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            app.server.games.put(6, new LobbyTest.Rounds());
            app.login("lobbyuser");
            Tables.openGame(app, 6);
            device.tap("button_playnow");
            Tables.untilSeated(device);
            // Play now sends exactly one frame with opcode -112, looked up by that negative value
            // as it stands.
            assertEquals(1, app.server.received(-112).size());
            Table table = Lobby.of(app.server).tables.stream().filter(t -> t.seat("lobbyuser") != null).findFirst().orElseThrow();
            // Three seats including lobbyuser means the user joined a table where two others were
            // already waiting, and the screen state switches to XAM.
            assertEquals(3, table.seats.size());
            assertEquals(vn.lanvovia.screen.ScreenState.XAM, Tables.screens(device).state);
        }
    }
}
