package vn.lanvovia.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import host.App;
import host.Device;
import host.OnDevice;

import org.junit.Test;

import vn.lanvovia.poker.PokerTable;

/** The settings dialog from the top bar: a box unticked takes effect at once and is saved. */
public class SettingsTest extends OnDevice {

    @Test
    public void theTopBarsSettingsSaveTheAcceptInvitationsBox() throws Exception {
        try (App app = new App()) {
            app.server.accounts.put("nguoichoi1", "matkhau123");
            app.login("nguoichoi1", "matkhau123");
            Ui.noDialog(app);
            assertTrue(PokerTable.getInstance().animationsOn);

            app.device.tap("setting1");
            Ui.waitFor(app.device, "CÀI ĐẶT");
            Device.Shown label = app.device.find("Nhận lời mời chơi");
            Device.Shown box = app.device.shown().stream()
                    .filter(s -> s.type().equals("CheckBox") && Math.abs(s.y() + s.h() / 2 - label.y() - label.h() / 2) < 15).findFirst().orElseThrow();
            app.device.tap(box.x() + box.w() / 2f, box.y() + box.h() / 2f); // its box, on the same line
            app.device.run(0.3);
            assertFalse(PokerTable.getInstance().animationsOn);
            assertFalse(Gdx.app.getPreferences("vn.lanvovia").getBoolean("nhanloimoi", true));
        }
    }
}
