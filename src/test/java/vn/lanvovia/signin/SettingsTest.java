/*
 * Checks the login screen's settings dialog: all four boxes start checked, taps flip them, and a
 * restart through Phone.restart reads the changed values back. The boxes are found by type in
 * shown order, so the test depends on that order being music, sound, invitations, auto-ready.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;

import org.junit.Test;

/** The settings dialog of the login screen: music, sound, accept invitations, auto-ready, kept for the next start. */
public class SettingsTest extends OnDevice {

    @Test
    public void settingsAreSavedAndReadBackOnTheNextStart() throws Exception {
        try (App app = new App()) {
            app.device.tap("setting1");
            // 0.6 seconds of frames let the dialog's opening animation finish before its boxes are
            // read or tapped.
            app.device.run(0.6);
            List<Device.Shown> boxes = boxes(app.device);
            assertEquals(List.of(true, true, true, true), checked(boxes));
            // Indexes 0 and 2 are music and invitations in the dialog's order.
            for (int i : new int[] {0, 2}) app.device.tap(boxes.get(i));
            assertEquals(List.of(false, true, false, true), checked(boxes(app.device)));

            Device next = Phone.restart(app);
            next.tap("setting1");
            next.run(0.6);
            assertEquals("music and invitations stay off", List.of(false, true, false, true), checked(boxes(next)));
        }
    }

    /** The dialog's check boxes in their order: music, sound, invitations, auto-ready. */
    private static List<Device.Shown> boxes(Device device) {
        return device.shown().stream().filter(s -> s.actor() instanceof CheckBox).toList();
    }

    private static List<Boolean> checked(List<Device.Shown> boxes) {
        return boxes.stream().map(s -> ((CheckBox) s.actor()).isChecked()).toList();
    }
}
