/*
 * Tests the mailbox dialog opened from the top bar, with mails put straight into the server's
 * Profile. withMail fills a caller's array with the delivered mails, so tests can check their ids
 * and read flags after the server acts on them. rows and trashOf find the mailbox rows by their
 * sender text and the trash image inside a row. Reading sends op 54 only for an unread mail,
 * deleting sends op 53 only after the confirm, and the unread badge follows.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.money.Screen.waitFor;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import server.Profile;
import vn.lanvovia.dialog.TextDialog;
import vn.lanvovia.money.Screen;

/** The mailbox from the top bar: the list (op 51), reading (op 54) and deleting (op 53) a mail, with the unread badge (op 55). */
public class MailTest extends OnDevice {

    /** The row texts of the mailbox, top to bottom. */
    private static List<String> rows(Device device) {
        // Rows are the shown texts starting with "Từ:" and two spaces, kept in shown order.
        return device.shown().stream().filter(s -> s.text() != null && s.text().startsWith("Từ:  ")).map(Device.Shown::text).collect(Collectors.toList());
    }

    /** The trash can on the row showing that text. */
    private static Device.Shown trashOf(Device device, String text) {
        Device.Shown row = device.find(text);
        // The trash image counts only as a descendant of the row text's parent, so each row's own
        // can is found; orElseThrow fails if there is none.
        return device.shown().stream().filter(s -> "trash".equals(s.image()) && s.actor().isDescendantOf(row.actor().getParent())).findFirst().orElseThrow();
    }

    private static App withMail(Profile.Mail[] mails) throws Exception {
        App app = new App();
        Profile profile = Profile.of(app.server);
        Profile.Account a = profile.account("nguoichoi1"); // with its welcome mail, unread
        mails[0] = profile.deliver(a, "Ban quan tri", "Thu da doc");
        // Marking it read on the server leaves two unread: the welcome mail and the next one.
        mails[0].read = true;
        mails[1] = profile.deliver(a, "Su kien", "Ban thang giai nhat");
        // The mails are delivered before Screen.login, so the badge shown after login already
        // counts them.
        return Screen.login(app);
    }

    @Test
    public void listsReadsAndDeletesMail() throws Exception {
        Profile.Mail[] mails = new Profile.Mail[2];
        try (App app = withMail(mails)) {
            // The badge reads 2 for the two unread mails.
            assertNotNull("two unread: " + app.device.shown(), app.device.find("2"));
            app.device.tap("mess1");
            waitFor(app.device, "HÒM THƯ");
            // Unread mails come first, the read one last.
            assertEquals("unread first", List.of("Từ:  Admin", "Từ:  Su kien", "Từ:  Ban quan tri"), rows(app.device));

            app.device.tap("Ban thang giai nhat");
            waitFor(app.device, "NỘI DUNG");
            assertEquals(mails[1].id, app.server.received(54).get(0).input().readInt());
            // The server set the mail's read flag on op 54, and the badge drops to 1.
            assertTrue(mails[1].read);
            assertNotNull("one unread left: " + app.device.shown(), app.device.find("1"));
            // Closes the mail through the close button of the TextDialog held in infoPanel.timer.
            app.device.tap(Ui.of(app.device, ((TextDialog) app.main().infoPanel.timer).closeButton));
            app.device.run(0.6);

            app.device.tap(trashOf(app.device, "Thu da doc"));
            waitFor(app.device, "muốn xóa tin nhắn này?");
            Ui.tapAndWait(app.device, "ĐỒNG Ý");
            // Op 53 carries the deleted mail's id; afterwards the list shows two rows and the
            // server holds two mails.
            assertEquals(mails[0].id, app.server.received(53).get(0).input().readInt());
            waitFor(app.device, "HÒM THƯ");
            assertEquals(List.of("Từ:  Admin", "Từ:  Su kien"), rows(app.device));
            assertEquals(2, Profile.of(app.server).account("nguoichoi1").mails.size());
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void aReadMailIsNotMarkedAgainTheCrossKeepsAMailAndAnEmptyMailboxSaysSo() throws Exception {
        Profile.Mail[] mails = new Profile.Mail[2];
        try (App app = withMail(mails)) {
            app.device.tap("mess1");
            waitFor(app.device, "HÒM THƯ");
            app.device.tap("Thu da doc");
            waitFor(app.device, "NỘI DUNG");
            // Already read, so opening it sends no op 54.
            assertEquals("no op 54 for a read mail", 0, app.server.received(54).size());
            app.device.tap(Ui.of(app.device, ((TextDialog) app.main().infoPanel.timer).closeButton));
            app.device.run(0.6);

            app.device.tap(trashOf(app.device, "Thu da doc"));
            waitFor(app.device, "muốn xóa tin nhắn này?");
            // Closing the confirm with its cross sends no op 53, and all three mails stay.
            Ui.closeNotice(app);
            assertEquals("the × deletes nothing", 0, app.server.received(53).size());
            assertEquals(3, Profile.of(app.server).account("nguoichoi1").mails.size());

            // With the server's mails cleared, reopening the mailbox shows the empty message and
            // no mailbox dialog.
            Profile.of(app.server).account("nguoichoi1").mails.clear();
            Screen.noDialog(app);
            app.device.tap("mess1");
            waitFor(app.device, "Bạn không có thư nào để đọc");
            assertFalse(Ui.says(app.device, "HÒM THƯ"));
        }
    }
}
