/*
 * Logs in and works the lobby's forum and rules buttons. The forum confirmation must end in a VIEW
 * intent for the forum address named by the login reply. The rules panel must list every game tab,
 * and choosing Chắn must move the highlight and replace the rules text.
 */
package vn.lanvovia.lobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.SignIn;

/** The lobby's own buttons: the forum and the rules (the notices: profile.EventsTest). */
public class LobbyButtonsTest extends OnDevice {

    @Test
    public void forumAndRules() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            app.login("lobbyuser");

            device.tap("diendan1");
            assertTrue(device.until(() -> device.find("Bạn có muốn chuyển đến diễn đàn không?") != null, 3));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            device.run(0.5);
            // Robolectric's shadow application records started activities instead of launching
            // them, and getNextStartedActivity hands back the next recorded one, here the browser
            // intent sent by the confirm tap.
            Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(SignIn.FORUM_URL, browser.getDataString()); // the forum the login reply named

            device.tap("luatchoi1");
            device.run(0.6);
            List<String> tabs = List.of("TLMN", "Xâm", "Phỏm", "Poker", "Xì tố", "Liêng", "Ba cây", "Mậu binh", "Chắn");
            for (String tab : tabs) assertTrue(tab, device.find(tab) != null);
            // The rules of the default tab are kept so the check after switching can prove the
            // content changed, not only the tab images.
            String tlmn = rules(device);
            device.tap("Chắn");
            device.run(0.3);
            assertEquals("button1", device.find("Chắn").image()); // the tab chosen
            assertEquals("button2", device.find("TLMN").image());
            assertNotEquals(tlmn, rules(device));
            // Either case of the game name is accepted, since the rules text may start a sentence
            // with it or use it mid-sentence.
            assertTrue(rules(device), rules(device).contains("Chắn") || rules(device).contains("chắn"));
            assertEquals(List.of(), device.uncaught);
        }
    }

    /** The longest text shown: the rules of the tab chosen. */
    static String rules(Device device) {
        // Picks the longest non-null text among the shown elements, for example a 300-character
        // paragraph over the 4-character tab "TLMN". It returns "" when no element has text, which
        // then fails the comparisons above.
        return device.shown().stream().map(Device.Shown::text).filter(t -> t != null)
                .max((a, b) -> a.length() - b.length()).orElse("");
    }
}
