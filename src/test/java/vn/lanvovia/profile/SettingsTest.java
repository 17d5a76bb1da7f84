/*
 * Opens the settings dialog from the lobby's top bar and unticks a box. Checks that the client's
 * flag changes at once and that the preference is stored as false.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.money.Screen.waitFor;

import com.badlogic.gdx.Gdx;

import host.App;
import host.OnDevice;

import org.junit.Test;

import vn.lanvovia.money.Screen;
import vn.lanvovia.poker.PokerTable;

/** The settings dialog from the top bar: a box unticked takes effect at once and is saved. */
public class SettingsTest extends OnDevice {

    @Test
    public void theTopBarsSettingsSaveTheAcceptInvitationsBox() throws Exception {
        try (App app = new App()) {
            Screen.login(app);
            // The flag starts true, so a false later shows that the tap changed it.
            assertTrue(PokerTable.getInstance().animationsOn);

            app.device.tap("setting1");
            waitFor(app.device, "CÀI ĐẶT");
            Ui.tapBoxBeside(app.device, "Nhận lời mời chơi");
            // A short run lets the tap take effect before the flag and the preferences are read.
            app.device.run(0.3);
            assertFalse(PokerTable.getInstance().animationsOn);
            assertFalse(Gdx.app.getPreferences("vn.lanvovia").getBoolean("nhanloimoi", true));
        }
    }
}
