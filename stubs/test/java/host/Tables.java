/*
 * Part of the phone stand-in for tests: from the lobby to a table through the app's own screens, as a user goes: the
 * game's tile in the lobby (op 8, then the table list), a table row (op 3), until the table scene shows the user
 * seated. Call it once logged in (App.login). Also finds and taps actors the Device's list leaves out (the game
 * tiles and table rows inside their scroll panes).
 */
package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.function.Predicate;

import server.Lobby;
import server.Table;
import vn.lanvovia.Display;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.screen.ScreenState;

public final class Tables {

    /** The lobby tile of each game type (index = game type; Xì dách, 7, has none). */
    public static final String[] TILES = {"phom", "tlmn", "xito", "maubinh", "bacay", "lieng", "xam", null, "poker", "chan"};

    private Tables() {
    }

    public static MainScreen screens(Device device) {
        return ((Display) device.app.getApplicationListener()).screens;
    }

    /** Taps the game's tile in the lobby and waits for the table list of its first tier. */
    public static void openGame(App app, int gameType) {
        Device device = app.device;
        tap(device, find(device, a -> TILES[gameType].equals(a.getName())));
        assertTrue("no table list", device.until(() -> screens(device).state == ScreenState.ROOM
                && !roomRows(device).isEmpty() && screens(device).loading.getStage() == null, 10));
    }

    /**
     * From the lobby to a table of this game type where stand-in opponents wait (ready, their owner starts the round
     * once the user is ready; the games with no Start button start at once): returns the server's table.
     */
    public static Table join(App app, int gameType) {
        openGame(app, gameType);
        return joinRow(app, row -> row.width > 0 && row.width < row.height);
    }

    /** From the lobby to an empty table of this game type: the user owns it (starts, invites, kicks, locks). */
    public static Table joinEmpty(App app, int gameType) {
        openGame(app, gameType);
        return joinRow(app, row -> row.width == 0);
    }

    /** Taps the first row of the table list that matches and waits until the table scene shows the user seated. */
    public static Table joinRow(App app, Predicate<LayoutStats> which) {
        Device device = app.device;
        MainScreen screens = screens(device);
        LayoutStats row = roomRows(device).stream().filter(which).findFirst().orElse(null);
        assertNotNull("no such table in " + roomRows(device), row);
        tap(device, find(device, a -> String.valueOf(screens.game.roomInfo.indexOf(row)).equals(a.getName())
                && a.getStage() == screens.roomScreen));
        Table table = Lobby.of(app.server).tables.stream().filter(t -> t.id == row.x).findFirst().orElseThrow();
        assertTrue("not seated at table " + row.x, device.until(() -> screens.gameScreen != null
                && screens.currentScene == screens.gameScreen && screens.gameScreen.seats[0].isTurnActive()
                && screens.loading.getStage() == null, 10));
        return table;
    }

    static java.util.List<LayoutStats> roomRows(Device device) {
        return screens(device).game.roomInfo;
    }

    /** The first visible label showing this text anywhere on the screen (in scroll panes too), or null. */
    public static Actor label(Device device, String text) {
        return find(device, a -> a instanceof Label && text.contentEquals(((Label) a).getText()));
    }

    /** The first visible actor on any stage the app renders that matches, or null. */
    public static Actor find(Device device, Predicate<Actor> which) {
        for (Stage stage : device.stages()) {
            Actor found = find(stage.getRoot(), which);
            if (found != null) return found;
        }
        return null;
    }

    private static Actor find(Actor actor, Predicate<Actor> which) {
        if (!actor.isVisible()) return null;
        if (which.test(actor)) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the middle of the actor, where it shows on the screen. */
    public static void tap(Device device, Actor actor) {
        assertNotNull("nothing to tap", actor);
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        middle = actor.getStage().stageToScreenCoordinates(middle);
        device.tap(middle.x, middle.y);
    }
}
