/*
 * Part of the phone stand-in for tests: from the lobby to a table through the app's own screens, as a user goes: the
 * game's tile in the lobby (op 8, then the table list), a table row (op 3), until the table scene shows the user
 * seated. Call it once logged in (App.login). Also finds and taps actors the Device's list leaves out (the game
 * tiles and table rows inside their scroll panes).
 */
package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.IOException;
import java.util.function.Predicate;

import server.Lobby;
import server.Table;
import vn.lanvovia.Display;
import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.poker.PokerTable;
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

    /** Taps the game's tile in the lobby and waits for its first tier's tables. */
    public static void openGame(App app, int gameType) {
        Device device = app.device;
        tapTile(device, gameType);
        device.run(0.2);
        assertTrue("no table list: " + screens(device).state + " " + app.server.received.stream().map(f -> f.opcode()).toList()
                + " rows " + roomRows(device).size() + " " + device.shown(), device.until(() -> screens(device).state == ScreenState.ROOM
                && !roomRows(device).isEmpty() && screens(device).loading.getStage() == null, 10));
    }

    /** Taps the game's tile in the lobby, swiping the row of tiles to it first. */
    public static void tapTile(Device device, int gameType) {
        Actor tile = find(device, a -> TILES[gameType].equals(a.getName()));
        assertNotNull("no tile " + TILES[gameType], tile);
        for (int i = 0; i < 5 && middle(tile).x > Device.WIDTH - 60; i++) swipe(device, Device.WIDTH - 100, middle(tile).y, 100, middle(tile).y);
        for (int i = 0; i < 5 && middle(tile).x < 60; i++) swipe(device, 100, middle(tile).y, Device.WIDTH - 100, middle(tile).y);
        tap(device, tile);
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

    /**
     * A stand-in owner of a table of this game type where others wait invites the user (in the lobby or the table
     * list); the user accepts the invitation's confirm (op 35) and is seated: the way to Xì dách, which has no tile.
     */
    public static Table joinByInvitation(App app, int gameType) throws IOException {
        Device device = app.device;
        MainScreen screens = screens(device);
        Lobby lobby = Lobby.of(app.server);
        Table table = lobby.tablesOf(gameType).stream().filter(t -> !t.seats.isEmpty() && t.seats.size() < t.maxPlayers)
                .findFirst().orElseThrow();
        lobby.invite(table, table.owner, lobby.session(PokerTable.getInstance().dealer.username));
        assertTrue("no invitation", device.until(() -> screens.confirmDialog.isOpen && screens.confirmDialog.getStage() != null, 5));
        device.run(0.5);
        device.tap("ĐỒNG Ý");
        untilSeated(device);
        return table;
    }

    /** Taps the first row of the table list that matches and waits until the table scene shows the user seated. */
    public static Table joinRow(App app, Predicate<LayoutStats> which) {
        Device device = app.device;
        MainScreen screens = screens(device);
        LayoutStats row = tapRow(device, which);
        if (Lobby.buyIn(screens.game.gameType)) { // Poker, Xì tố, Liêng: the buy-in dialog first; its button brings the most
            device.until(() -> screens.shopPanel.isOpen || screens.currentScene == screens.gameScreen, 3);
            device.run(0.6);
            if (screens.shopPanel.isOpen) tap(device, device.shown().stream().filter(s -> s.type().equals("WithdrawButton"))
                    .findFirst().orElseThrow().actor());
        }
        untilSeated(device);
        return table(app, row);
    }

    /** The server's table of a row of the table list (the row's x is its id). */
    public static Table table(App app, LayoutStats row) {
        return Lobby.of(app.server).tables.stream().filter(t -> t.id == row.x).findFirst().orElseThrow();
    }

    /** Taps the first row of the table list that matches (as the client holds it: x id, width players, height
     * seats, columns stake, rows need); returns it. */
    public static LayoutStats tapRow(Device device, Predicate<LayoutStats> which) {
        MainScreen screens = screens(device);
        LayoutStats row = roomRows(device).stream().filter(which).findFirst().orElse(null);
        assertNotNull("no such table in " + roomRows(device), row);
        tap(device, find(device, a -> String.valueOf(screens.game.roomInfo.indexOf(row)).equals(a.getName())
                && a.getStage() == screens.roomScreen));
        return row;
    }

    /** Runs frames until the waiting overlay (shown while a request is out) has gone, so taps reach the screen again. */
    public static void settle(Device device) {
        assertTrue("still waiting", device.until(() -> screens(device).loading.getStage() == null, 5));
    }

    public static void untilSeated(Device device) {
        MainScreen screens = screens(device);
        device.run(0.2); // the waiting overlay the tap posted shows first
        assertTrue("not seated: " + device.shown(), device.until(() -> screens.gameScreen != null
                && screens.currentScene == screens.gameScreen && screens.gameScreen.seats[0].isTurnActive()
                && screens.loading.getStage() == null, 10));
        device.run(1); // the seats settle (a tap at once can miss a seat's buttons)
    }

    static java.util.List<LayoutStats> roomRows(Device device) {
        return screens(device).game.roomInfo;
    }

    /** Taps the avatar of the player of this name at the table (the owner gets its menu: "Đuổi", "Thông tin"). */
    public static void tapAvatar(Device device, String name) {
        Actor seat = label(device, name).getParent();
        tap(device, find(device, a -> a.getParent() == seat && a.getListeners().size > 0
                && a.getListeners().first().getClass().getSimpleName().equals("ScreenClickListener")));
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
        device.until(() -> device.free(actor), 3);
        Vector2 middle = middle(actor);
        device.tap(middle.x, middle.y);
    }

    /** The middle of the actor in screen pixels (origin top left). */
    public static Vector2 middle(Actor actor) {
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(middle);
    }

    /** A finger put down, moved in steps and lifted, as a swipe on the phone's screen; then the scroll settles. */
    public static void swipe(Device device, float fromX, float fromY, float toX, float toY) {
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float k = Math.min(i, steps) / (float) steps;
            device.touch(action, fromX + (toX - fromX) * k, fromY + (toY - fromY) * k);
            device.frame();
        }
        device.run(1.5);
    }
}
