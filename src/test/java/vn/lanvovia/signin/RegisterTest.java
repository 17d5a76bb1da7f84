/*
 * Registers through the sign-up panel and checks the op 38 frame, the server's new account, and a
 * later login with the kept credentials. It also covers the name check the client sends as op -69
 * while typing. The client's own rules are tested through the panel and directly on
 * AuthScreen.credential. Names the client refuses for length or characters never reach op -69 or
 * op 38.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import vn.lanvovia.lobby.AuthScreen;
import vn.lanvovia.screen.ScreenState;

/** Register (op 38) with the client's checks, the name check while typing (op -69), then a login with the new account. */
public class RegisterTest extends OnDevice {

    @Test
    public void registersThenLogsInWithTheNewAccount() throws Exception {
        try (App app = new App()) {
            app.device.tap("Đăng ký");
            app.enter("txtUsernameReg", "nguoimoi1");
            app.enter("txtPasswordReg", "matkhau123");
            app.enter("txtRePasswordReg", "matkhau123");
            app.device.tap("Đồng ý");
            assertTrue(Texts.of(app.device).toString(), Texts.until(app.device, "Đăng ký tài khoản nguoimoi1 thành công!", 5));
            DataInputStream op38 = app.server.received(38).get(0).input();
            // Op 38 holds byte 1, the name, the password, an empty string and the device id.
            assertEquals(List.of(1, "nguoimoi1", "matkhau123", "", Device.DEVICE_ID),
                    List.of((int) op38.readByte(), op38.readUTF(), op38.readUTF(), op38.readUTF(), op38.readUTF()));
            assertEquals("matkhau123", app.server.accounts.get("nguoimoi1"));

            // the client kept the new name and password: opening the login panel logs in with them
            Texts.tap(app.device, "ĐỒNG Ý");
            app.device.tap("Quay lại");
            app.device.tap("Đăng nhập");
            assertTrue(app.device.until(() -> app.main().state == ScreenState.MENU, 10));
            // The first op 0 frame carries the new name.
            assertEquals("nguoimoi1", app.server.received(0).get(0).input().readUTF());
        }
    }

    @Test
    public void nameCheckShowsEachStatus() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.device.tap("Đăng ký");
            app.enter("txtUsernameReg", "nguoichoi1");
            // A taken name gets the server's status while the user is still on the panel.
            assertTrue(Texts.until(app.device, "Tên đăng nhập này đã được sử dụng", 5));
            app.enter("txtUsernameReg", "nguoimoi1");
            // Waits for the second name check, for nguoimoi1, before reading the status.
            assertTrue(app.device.until(() -> app.server.received(-69).size() == 2, 5));
            app.device.run(0.5);
            // Once the free name's answer arrives, no visible text starts with Tên.
            assertTrue("a free name clears the status", Texts.of(app.device).stream().noneMatch(t -> t.startsWith("Tên")));
            // the client's own checks answer the rest, before anything is sent
            app.enter("txtUsernameReg", "abc");
            assertTrue(Texts.until(app.device, "Tên phải nhiều hơn 5 và ít hơn 15 ký tự", 1));
            // abc_def1 has a valid length, so only the underscore makes it refused.
            app.enter("txtUsernameReg", "abc_def1");
            assertTrue(Texts.until(app.device, "Tên không được chứa ký tự đặc biệt!", 1));
            // Still two: the short name and the underscored name were never sent.
            assertEquals(2, app.server.received(-69).size());
        }
    }

    @Test
    public void clientChecksTellWhatIsWrongAndSendNothing() throws Exception {
        try (App app = new App()) {
            app.device.tap("Đăng ký");
            // Each row breaks exactly one rule: name characters, password length, repeat, password
            // equal to the name, simple password.
            String[][] cases = { // name, password, again: what the client says
                    {"nguoi moi", "matkhau123", "matkhau123", "Tên không được chứa ký tự đặc biệt!"},
                    {"nguoimoi1", "12345", "12345", "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự"},
                    {"nguoimoi1", "matkhau123", "matkhau124", "Mật khẩu không giống nhau"},
                    {"nguoimoi1", "nguoimoi1", "nguoimoi1", "Mật khẩu không được trùng tên đăng nhập!"},
                    {"nguoimoi1", "0123456", "0123456", "Mật khẩu quá đơn giản"},
            };
            for (String[] c : cases) {
                // All three fields are rewritten for each case, so no case leaves text for the
                // next one.
                app.field("txtUsernameReg").setText(c[0]);
                app.field("txtPasswordReg").setText(c[1]);
                app.field("txtRePasswordReg").setText(c[2]);
                app.device.tap("Đồng ý");
                assertTrue(c[3] + " not in " + Texts.of(app.device), Texts.until(app.device, c[3], 2));
                // The notice is closed so the next tap on Đồng ý reaches the panel.
                Texts.tap(app.device, "ĐỒNG Ý");
            }
            assertEquals(0, app.server.received(38).size());
        }
    }

    @Test
    public void credentialRules() {
        // credential returns 1 for a valid string. The 6 and 15 character cases show that lengths
        // from 6 to 15 pass.
        assertEquals(1, AuthScreen.credential("nguoi1"));
        assertEquals(1, AuthScreen.credential("abcdefghijklmno"));
        // Five and sixteen characters both give -3.
        assertEquals(-3, AuthScreen.credential("abcde"));
        assertEquals(-3, AuthScreen.credential("abcdefghijklmnop"));
        // A space gives -1.
        assertEquals(-1, AuthScreen.credential("abc de1"));
        // All one digit, or a rising run of digits from the start, gives -4.
        assertEquals(-4, AuthScreen.credential("1111111"));
        assertEquals(-4, AuthScreen.credential("0123456"));
        assertEquals(-4, AuthScreen.credential("123456789"));
        assertEquals("a run counts only from the start", 1, AuthScreen.credential("a123456"));
        // 1234560 passes because its rising run breaks at the last digit.
        assertEquals(1, AuthScreen.credential("1234560"));
    }
}
