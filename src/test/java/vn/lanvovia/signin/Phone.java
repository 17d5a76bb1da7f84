/*
 * Sets and reads the Android side under Robolectric for the sign-in tests: the connectivity state,
 * the activities the app starts, and a second launch of the app.
 */
package vn.lanvovia.signin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import host.App;
import host.Device;

import org.robolectric.RuntimeEnvironment;

import vn.lanvovia.AndroidLauncher;
import vn.lanvovia.net.Connection;

/** The Android side of the phone the app runs on, as the sign-in tests set it and read it. */
final class Phone {

    static void loseNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app sees no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The next activity the app started (SMS composer, dialer, browser), waiting for it a few seconds; null if none. */
    static Intent nextStarted(Device device) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the Intent it took. If until gives up after
        // five seconds, null is left in it.
        device.until(() -> (started[0] = shadowOf(device.app).getNextStartedActivity()) != null, 5);
        return started[0];
    }

    /** The app started again on the same phone (its saved settings kept), with the same server: a new first screen. */
    static Device restart(App app) {
        // Connection is a single shared instance, so it is closed before the old activity finishes
        // and the new launch starts.
        Connection.getInstance().disconnect();
        app.device.app.finish();
        Device next = new Device(AndroidLauncher.class);
        // Waits up to 60 s for the new launch to take input, logging to standard output.
        assertTrue(next.untilInteractive(60, System.out));
        return next;
    }
}
