/*
 * Part of the phone stand-in for tests: the app as its user starts it (AndroidLauncher on the Device, up to the login
 * screen) with its own game server stand-in, and the end of both.
 */
package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import java.io.IOException;

import server.GameServer;
import vn.lanvovia.AndroidLauncher;
import vn.lanvovia.net.Connection;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.screen.ScreenState;

public class App implements AutoCloseable {

    public final GameServer server;
    public final Device device;

    public App() throws IOException {
        server = GameServer.startUnlessListening();
        assertNotNull("something else listens on " + GameServer.HOST + ":" + GameServer.PORT, server);
        device = new Device(AndroidLauncher.class);
        assertTrue("no screen took input", device.untilInteractive(60, System.out));
    }

    /** The hub screen, once loading is over. */
    public MainScreen main() {
        return (MainScreen) device.screen();
    }

    /**
     * Logs in as a user does: "Đăng nhập", then the name and the password each typed on the game's on-screen keyboard
     * (an account the server knows: server.accounts.put(user, password) or a register), "Đồng ý"; waits for the lobby.
     */
    public void login(String user, String password) {
        device.tap("Đăng nhập");
        enter("txtUsername", user);
        enter("txtPassword", password);
        device.tap("Đồng ý");
        assertTrue("the lobby did not show: " + device.shown(), device.until(() -> main().state == ScreenState.MENU, 10));
        device.run(0.5);
    }

    /** Logs in as a user the server is first told of (password "secret1"). */
    public void login(String user) {
        server.accounts.put(user, "secret1");
        login(user, "secret1");
    }

    /**
     * Taps the field of that name (or hint) where it shows, clears it and types the text (small letters, digits, symbols)
     * on the on-screen keyboard, then "Done".
     */
    public void enter(String field, String text) {
        device.run(0.3);
        TextField actor = field(field);
        if (actor == null) throw new AssertionError("no field " + field + ": " + device.shown());
        // the middle of the field's left part, or lower where something covers it (the logo covers the name field's top)
        Vector2 at = actor.localToStageCoordinates(new Vector2(20, actor.getHeight() / 2));
        for (float top = at.y - actor.getHeight() / 2; at.y > top; at.y--) {
            Actor hit = actor.getStage().hit(at.x, at.y, true);
            if (hit != null && (hit == actor || hit.isDescendantOf(actor))) break;
        }
        at = actor.getStage().stageToScreenCoordinates(at);
        device.tap(at.x, at.y);
        device.run(0.3);
        device.tap("Xóa");
        for (char c : text.toCharArray()) {
            if (device.find(String.valueOf(c)) != null) {
                device.tap(String.valueOf(c));
            } else { // a symbol: on the keyboard's symbol page
                device.tap("123");
                device.tap(String.valueOf(c));
                device.tap("ABC");
            }
        }
        device.tap("Done");
        device.run(0.3);
    }

    /** The visible text field of that name or hint, on any stage the app renders, or null. */
    public TextField field(String nameOrHint) {
        return (TextField) Tables.find(device, a -> a instanceof TextField
                && (nameOrHint.equals(a.getName()) || nameOrHint.equals(((TextField) a).getMessageText())));
    }

    @Override
    public void close() throws IOException {
        Connection.getInstance().disconnect();
        server.close();
    }
}
