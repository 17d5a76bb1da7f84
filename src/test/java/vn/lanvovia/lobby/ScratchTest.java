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
            server.Table t = Tables.join(app, 1);
            d.tap("chat"); d.run(1);
            out.println("chat"); d.show(out);
            d.tap("ketqua"); d.run(1);
            out.println("results"); d.show(out);
        } catch (Throwable t) { t.printStackTrace(out); throw t; }
    }
}
