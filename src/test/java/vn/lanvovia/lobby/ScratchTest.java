package vn.lanvovia.lobby;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;
import org.junit.Test;

public class ScratchTest extends OnDevice {
    @Test
    public void explore() throws Exception {
        java.io.PrintStream out = new java.io.PrintStream(new java.io.FileOutputStream("/tmp/lobby/out.txt"), true, "UTF-8");
        try (App app = new App()) {
            Device d = app.device;
            app.server.games.put(8, new LobbyTest.Rounds());
            server.Lobby.of(app.server).setBalance("lobbyuser", 3000);
            LobbyTest.login(app, "lobbyuser");
            Tables.openGame(app, 8);
            vn.lanvovia.model.LayoutStats r = Tables.tapRow(d, row -> row.rows == 5000);
            d.run(1);
            out.println("row " + r.x + " idx " + Tables.screens(d).game.roomInfo.indexOf(r) + " chips " + vn.lanvovia.poker.PokerTable.getInstance().dealer.chips + " confirm " + Tables.screens(d).confirmDialog.isOpen + " shop " + Tables.screens(d).shopPanel.isOpen + " op3 " + app.server.received(3).size());
            com.badlogic.gdx.scenes.scene2d.Actor row = Tables.find(d, a -> String.valueOf(Tables.screens(d).game.roomInfo.indexOf(r)).equals(a.getName()));
            out.println(row + " " + Tables.middle(row) + " " + row.getListeners());
        } catch (Throwable t) { t.printStackTrace(out); throw t; }
    }
}
