/*
 * Drives the whole app on a simulated device to check three ways a session ends. Each test opens
 * an App in try-with-resources, so its device and server close even when an assertion fails. The
 * first test installs a SecurityManager that turns System.exit into an exception, so the exit
 * status can be read while the JVM keeps running. The other two log in against the test server's
 * account map and then check that the main screen's state returns to LOGIN.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import host.App;
import host.OnDevice;

import java.security.Permission;

import org.junit.Test;

import vn.lanvovia.screen.ScreenState;

/** How a session ends: the back key on the login screen and in the lobby, and a lost connection. */
public class SessionTest extends OnDevice {

    @Test
    public void backKeyOnTheLoginScreenExitsTheApp() throws Exception {
        try (App app = new App()) {
            SecurityManager before = System.getSecurityManager();
            // Both checkPermission overrides grant everything, so exit is the only call this
            // manager stops.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkPermission(Permission perm, Object context) {
                }

                @Override
                public void checkExit(int status) {
                    throw new ExitCalled(status);
                }
            });
            try {
                app.device.key("BACK");
                fail("the app did not exit");
            } catch (ExitCalled exit) {
                assertEquals(80, exit.status);
            } finally {
                // The previous manager is restored on every path, so this one never outlives the
                // block and later tests run without it.
                System.setSecurityManager(before);
            }
            // the process is gone on a phone: no frame runs any more (the key would be handled again); the activity was told to finish
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the activity finishes", app.device.app.isFinishing());
        }
    }

    @Test
    public void backKeyInTheLobbyLogsOutAndAnUnrememberedPasswordIsGone() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.device.tap("Đăng nhập");
            app.enter("txtUsername", "nguoichoi1");
            app.enter("txtPassword", "matkhau123");
            app.device.tap("Ghi nhớ mật khẩu");
            app.device.tap("Đồng ý");
            // Runs up to 10 seconds of frames until the login reaches the menu; until returns
            // false instead of throwing on timeout, hence the assertTrue.
            assertTrue(app.device.until(() -> app.main().state == ScreenState.MENU, 10));

            app.device.key("BACK");
            assertTrue(Texts.until(app.device, "Bạn muốn thoát game?", 2));
            Texts.tap(app.device, "ĐỒNG Ý");
            assertEquals(ScreenState.LOGIN, app.main().state);
            // nothing was kept: the login panel is empty and logs in with nothing by itself
            app.device.tap("Quay lại");
            app.device.tap("Đăng nhập");
            // One second of frames gives the tap's login time to reach the server if one were
            // sent.
            app.device.run(1);
            assertEquals("", app.field("txtUsername").getText());
            assertEquals("", app.field("txtPassword").getText());
            // There is still only one type-0 message, the earlier login's, so the empty panel sent
            // none.
            assertEquals(1, app.server.received(0).size());
        }
    }

    @Test
    public void lostConnectionReturnsToTheLoginScreen() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.login("nguoichoi1", "matkhau123");
            // Closes the server side of the session that carried the first type-0 message, which
            // cuts the client's connection.
            app.server.received(0).get(0).session().close();
            assertTrue(Texts.until(app.device, "Mất kết nối!", 5));
            Texts.tap(app.device, "ĐỒNG Ý");
            assertEquals(ScreenState.LOGIN, app.main().state);
            // Either the login button or the username field counts, since the screen may show the
            // panel or the button that opens it.
            assertTrue(app.device.find("Đăng nhập") != null || app.field("txtUsername") != null);
        }
    }

    /**
     * This is a SecurityException so checkExit may throw it unchecked; it carries the exit status
     * out to the test's catch.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
