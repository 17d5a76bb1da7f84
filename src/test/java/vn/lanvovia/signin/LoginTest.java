/*
 * Logs in with a name and password through the login panel. Checks the op 0 frame, the move to the
 * lobby, each refusal, and an automatic login after a restart with the remembered password.
 * app.login does the taps for the passing path, while the refusal test types field by field to
 * reach each branch.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.screen.ScreenState;

/** Login with name and password (op 0), from the login screen's buttons to the lobby, its error paths, and the saved password. */
public class LoginTest extends OnDevice {

    @Test
    public void logsInToTheLobby() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.login("nguoichoi1", "matkhau123");

            DataInputStream op0 = app.server.received(0).get(0).input();
            // Op 0 holds the name, the password, the client version and an int, in that order.
            assertEquals(List.of("nguoichoi1", "matkhau123", "1.0.0", 1), List.of(op0.readUTF(), op0.readUTF(), op0.readUTF(), op0.readInt()));
            assertNotNull("the lobby's buttons: " + app.device.shown(), app.device.find("doithuong"));
            // Exactly one op 107 frame follows the login.
            assertEquals("the service codes are asked after login", 1, app.server.received(107).size());
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void wrongPasswordEmptyFieldOrNoNetwork() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.device.tap("Đăng nhập");
            app.enter("txtUsername", "nguoichoi1");
            app.device.tap("Đồng ý");
            app.device.run(0.5);
            // The client refuses an empty password without sending op 0.
            assertEquals("an empty password sends nothing", 0, app.server.received(0).size());

            app.enter("txtPassword", "matkhau999");
            app.device.tap("Đồng ý");
            assertTrue(Texts.of(app.device).toString(), Texts.until(app.device, "Sai mật khẩu", 5));
            // A wrong password leaves the app on the login screen.
            assertEquals(ScreenState.LOGIN, app.main().state);

            Texts.tap(app.device, "ĐỒNG Ý");
            // The network is dropped only after the first attempt. The op 0 count stays at one
            // because the client checks the connection before sending.
            Phone.loseNetwork();
            app.enter("txtPassword", "matkhau123");
            app.device.tap("Đồng ý");
            assertTrue(Texts.until(app.device, "Thiết bị chưa có kết nối mạng, vui lòng kiểm tra lại!", 2));
            assertEquals(1, app.server.received(0).size());
        }
    }

    @Test
    public void rememberedPasswordLogsInByItselfOnTheNextStart() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.login("nguoichoi1", "matkhau123"); // "Ghi nhớ mật khẩu" is ticked at first
            // The new device shares the server and the saved preferences with the first one.
            Device next = Phone.restart(app);
            // Opening the login panel is enough: the saved name and password are sent without
            // typing.
            next.tap("Đăng nhập");
            assertTrue(next.until(() -> ((MainScreen) next.screen()).state == ScreenState.MENU, 10));
            // The second op 0 frame is the login made after the restart.
            DataInputStream op0 = app.server.received(0).get(1).input();
            assertEquals(List.of("nguoichoi1", "matkhau123"), List.of(op0.readUTF(), op0.readUTF()));
        }
    }
}
