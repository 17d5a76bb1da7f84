/*
 * What the betting games' tests share: a logged-in user, the way to a table of a game (through the buy-in dialog at
 * Poker, Xì tố and Liêng), the table scene and what a user taps on it: buttons by their text, cards, the raise slider.
 */
package vn.lanvovia.betting;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.App;
import host.Device;
import host.Tables;
import server.Lobby;
import server.Table;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.utils.MyButton;

final class Bets {

    static final String USER = "player1";

    private Bets() {
    }

    /** Logs in through the login panel; one round a test (the next would start 3 s after a result). */
    static void login(App app) {
        // 60 s is longer than any wait in these tests, the longest of which is 10 s.
        Lobby.of(app.server).nextRoundMs = 60000;
        app.login(USER);
    }

    /**
     * From the lobby to the first table of this game with that many seats where stand-ins wait: taps the game's tile and
     * the table's row, and at Poker, Xì tố and Liêng the buy-in dialog's "Rút ..." (its whole range's top); waits until
     * the table shows the user seated and the round begun (dealt; at Ba Cây, its bets open). Returns the server's table.
     */
    static Table join(App app, int gameType, int seats) {
        // Leaves the auto-rebuy box as it starts.
        return join(app, gameType, seats, true);
    }

    /** As join, the buy-in dialog's "Tự động rút $ khi hết" box left ticked (as it starts) or unticked first. */
    static Table join(App app, int gameType, int seats, boolean autoRebuy) {
        Device device = app.device;
        Tables.openGame(app, gameType);
        MainScreen screens = Tables.screens(device);
        // Picks the row whose height equals the seat count and whose width is between 1 and seats
        // − 1.
        LayoutStats row = Tables.tapRow(device, r -> r.width > 0 && r.width < r.height && r.height == seats);
        // Game 4 is the one BaCayTest joins, and it has no buy-in dialog.
        if (gameType != 4) {
            assertTrue("no buy-in dialog", device.until(() -> shown(app, "Rút ") != null, 5));
            device.run(1); // the dialog grows to its size
            // The first CheckBox inside the shop panel is the auto-rebuy box, and one tap unticks
            // it.
            if (!autoRebuy) Tables.tap(device, Tables.find(device, a -> a instanceof CheckBox && a.isDescendantOf(screens.shopPanel)));
            // Matches by prefix, since the button's full text carries the amount.
            tap(app, "Rút ");
        }
        // All of the checks must hold together within 10 s. At game 4 the server must have
        // received an opcode 3 frame and the seat's alternate turn flag must be set; other games
        // wait for gameStarted.
        assertTrue("not seated: " + device.shown(), device.until(() -> screens.currentScene == screens.gameScreen
                && screens.gameScreen.seats[0].isTurnActive() && screens.loading.getStage() == null && (gameType == 4 ? app.server.received(3).size() > 0
                && screens.gameScreen.seats[0].isTurnFlagAlt() : screens.gameScreen.gameStarted), 10));
        device.run(0.5); // the scene's first frames (a tap on it before them is lost)
        // Maps the tapped lobby row back to the server's table.
        return Tables.table(app, row);
    }

    static BettingScreen screen(App app) {
        // Only for games whose game screen is a BettingScreen; otherwise the cast throws, which is
        // why BaCayTest uses table.
        return (BettingScreen) table(app);
    }

    static BaseTable table(App app) {
        return Tables.screens(app.device).gameScreen;
    }

    /** The first visible actor whose text starts so, or null. */
    static Device.Shown shown(App app, String text) {
        // A prefix match in the device's listing order, so the first match wins; actors with no
        // text are skipped.
        return app.device.shown().stream().filter(s -> s.text() != null && s.text().startsWith(text)).findFirst().orElse(null);
    }

    static void tap(App app, String text) {
        Device.Shown s = shown(app, text);
        assertNotNull("nothing shows " + text + ": " + app.device.shown(), s);
        app.device.tap(s);
    }

    /** Waits until it is the user's turn: the betting buttons act at once (their pre-select boxes are gone). */
    static boolean untilTurn(App app, double seconds) {
        BettingScreen screen = screen(app);
        boolean turn = app.device.until(() -> screen.button1.isVisible() && !screen.checkBox1.isVisible(), seconds);
        app.device.run(0.2); // the buttons' labels change on the next frames
        return turn;
    }

    /** Waits until the server has received this many frames with this opcode. */
    static boolean untilReceived(App app, int opcode, int count) {
        // The timeout is fixed at 3 s, whatever the count.
        return app.device.until(() -> app.server.received(opcode).size() >= count, 3);
    }

    /** Waits until a button starting so shows and can be tapped. */
    static boolean enabled(App app, String text, double seconds) {
        return app.device.until(() -> {
            Device.Shown s = shown(app, text);
            // An actor that is not a MyButton never counts as enabled.
            return s != null && s.actor() instanceof MyButton && !disabled((MyButton) s.actor());
        }, seconds);
    }

    static boolean disabled(MyButton button) {
        try {
            // Reads the button's private flag by reflection; if the field is missing, the test
            // fails with an AssertionError instead of passing.
            Field f = MyButton.class.getDeclaredField("isDisable");
            f.setAccessible(true);
            return f.getBoolean(button);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible labels inside this actor (a seat). */
    static List<String> texts(Actor actor) {
        List<String> texts = new ArrayList<>();
        // An invisible actor hides its whole subtree, even children that are themselves visible;
        // the texts come out depth-first.
        if (!actor.isVisible()) return texts;
        if (actor instanceof Label) texts.add(((Label) actor).getText().toString());
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) texts.addAll(texts(child));
        }
        return texts;
    }

    /** The pictures of the cards that show inside this actor (a seat), as the screen lists them: "Q♠", "face down" ... */
    static List<String> cards(App app, Actor actor) {
        // Stream.toList gives an unmodifiable list in the device's listing order.
        return app.device.shown().stream().filter(s -> s.actor() instanceof Card && s.actor().isDescendantOf(actor)).map(Device.Shown::image).toList();
    }

    /** The raise slider while it shows, or null. */
    static Slider slider(App app) {
        // Null when no Slider is found.
        Actor found = Tables.find(app.device, a -> a instanceof Slider);
        return (Slider) found;
    }

    /** A tap on the slider at this share of its length from its low end. */
    static void slide(App app, float share) {
        Slider slider = slider(app);
        assertNotNull("no slider", slider);
        // The tap goes at mid-width and at share × height, clamped to [1, height − 1], so the
        // slider is treated as vertical. Example: height 200 with share 1 taps at y 199, and share
        // 0 at y 1.
        com.badlogic.gdx.math.Vector2 at = slider.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(slider.getWidth() / 2,
                Math.max(1, Math.min(slider.getHeight() - 1, slider.getHeight() * share))));
        // The stage point is turned into screen coordinates before the device taps it.
        at = slider.getStage().stageToScreenCoordinates(at);
        app.device.tap(at.x, at.y);
    }
}
