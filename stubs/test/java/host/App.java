/*
 * Part of the phone stand-in for tests: the app as its user starts it (AndroidLauncher on the Device, up to the login
 * screen) with its own game server stand-in, and the end of both.
 */
package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import server.GameServer;
import vn.lanvovia.AndroidLauncher;
import vn.lanvovia.net.Connection;

public class App implements AutoCloseable {

    public final GameServer server;
    public final Device device;

    public App() throws IOException {
        server = GameServer.startUnlessListening();
        assertNotNull("something else listens on " + GameServer.HOST + ":" + GameServer.PORT, server);
        device = new Device(AndroidLauncher.class);
        assertTrue("no screen took input", device.untilInteractive(60, System.out));
    }

    @Override
    public void close() throws IOException {
        Connection.getInstance().disconnect();
        server.close();
    }
}
