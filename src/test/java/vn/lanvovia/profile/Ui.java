/*
 * Helpers for the profile tests that work on the device's list of shown actors. of() maps an actor
 * to what is drawn for it, and fill, tapBoxBeside and closeNotice use it to find things and tap
 * them by position. They then run the device long enough for the UI to react. started() reads
 * Robolectric's record of started activities without waiting, so callers run the device first.
 */
package vn.lanvovia.profile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;

import host.App;
import host.Device;

import org.robolectric.RuntimeEnvironment;

import vn.lanvovia.dialog.NotificationDialog;
import vn.lanvovia.money.Screen;

/**
 * What the account dialogs' tests do on the phone, beside money.Screen's log in and wait for a text: read what shows,
 * type into a field, tick a settings box, close a notice, the Intents.
 */
final class Ui {

    /** Whether a visible actor's text holds the text given. */
    static boolean says(Device device, String text) {
        // Screen.holding gives null when no shown text contains the text.
        return Screen.holding(device, text) != null;
    }

    /** What shows for that actor (or a part of it), or null. */
    static Device.Shown of(Device device, Actor actor) {
        // The first match wins. A descendant counts too, so a field drawn as several parts is
        // still found.
        return device.shown().stream().filter(s -> s.actor() == actor || s.actor().isDescendantOf(actor)).findFirst().orElse(null);
    }

    /** Taps the field, empties it ("Xóa"), types the text on the phone's keyboard and closes the game's keyboard ("Done"). */
    static void fill(Device device, Actor field, String text) {
        Device.Shown shown = of(device, field);
        assertNotNull("the field does not show: " + device.shown(), shown);
        // The tap focuses the field, and after 0.3 s the keyboard's Xóa key clears the old text
        // before typing.
        device.tap(shown);
        device.run(0.3);
        device.tap("Xóa");
        device.type(text);
        device.tap("Done");
        // Closing the keyboard and waiting lets the field take the text before the next tap.
        device.run(0.3);
    }

    /** Taps the check box on the line of this label (a settings dialog's row). */
    static void tapBoxBeside(Device device, String label) {
        Device.Shown text = device.find(label);
        // A box counts as beside the label when their vertical centres differ by less than 15 px.
        // The first such CheckBox is tapped, and none throws.
        Device.Shown box = device.shown().stream()
                .filter(s -> s.type().equals("CheckBox") && Math.abs(s.y() + s.h() / 2 - text.y() - text.h() / 2) < 15).findFirst().orElseThrow();
        device.tap(box);
    }

    /** Taps a button that closes its dialog, and waits for the dialog to go. */
    static void tapAndWait(Device device, String text) {
        device.tap(text);
        // 0.6 s covers the dialog's closing, so the next find does not see it.
        device.run(0.6);
    }

    /** Closes the notice (or confirm) with its ×. */
    static void closeNotice(App app) {
        // The notice is the confirm dialog's timer, cast to NotificationDialog, and its cancel
        // button is the ×.
        Device.Shown x = of(app.device, ((NotificationDialog) app.main().confirmDialog.timer).cancelButton);
        assertNotNull("no notice shows: " + app.device.shown(), x);
        app.device.tap(x);
        app.device.run(0.6);
    }

    /** The next activity the app started (an SMS composer, a browser), or null. */
    static Intent started() {
        // Takes the next started activity from Robolectric's queue, so each Intent is returned
        // only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
