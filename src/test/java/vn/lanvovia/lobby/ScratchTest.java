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
            app.server.games.put(1, new LobbyTest.Rounds());
            LobbyTest.login(app, "lobbyuser");
            Tables.openGame(app, 1);
            d.tap("Ẩn bàn full"); d.run(1);
            out.println("hide full; 44s " + app.server.received(44).size() + " 4/4 " + Tables.label(d, "4/4")); 
            d.tap("CHỌN MỨC CƯỢC"); d.run(1);
            out.println("levels"); d.show(out);
        } catch (Throwable t) { t.printStackTrace(out); throw t; }
    }
}
