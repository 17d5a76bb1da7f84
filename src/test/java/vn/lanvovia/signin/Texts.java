/*
 * Helpers that read the text of visible actors, and wait for or tap dialog buttons around their
 * animations.
 */
package vn.lanvovia.signin;

import host.Device;

import java.util.List;
import java.util.Objects;

/** What the screen says, and its dialogs' buttons, which open and close with an animation. */
final class Texts {

    static List<String> of(Device device) {
        // Actors with no text are dropped, so the list holds only shown strings.
        return device.shown().stream().map(Device.Shown::text).filter(Objects::nonNull).toList();
    }

    /** Runs frames until something visible says the text (whole or in part); false after the timeout. */
    static boolean until(Device device, String text, double seconds) {
        return device.until(() -> of(device).stream().anyMatch(t -> t.contains(text)), seconds);
    }

    /** Taps what says the text once a dialog has opened, then lets it close (it takes no touches meanwhile). */
    static void tap(Device device, String text) {
        // Half a second covers the opening animation, and 0.6 s after the tap covers the close.
        device.run(0.5);
        device.tap(text);
        device.run(0.6);
    }
}
