/*
 * Taps the login screen's buttons other than the name and password login. For each, it checks the
 * frame the client sends and the Android activity it starts. Tests that expect an Intent tap the
 * confirm's OK first and then wait with Phone.nextStarted, since the activity starts only after
 * the confirm. Texts finds and taps texts by their content.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import host.App;
import host.Device;
import host.OnDevice;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import server.SignIn;
import vn.lanvovia.screen.ScreenState;

/** The login screen's other buttons: Facebook, forgot password, new version, invite a friend, call support. */
public class LoginScreenButtonsTest extends OnDevice {

    @Test
    public void facebookSignsInToTheLobby() throws Exception {
        try (App app = new App()) {
            app.device.tap("facebook");
            // Allows up to ten seconds for the sign-in round trip to reach the menu.
            assertTrue(app.device.until(() -> app.main().state == ScreenState.MENU, 10));
            // The op -2 frame holds the access token, the client version, an int and the device
            // id, read in that order.
            DataInputStream op = app.server.received(-2).get(0).input();
            assertEquals(List.of("stand-in-user-access-token", "1.0.0", 1, Device.DEVICE_ID),
                    List.of(op.readUTF(), op.readUTF(), op.readInt(), op.readUTF()));
            // The server maps the token to a user, and the session that sent the frame must be
            // logged in as that user.
            String user = SignIn.of(app.server).facebookUsers.get("stand-in-user-access-token");
            assertEquals(user, app.server.received(-2).get(0).session().user);
        }
    }

    @Test
    public void forgotPasswordOpensTheSmsComposer() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.device.tap("Đăng nhập");
            // Forgot password asks for the user name only. Đồng ý then sends op 111 with byte 1
            // and the name.
            app.device.tap("Quên mật khẩu?");
            app.enter("Tên đăng nhập", "nguoichoi1");
            Texts.tap(app.device, "Đồng ý");
            DataInputStream op = app.server.received(111).get(0).input();
            assertEquals(List.of(1, "nguoichoi1"), List.of((int) op.readByte(), op.readUTF()));
            assertTrue(Texts.until(app.device, "Chương trình sẽ gửi tin nhắn để lấy lại mật khẩu (phí 500đ)", 5));
            // The SMS composer starts only after the confirm's OK.
            Texts.tap(app.device, "ĐỒNG Ý");
            Intent sms = Phone.nextStarted(app.device);
            assertNotNull(sms);
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:" + SignIn.SMS_NUMBER, sms.getDataString());
            // The body is the recovery keyword and the user name, separated by one space.
            assertEquals(SignIn.RECOVERY_SYNTAX + " nguoichoi1", sms.getStringExtra("sms_body"));
        }
    }

    @Test
    public void newVersionOpensTheBrowser() throws Exception {
        try (App app = new App()) {
            app.device.tap("Cập nhật version");
            assertTrue(Texts.until(app.device, "Cập nhập phiên bản?", 5));
            // Pressing the button sends op -93 with byte 1, and the confirm follows.
            assertEquals(1, app.server.received(-93).get(0).input().readByte());
            Texts.tap(app.device, "ĐỒNG Ý");
            Intent browser = Phone.nextStarted(app.device);
            assertNotNull(browser);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The browser opens the server's download link for key 1.
            assertEquals(SignIn.DOWNLOADS.get(1), browser.getDataString());
        }
    }

    @Test
    public void inviteAFriendOpensTheSmsComposer() throws Exception {
        try (App app = new App()) {
            app.device.tap("Giới thiệu bạn chơi");
            assertTrue(Texts.until(app.device, "Nhập số điện thoại, bạn có đồng ý không?", 5));
            assertEquals(1, app.server.received(-118).get(0).input().readByte());
            Texts.tap(app.device, "ĐỒNG Ý");
            Intent sms = Phone.nextStarted(app.device);
            assertNotNull(sms);
            // The SMS has no recipient, so the user types the number in the composer.
            assertEquals("smsto:", sms.getDataString());
            // The body ends with the same download link that the new version button opens.
            assertEquals("Mời bạn chơi game bài S500, tải tại:\n" + SignIn.DOWNLOADS.get(1), sms.getStringExtra("sms_body"));
        }
    }

    @Test
    public void callSupportOpensTheDialer() throws Exception {
        try (App app = new App()) {
            app.device.tap("cskh1");
            assertTrue(Texts.until(app.device, "Gọi điện đến tổng đài chăm sóc khách hàng 0900000000?", 2));
            Texts.tap(app.device, "ĐỒNG Ý");
            Intent dial = Phone.nextStarted(app.device);
            assertNotNull(dial);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:0900000000", dial.getDataString());
            // Calling support sends the server nothing but op 46 frames.
            assertEquals(List.of(), app.server.received.stream().filter(f -> f.opcode() != 46).toList());
        }
    }
}
