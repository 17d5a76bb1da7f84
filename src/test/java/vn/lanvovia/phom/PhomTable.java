/*
 * Test fixture that starts the app with its server, stacks the Phỏm deck and seats the user at
 * table 0 with two opponents, then reads and drives the table screen. Card reads go through the
 * seats' SlotGrid, button states through MyButton's image alpha, and every wait uses Device.until
 * with a limit, so a stuck round fails showing what was enabled. untilMeldTurn combines these into
 * the user's first four turns; close shuts the app, so tests hold it in try-with-resources.
 */
package vn.lanvovia.phom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.Tables;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import server.GameServer;
import server.Lobby;
import server.Phom;
import server.Table;
import vn.lanvovia.game.table.PhomTableScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;

/** The user at a Phỏm table with two stand-in opponents (Mai, the owner, then Nam, then the user), a deck stacked. */
final class PhomTable implements AutoCloseable {

    static final String USER = "phomuser";
    final App app;
    final Device device;
    final Phom phom;
    final Table table;

    /** Deals the deck's cards first, in dealing order (the first player's 10, 9 for each next one, then the stock). */
    PhomTable(String first, String... deck) throws IOException {
        app = new App();
        device = app.device;
        // The first game the server runs is taken as Phỏm.
        phom = (Phom) app.server.games.get(0);
        // Set, like first and stacked, before the login and join, so the round the join leads to
        // sees them.
        phom.thinkMs = 150;
        phom.first = first;
        // The named deck goes in dealing order, parsed by the same card() as the rules tests.
        phom.stacked.addAll(Arrays.stream(PhomRulesTest.cards(deck)).boxed().toList());
        app.login(USER);
        table = Tables.join(app, 0);
        Lobby.of(app.server).botsReady = false; // one round a test: the stand-ins wait after it
    }

    PhomTableScreen screen() {
        // The cast fails if the table's game screen is not the Phỏm one.
        return (PhomTableScreen) Tables.screens(device).gameScreen;
    }

    /** The cards of the user's hand, in the order the screen shows them. */
    int[] hand() {
        return cards(0);
    }

    /** The cards a seat's hand shows (52: face down). */
    int[] cards(int seat) {
        SlotGrid grid = screen().seats[seat].cardGroup;
        // Reads slots 0 up to getSelectedCount; each slot's index is the card's int, or 52 for a
        // face-down card.
        return IntStream.range(0, grid.getSelectedCount()).map(i -> grid.getSlot(i).getIndex()).toArray();
    }

    int[] raised() {
        SlotGrid grid = screen().seats[0].cardGroup;
        // Same walk over the user's hand, keeping only slots whose raised flag is set.
        return IntStream.range(0, grid.getSelectedCount()).filter(i -> grid.getSlot(i).raised).map(i -> grid.getSlot(i).getIndex()).toArray();
    }

    void tapCard(String name) {
        int card = PhomRulesTest.card(name);
        // findSlot gives null when the card is not in the hand, caught by the assert with the hand
        // printed.
        Card slot = screen().seats[0].cardGroup.findSlot(card);
        assertNotNull(name + " not in the hand " + Arrays.toString(hand()), slot);
        device.run(0.1); // a drawn card's flight starts on the next frame
        device.until(() -> slot.getScaleX() == 1 && !slot.hasActions(), 3); // dealt or drawn: in its place
        Tables.tap(device, slot);
    }

    MyButton button(String text) {
        Device.Shown shown = device.find(text);
        assertNotNull(text + " not shown", shown);
        return (MyButton) shown.actor();
    }

    /** A button shows enabled in full colour, disabled faded. */
    boolean enabled(String text) {
        // Exactly 1 alpha counts as enabled; any faded value counts as disabled.
        return button(text).image.getColor().a == 1f;
    }

    /** Whether a picture of the atlas (by its region's name) shows, with or without a listener. */
    boolean shows(String picture) {
        // Follows Image, TextureRegionDrawable and AtlasRegion in turn, so only atlas pictures
        // match, compared by region name.
        return Tables.find(device, a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof AtlasRegion
                && picture.equals(((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name)) != null;
    }

    void tap(String text) {
        device.tap(text);
    }

    /** Waits until the user's turn with these buttons enabled (the others disabled). */
    void untilButtons(String... enabled) {
        List<String> want = List.of(enabled);
        List<String> all = List.of("Xếp bài", "Bốc bài", "Ăn bài", "Hạ phỏm", "Đánh bài");
        // Passes only when all five buttons are shown and each one's enabled state matches whether
        // it is listed; a missing button keeps the wait going.
        boolean ok = device.until(() -> all.stream().allMatch(b -> device.find(b) != null && enabled(b) == want.contains(b)), 10);
        // On timeout the message lists the buttons that were enabled.
        assertTrue("buttons " + want + ", enabled: " + all.stream().filter(b -> device.find(b) != null && enabled(b)).toList(), ok);
    }

    /** Plays the user's four turns, each drawing and discarding the card drawn, up to the last turn: laying down. */
    void untilMeldTurn() {
        for (int turn = 0; turn < 4; turn++) {
            untilButtons("Xếp bài", "Bốc bài");
            int[] before = hand();
            tap("Bốc bài");
            assertTrue(device.until(() -> hand().length == 10, 3));
            // The drawn card is the one in the 10-card hand that was not among the 9 before the
            // draw.
            int drawn = Arrays.stream(hand()).filter(c -> Arrays.stream(before).noneMatch(b -> b == c)).findFirst().orElseThrow();
            tapCard(PhomRulesTest.name(drawn));
            tap("Đánh bài");
            assertTrue(device.until(() -> hand().length == 9, 3));
        }
        // After four such turns the user's next turn offers laying down in place of drawing.
        untilButtons("Xếp bài", "Hạ phỏm");
    }

    List<GameServer.Frame> received(int opcode) {
        // The frames the server received with this opcode, in order.
        return app.server.received(opcode);
    }

    @Override
    public void close() throws IOException {
        app.close();
    }
}
