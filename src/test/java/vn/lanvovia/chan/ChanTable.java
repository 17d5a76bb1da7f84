/*
 * Test helper for Chắn: the user seated at a stand-ins' table and choosing the nọc, a fixed deal, taps on the long
 * cards of the hand and on the nọc piles, and what the table shows.
 */
package vn.lanvovia.chan;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;

import host.App;
import host.Device;
import host.Tables;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Chan;
import server.Table;
import vn.lanvovia.Display;
import vn.lanvovia.actor.BaseTableActor;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card2;

final class ChanTable {

    /**
     * The login every Chắn test plays as; server seats and result texts are matched against it.
     */
    static final String USER = "chanuser";

    private ChanTable() {
    }

    static Chan chan(App app) {
        // Game 9 on the test server, cast to Chan; the cast throws if it is another game.
        return (Chan) app.server.games.get(9);
    }

    static CardTableScreen screen(App app) {
        // Whatever game screen is open, cast to CardTableScreen; the cast throws if it is of
        // another type.
        return (CardTableScreen) app.main().gameScreen;
    }

    /**
     * Logs in and sits at a stand-ins' table of this many seats, where the round starts at once and the user chooses the
     * nọc; closes the "Mời bạn chọn nọc làm cái!" notice once the deal animation has laid the piles.
     */
    static Table seat(App app, int seats) {
        app.login(USER);
        chan(app).nextChooser = USER;
        Chan.botMs = 300;
        Table table;
        if (seats == 4) {
            // Four seats use the plain join; any other count opens the game list and picks the row
            // whose height is 2 and width is 1.
            table = Tables.join(app, 9);
        } else {
            Tables.openGame(app, 9);
            table = Tables.joinRow(app, row -> row.height == 2 && row.width == 1);
        }
        Device device = app.device;
        assertTrue(device.until(() -> device.find("Mời bạn chọn nọc làm cái!") != null, 8));
        // Half a second for the notice to finish opening before its button is tapped.
        device.run(0.5);
        device.tap("ĐỒNG Ý");
        // The notice must be gone before the piles can be tapped.
        assertTrue(device.until(() -> device.find("ĐỒNG Ý") == null, 3));
        return table;
    }

    /** The nọc piles a user may choose, as shown: slot 0 (the middle), then slots 6 to 10. */
    static List<Device.Shown> piles(Device device) {
        // Shown Groups drawn with the chanbaiup image, in the order shown() lists them.
        return device.shown().stream().filter(s -> "Group".equals(s.type()) && "chanbaiup".equals(s.image())).toList();
    }

    /** Taps one of the piles (index in piles()) and waits for the deal. */
    static void choose(App app, int pile) {
        Device.Shown p = piles(app.device).get(pile);
        app.device.tap(p);
        // The deal shows in the message box; once it closes, the hand is laid.
        assertTrue(app.device.until(() -> screen(app).messageBox == null, 5));
        app.device.run(0.3);
    }

    /**
     * The next round deals these cards, as Chan deals after the choice of slot: the user (who chooses) gets `mine` less
     * its last card, which goes first in the nọc as the cái card, the players after it fill up from cards of the kinds
     * neither `mine` nor `noc` use (so they never eat what the user plays or the nọc's first cards); the nọc starts with
     * `noc`.
     */
    static void deal(App app, int slot, int players, int[] mine, int... noc) {
        // A kind is a block of four codes (c / 4); every kind used by mine or noc is kept away
        // from the other players.
        List<Integer> kinds = new ArrayList<>();
        for (int c : mine) kinds.add(c / 4);
        for (int c : noc) kinds.add(c / 4);
        List<Integer> others = new ArrayList<>(), rest = new ArrayList<>();
        // Codes of used kinds go to rest, which ends up in the nọc after noc; the others feed the
        // other players' piles first.
        for (int c = 0; c < 100; c++) {
            if (contains(mine, c) || contains(noc, c)) continue;
            (kinds.contains(c / 4) ? rest : others).add(c);
        }
        int[] deck = new int[100];
        Arrays.fill(deck, -1);
        boolean[] dealt = new boolean[5];
        for (int i = 0; i < players; i++) {
            // Piles start at slot mod 5 and wrap: slot 6 with 3 players fills piles 1, 2 and 3,
            // each one 19 cards from pile * 19.
            int pile = (slot % 5 + i) % 5;
            dealt[pile] = true;
            // mine needs at least 20 cards: mine[0..18] fill the chooser's pile and mine[19] goes
            // to the nọc.
            for (int k = 0; k < 19; k++) deck[pile * 19 + k] = i == 0 ? mine[k] : others.remove(0);
        }
        List<Integer> stock = new ArrayList<>();
        stock.add(mine[19]);
        for (int c : noc) stock.add(c);
        stock.addAll(rest);
        stock.addAll(others);
        // Every index still -1 (the piles nobody got, and 95..99) fills from the stock in order:
        // mine[19], then noc, rest and others; pile 0 sits at 0..18, so the nọc starts with the
        // cái card.
        for (int k = 0; k < 100; k++) if (deck[k] < 0) deck[k] = stock.remove(0);
        chan(app).nextDeck = deck;
    }

    private static boolean contains(int[] cards, int c) {
        return Arrays.stream(cards).anyMatch(x -> x == c);
    }

    /** Taps a long card of the user's hand where it shows (its top left, the next card covers its right). */
    static void tapCard(App app, int code) {
        Card2 card = null;
        for (int i = 0; i < screen(app).seats[0].handGroup.size(); i++) {
            if (screen(app).seats[0].handGroup.getCard(i).getValue() == code) card = screen(app).seats[0].handGroup.getCard(i);
        }
        // With no match the error lists the hand; if a code matched twice, the last match was
        // kept.
        if (card == null) throw new AssertionError(code + " not in the hand " + Arrays.toString(hand(app)));
        // The point, 8 px in and at 90% of the height, is converted from the card's local
        // coordinates through the stage to screen coordinates.
        Vector2 p = card.getStage().stageToScreenCoordinates(card.localToStageCoordinates(new Vector2(8, card.getHeight() * 0.9f)));
        app.device.tap(p.x, p.y);
        app.device.run(0.2);
    }

    /** Holds a finger on an actor shown with this text (from its left edge), runs `whileHeld`, then lifts it. */
    static void hold(Device device, String text, Runnable whileHeld) {
        Device.Shown s = device.find(text);
        // 10 px in from the left edge, at half the height.
        float x = s.x() + 10, y = s.y() + s.h() / 2f;
        device.touch(MotionEvent.ACTION_DOWN, x, y);
        // 0.2 s after the press, so the hold has registered before whileHeld checks the screen.
        device.run(0.2);
        whileHeld.run();
        device.touch(MotionEvent.ACTION_UP, x, y);
        device.run(0.2);
    }

    /** Of the sounds played, the combinations' voices (PokerTable.getActionButton 1 to 37), in order. */
    static List<String> voices(List<String> played) {
        List<String> voices = new ArrayList<>();
        // Only meaningful after recordSounds, whose proxies answer toString with the file name, so
        // these strings match the recorded names.
        for (int id = 1; id <= 37; id++) voices.add(String.valueOf(PokerTable.getInstance().getActionButton(id)));
        return played.stream().filter(voices::contains).toList();
    }

    /** Has the table's sounds (PokerTable's) note, in order, the file each one plays (their toString is the file). */
    static List<String> recordSounds(App app) throws Exception {
        // Copy-on-write, so the test can read the list while plays are being added.
        List<String> played = new CopyOnWriteArrayList<>();
        AssetManager assets = ((Display) app.device.app.getApplicationListener()).uiAssets;
        for (Field f : PokerTable.class.getFields()) {
            // Skips fields that are not Sounds and sounds not loaded.
            if (f.getType() != Sound.class || f.get(PokerTable.getInstance()) == null) continue;
            Sound sound = (Sound) f.get(PokerTable.getInstance());
            // The file name is looked up through the UI asset manager before the field is
            // replaced.
            String file = String.valueOf(assets.getAssetFileName(sound));
            // Each proxy records play by name, answers toString with the name, and forwards every
            // call except toString to the real sound.
            f.set(PokerTable.getInstance(), Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (p, m, a) -> {
                String name = file.substring(file.lastIndexOf('/') + 1);
                if (m.getName().equals("play")) played.add(name);
                return m.getName().equals("toString") ? name : m.invoke(sound, a);
            }));
        }
        return played;
    }

    /** The user's eaten cards (the main row). */
    static int[] mainCards(App app) {
        // Seat 0 is cast to BaseTableActor for its mainCards row.
        return ((BaseTableActor) screen(app).seats[0]).mainCards.getValues();
    }

    static int[] hand(App app) {
        return screen(app).seats[0].handGroup.getValues();
    }

    /** The cards on a seat's pile (what it played or drew), 0 the user's. */
    static int[] pile(App app, int seat) {
        return screen(app).cardGroups[seat].getValues();
    }
}
