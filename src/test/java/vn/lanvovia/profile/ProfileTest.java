/*
 * Drives the profile dialog on a simulated phone against an in-process server. Each test sets the
 * server's account fields, logs in and opens the dialog from the top bar's avatar. It then checks
 * the texts shown, the frames the client sends under op 45 and the SMS Intents it starts.
 * openProfile prepares the account before logging in, and genderIcon tells the dialog's 45 px
 * icons from the top bar's 60 px avatar. As the tests read an op 45 frame, its first byte picks
 * the field (0 phone, 1 display name, 2 gender) and a UTF string with the value follows.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.money.Screen.waitFor;

import android.content.Intent;

import host.App;
import host.Device;
import host.OnDevice;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import server.Lobby;
import server.Profile;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.money.Screen;

/** The own account's dialog from the top bar: what it shows, and the changes it sends (op 45), password and activation SMS. */
public class ProfileTest extends OnDevice {

    /** The gender icon of the profile's grid (45 px; the top bar's avatar is 60). */
    private static Device.Shown genderIcon(Device device, String picture) {
        // Width is the only thing that tells the two apart, since the top bar's avatar can use the
        // same picture. Gives null when the dialog is not open, and the callers' actor() calls
        // then throw.
        return device.shown().stream().filter(s -> picture.equals(s.image()) && s.w() == 45).findFirst().orElse(null);
    }

    /** Logs in as a user whose account the server made with that activation and phone, then opens the profile. */
    private static Profile.Account openProfile(App app, String user, boolean activated, String phone) {
        // The password is stored before logging in, so app.login below succeeds with the same
        // string.
        app.server.accounts.put(user, "matkhau123");
        // The account's fields are set before logging in, so these values are already in place
        // when the client first shows them.
        Profile.Account account = Profile.of(app.server).account(user);
        account.activated = activated;
        account.phone = phone;
        // Bot invitations are turned off, so no invitation can come up over the lobby before the
        // tap on the avatar.
        Lobby.of(app.server).botsInvite = false;
        app.login(user, "matkhau123");
        if (!activated) { // the server asks for the activation after login
            // The wait must come first: closeNotice asserts that a notice is showing and fails
            // otherwise.
            waitFor(app.device, "Vui lòng kích hoạt tài khoản");
            Ui.closeNotice(app);
        }
        // Makes sure no dialog is left before tapping the avatar.
        Screen.noDialog(app);
        // openProfile never sets a gender, and an account with none shows the female head in the
        // top bar, so that is the picture to tap.
        app.device.tap("women_head1");
        waitFor(app.device, "THÔNG TIN CÁ NHÂN");
        return account;
    }

    @Test
    public void showsTheOwnAccountFromTheTopBar() throws Exception {
        try (App app = new App()) {
            Profile.Account a = Profile.of(app.server).account("nguoichoi1");
            // 123456 is shown with a thousands comma, as "123,456 Xu" in the loop below.
            a.balance = 123456;
            a.phone = "0987654321";
            a.wins = 7;
            a.losses = 3;
            // Gender "1" is male: the male icon is lit and the top bar shows men_head1.
            a.gender = "1";
            Screen.login(app);

            app.device.tap("men_head1"); // the top bar's avatar
            waitFor(app.device, "THÔNG TIN CÁ NHÂN");
            // The wins and losses labels and their numbers are checked as separate texts, so each
            // must be its own shown actor.
            for (String text : List.of("nguoichoi1", "ID: nguoichoi1", "123,456 Xu", "SDT: 0987654321", "Số lần thắng:", "7", "Số lần thua:", "3")) {
                assertNotNull(text + " not shown: " + app.device.shown(), app.device.find(text));
            }
            // The chosen gender is drawn at full alpha and the other at 0.2. The 0.01 tolerance
            // absorbs float rounding.
            assertEquals("male is lit", 1f, genderIcon(app.device, "men_head1").actor().getColor().a, 0.01f);
            assertEquals("female is dimmed", 0.2f, genderIcon(app.device, "women_head1").actor().getColor().a, 0.01f);
            // No exception escaped on the device while the dialog opened.
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void changesTheGender() throws Exception {
        try (App app = new App()) {
            Screen.login(app);
            app.device.tap("women_head1"); // no gender yet: the top bar shows the female head
            waitFor(app.device, "THÔNG TIN CÁ NHÂN");

            Device.Shown male = genderIcon(app.device, "men_head1");
            // Taps by coordinates, 20 px inside the 45 px icon found above, so the tap lands on
            // the dialog's male icon.
            app.device.tap(male.x() + 20, male.y() + 20);
            waitFor(app.device, "Cập nhật giới tính thành công");
            // Reads the first op 45 frame as a byte and then a UTF string: field 2 with the value
            // "1".
            DataInputStream op45 = app.server.received(45).get(0).input();
            assertEquals(List.of(2, "1"), List.of((int) op45.readByte(), op45.readUTF()));
            assertEquals("1", Profile.of(app.server).account("nguoichoi1").gender);
            // The icon found before the tap is now lit and the female one is dimmed.
            assertEquals(1f, male.actor().getColor().a, 0.01f);
            assertEquals(0.2f, genderIcon(app.device, "women_head1").actor().getColor().a, 0.01f);
            // The top bar's 60 px avatar follows the new gender.
            assertTrue("the top bar's avatar: " + app.device.shown(), app.device.shown().stream().anyMatch(s -> "men_head1".equals(s.image()) && s.w() == 60));
        }
    }

    @Test
    public void changesTheDisplayNameAfterTheClientsChecks() throws Exception {
        try (App app = new App()) {
            Profile.Account a = openProfile(app, "khach", false, "0987654321"); // 5 letters: a name to change

            app.device.tap("edit");
            waitFor(app.device, "Tên hiển thị");
            // Four characters breaks the client's length rule, so a notice shows and nothing is
            // sent.
            Ui.fill(app.device, GameAssets.getInstance().textField2, "ab12");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Tên phải nhiều hơn 5 và ít hơn 15 ký tự");
            // Each notice is closed before the next fill, so the field and the button take the
            // taps that follow.
            Ui.tapAndWait(app.device, "ĐỒNG Ý");
            // The length passes here, so only the dot is refused, as a special character.
            Ui.fill(app.device, GameAssets.getInstance().textField2, "anh.ba1");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Tên không được chứa ký tự đặc biệt!");
            Ui.tapAndWait(app.device, "ĐỒNG Ý");
            // The client decided both refusals: the server got no op 45 frame.
            assertEquals("nothing sent", 0, app.server.received(45).size());

            // Eight letters and digits pass both checks, so the name is sent as field 1.
            Ui.fill(app.device, GameAssets.getInstance().textField2, "anhba123");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Cập nhật tên hiển thị thành công");
            DataInputStream op45 = app.server.received(45).get(0).input();
            assertEquals(List.of(1, "anhba123"), List.of((int) op45.readByte(), op45.readUTF()));
            // The server stored the new name on the same account object that openProfile returned.
            assertEquals("anhba123", a.displayName);
        }
    }

    @Test
    public void addsAPhone() throws Exception {
        try (App app = new App()) {
            // With an empty phone, the dialog has an edit button beside "SDT: ".
            Profile.Account a = openProfile(app, "nguoichoi2", false, "");

            app.device.tap("edit"); // beside "SDT: "
            waitFor(app.device, "Số điện thoại");
            Ui.fill(app.device, GameAssets.getInstance().textField2, "0912345678");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Cập nhật số điện thoại thành công");
            DataInputStream op45 = app.server.received(45).get(0).input();
            // Field 0 carries the phone.
            assertEquals(List.of(0, "0912345678"), List.of((int) op45.readByte(), op45.readUTF()));
            assertEquals("0912345678", a.phone);
            waitFor(app.device, "SDT: 0912345678");
            // Once a phone is stored, no edit button shows anywhere in the dialog.
            assertNull("a phone is added once", app.device.find("edit"));
        }
    }

    @Test
    public void aPhoneTheServerRefusesShowsItsMessageAndChangesNothing() throws Exception {
        try (App app = new App()) {
            Profile.Account a = openProfile(app, "nguoichoi2", false, "");

            app.device.tap("edit");
            waitFor(app.device, "Số điện thoại");
            Ui.fill(app.device, GameAssets.getInstance().textField2, "12345"); // the client takes any phone
            app.device.tap("Đồng ý");
            // The refusal text comes from the server and shows as a notice.
            waitFor(app.device, "Số điện thoại không hợp lệ");
            // Exactly one frame was sent, and neither the server's account nor the dialog's SDT
            // line took the number.
            assertEquals(1, app.server.received(45).size());
            assertEquals("", a.phone);
            assertTrue(Ui.says(app.device, "SDT: "));
            assertFalse(Ui.says(app.device, "SDT: 12345"));
        }
    }

    @Test
    public void changesThePasswordBySms() throws Exception {
        try (App app = new App()) {
            openProfile(app, "nguoichoi1", true, "0987654321");
            assertNull("an activated account has nothing to activate", app.device.find("Kích hoạt"));

            app.device.tap("Đổi mật khẩu");
            waitFor(app.device, "ĐỔI MẬT KHẨU");
            // textField8, 9 and 10 hold the old password, the new one and its repeat. The SMS body
            // below shows them in that order.
            Ui.fill(app.device, GameAssets.getInstance().textField8, "matkhau123");
            Ui.fill(app.device, GameAssets.getInstance().textField9, "matkhau456");
            Ui.fill(app.device, GameAssets.getInstance().textField10, "matkhau456");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Bạn muốn gửi tin nhắn để đổi mật khẩu?");
            app.device.tap("ĐỒNG Ý");
            // Ui.started does not wait, so the device runs long enough for the activity to start
            // first.
            app.device.run(0.3);

            Intent sms = Ui.started();
            assertNotNull("no SMS composer", sms);
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:8785", sms.getDataString());
            // The body is a keyword, the user name, the old password and the new password, each
            // separated by one space.
            assertEquals("LVV MK nguoichoi1 matkhau123 matkhau456", sms.getStringExtra("sms_body"));
        }
    }

    @Test
    public void aPasswordChangeNeedsAllThreeFieldsTwoEqualPasswordsAndTheConfirm() throws Exception {
        try (App app = new App()) {
            openProfile(app, "nguoichoi1", true, "0987654321");

            app.device.tap("Đổi mật khẩu");
            waitFor(app.device, "ĐỔI MẬT KHẨU");
            Ui.fill(app.device, GameAssets.getInstance().textField8, "matkhau123");
            Ui.fill(app.device, GameAssets.getInstance().textField9, "matkhau456");
            // The repeat field is left empty, so the client refuses before any confirm shows.
            app.device.tap("Đồng ý");
            waitFor(app.device, "Bạn hãy nhập đủ thông tin");
            Ui.tapAndWait(app.device, "ĐỒNG Ý");

            // The next rounds fill only the repeat field, so the first two fields keep the text
            // typed above after the dialog reopens.
            app.device.tap("Đổi mật khẩu");
            waitFor(app.device, "ĐỔI MẬT KHẨU");
            Ui.fill(app.device, GameAssets.getInstance().textField10, "matkhau789");
            app.device.tap("Đồng ý");
            // matkhau789 differs from matkhau456.
            waitFor(app.device, "Mật khẩu không giống nhau!");
            Ui.tapAndWait(app.device, "ĐỒNG Ý");

            app.device.tap("Đổi mật khẩu");
            waitFor(app.device, "ĐỔI MẬT KHẨU");
            Ui.fill(app.device, GameAssets.getInstance().textField10, "matkhau456");
            app.device.tap("Đồng ý");
            waitFor(app.device, "Bạn muốn gửi tin nhắn để đổi mật khẩu?");
            // Closing the confirm with its × instead of OK must start nothing.
            Ui.closeNotice(app);
            assertNull("no SMS without the confirm", Ui.started());
        }
    }

    @Test
    public void activatesTheAccountBySms() throws Exception {
        try (App app = new App()) {
            openProfile(app, "nguoichoi2", false, "0987654321"); // the prompt after login was closed with its ×
            // The × on the login prompt started no SMS.
            assertNull("the ×: no SMS", Ui.started());
            // Before activation, the dialog offers Kích hoạt instead of the password change.
            assertNull("no password to change before the activation", app.device.find("Đổi mật khẩu"));

            app.device.tap("Kích hoạt");
            app.device.run(0.3);
            Intent sms = Ui.started();
            assertNotNull("no SMS composer", sms);
            assertEquals("smsto:8785", sms.getDataString());
            // The body is the keyword KH followed by the user name.
            assertEquals("LVV KH nguoichoi2", sms.getStringExtra("sms_body"));
        }
    }
}
