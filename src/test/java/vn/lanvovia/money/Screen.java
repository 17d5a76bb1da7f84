/*
 * Test helpers shared by the money, account and billing tests, which drive the app through its
 * Device: registering and logging in a player, waiting for the overlay to clear, finding shown
 * text by substring, and tapping or confirming notices. Every wait goes through Device.until with
 * a limit, so a helper fails with an assertion listing what is shown instead of hanging.
 */
package vn.lanvovia.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import host.App;
import host.Device;

import server.Lobby;

/**
 * What the money tests (and the account and billing ones) do on the phone: log in, wait until no dialog is up, wait
 * for a text, tap a text that holds some words.
 */
public final class Screen {

    public static final String USER = "nguoichoi1", PASSWORD = "matkhau123";

    private Screen() {
    }

    /** The app with its server, logged in as USER (50,000 Xu), once no dialog is up (the login's spinner gone). */
    public static App login() throws Exception {
        return login(new App());
    }

    public static App login(App app) {
        // Registers the credentials on the server first, so the login sent afterwards finds the
        // account.
        app.server.accounts.put(USER, PASSWORD);
        Lobby.of(app.server).botsInvite = false; // its dialogs stay uncovered by a stand-in's invitation
        app.login(USER, PASSWORD);
        // Returning only after noDialog means the caller's first tap reaches the lobby, not the
        // login's spinner.
        noDialog(app);
        return app;
    }

    /** Runs frames until no dialog is up (the login's spinner gone): what a tap then meets is the screen's. */
    public static void noDialog(App app) {
        assertTrue("a dialog stays: " + app.device.shown(), app.device.until(() -> {
            // Any Window on the overlay stage counts as a dialog; the check passes once none is
            // left.
            for (Actor a : app.main().overlayStage.getActors()) if (a instanceof Window) return false;
            return true;
        }, 5));
    }

    /** The first visible actor whose text holds these words, or null. */
    public static Device.Shown holding(Device device, String words) {
        // Actors without text are skipped, so contains never meets null.
        return device.shown().stream().filter(s -> s.text() != null && s.text().contains(words)).findFirst().orElse(null);
    }

    /** Runs frames until a text holding these words shows and its dialog has grown in; fails with what shows. */
    public static void waitFor(Device device, String words) {
        assertTrue(words + " not shown: " + device.shown(), device.until(() -> holding(device, words) != null, 5));
        // The extra frames let the dialog finish growing in, so a tap right after lands on its
        // settled buttons.
        device.run(0.6);
    }

    /** Closes the notice with "ĐỒNG Ý" (or confirms) and lets it shrink away. */
    public static void ok(Device device) {
        device.tap("ĐỒNG Ý");
        // The frames after the tap let the notice shrink away before the next step looks at the
        // screen.
        device.run(0.8);
    }

    public static void tapHolding(Device device, String words) {
        Device.Shown s = holding(device, words);
        // Failing here prints what is shown, instead of a null tap further on.
        assertNotNull(words + " not shown: " + device.shown(), s);
        device.tap(s);
    }
}
