package vn.lanvovia.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import host.App;
import host.Device;

import org.robolectric.RuntimeEnvironment;

import vn.lanvovia.dialog.NotificationDialog;

/** What the account dialogs' tests do on the phone: read what shows, wait for a text, type into a field, the Intents. */
final class Ui {

    /** Whether a visible actor's text holds the text given. */
    static boolean says(Device device, String text) {
        return device.shown().stream().anyMatch(s -> s.text() != null && s.text().contains(text));
    }

    /** Runs frames until the text shows and the dialog it is on has grown in; fails with what shows after 5 seconds. */
    static void waitFor(Device device, String text) {
        assertTrue(text + " not shown: " + device.shown(), device.until(() -> says(device, text), 5));
        device.run(0.6);
    }

    /** What shows for that actor (or a part of it), or null. */
    static Device.Shown of(Device device, Actor actor) {
        return device.shown().stream().filter(s -> s.actor() == actor || s.actor().isDescendantOf(actor)).findFirst().orElse(null);
    }

    /** Taps the field, empties it ("Xóa"), types the text on the phone's keyboard and closes the game's keyboard ("Done"). */
    static void fill(Device device, Actor field, String text) {
        Device.Shown shown = of(device, field);
        assertNotNull("the field does not show: " + device.shown(), shown);
        device.tap(shown.x() + shown.w() / 2f, shown.y() + shown.h() / 2f);
        device.run(0.3);
        device.tap("Xóa");
        device.type(text);
        device.tap("Done");
        device.run(0.3);
    }

    /** Runs frames until no dialog is up (the login's spinner gone): what a tap then meets is the screen's. */
    static void noDialog(App app) {
        assertTrue("a dialog stays: " + app.device.shown(), app.device.until(() -> {
            for (Actor a : app.main().overlayStage.getActors()) if (a instanceof Window) return false;
            return true;
        }, 5));
    }

    /** Taps a button that closes its dialog, and waits for the dialog to go. */
    static void tapAndWait(Device device, String text) {
        device.tap(text);
        device.run(0.6);
    }

    /** Closes the notice (or confirm) with its ×. */
    static void closeNotice(App app) {
        Device.Shown x = of(app.device, ((NotificationDialog) app.main().confirmDialog.timer).cancelButton);
        assertNotNull("no notice shows: " + app.device.shown(), x);
        app.device.tap(x.x() + x.w() / 2f, x.y() + x.h() / 2f);
        app.device.run(0.6);
    }

    /** The next activity the app started (an SMS composer, a browser), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
