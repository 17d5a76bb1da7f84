/*
 * Tests the events list the server sends after login: two events go into the server's Profile
 * before logging in, the list is checked for each event's text and dates, and its page button must
 * start a VIEW intent with the chosen event's link. With no events, the lobby's notices button
 * shows an empty message instead.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static vn.lanvovia.money.Screen.waitFor;

import android.content.Intent;

import host.App;
import host.OnDevice;

import org.junit.Test;

import server.Profile;
import vn.lanvovia.money.Screen;

/** The events the server runs (op -83 after login): the list, an event's text and dates, its page; none says so. */
public class EventsTest extends OnDevice {

    @Test
    public void showsTheEventsAfterLoginAndOpensAnEventsPage() throws Exception {
        try (App app = new App()) {
            // Logs in directly rather than through Screen.login, which waits for every dialog to
            // close, while this test needs the events list left open.
            app.server.accounts.put("nguoichoi1", "matkhau123");
            Profile.of(app.server).events.add(new Profile.Event("Nap the x2", "Nap the duoc gap doi xu", "http://games.example/napthe", "01/12/2026", "31/12/2026"));
            Profile.of(app.server).events.add(new Profile.Event("Dua top", "Top 10 nhan qua", "http://games.example/top", "05/12/2026", "25/12/2026"));
            app.login("nguoichoi1", "matkhau123");

            waitFor(app.device, "SỰ KIỆN");
            assertNotNull(app.device.find("Nap the duoc gap doi xu"));
            assertNotNull(app.device.find("Sự kiện bắt đầu: 01/12/2026, kết thúc: 31/12/2026"));
            // Tapping a title shows that event's text and dates in place of the first one's.
            app.device.tap("Dua top");
            waitFor(app.device, "Top 10 nhan qua");
            assertNotNull(app.device.find("Sự kiện bắt đầu: 05/12/2026, kết thúc: 25/12/2026"));

            app.device.tap("Vào trang");
            app.device.run(0.3);
            // Ui.started gives the intent the tap started, or null, which fails the assert below.
            Intent page = Ui.started();
            assertNotNull("no browser", page);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("http://games.example/top", page.getDataString());
        }
    }

    @Test
    public void withNoEventsTheLobbysNoticesButtonSaysSo() throws Exception {
        try (App app = new App()) {
            Screen.login(app);
            app.device.tap("thongbao");
            waitFor(app.device, "Hiện tại không có thông báo nào!");
        }
    }
}
