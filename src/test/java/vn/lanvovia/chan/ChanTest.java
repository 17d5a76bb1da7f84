package vn.lanvovia.chan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;

import server.Chan;
import server.GameServer;
import server.Table;
import vn.lanvovia.actor.BaseTableActor;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.table.Card2;
import vn.lanvovia.utils.MyButton;

/** Chắn at the table (CardTableScreen at 4 seats, RaiseTable at 2), each job through the table's own buttons. */
public class ChanTest extends OnDevice {

    static final String USER = ChanTable.USER;

    /** Nine chắn (values 2 to 4), a 5 to eat into a tenth and a 6 (the cái card) to play first: no red card. */
    static final int[] NEAR_WIN = {4, 5, 8, 9, 12, 13, 16, 17, 20, 21, 24, 25, 28, 29, 32, 33, 36, 37, 40, 60};

    @Test
    public void choosingTheNocPileDealsTheHand() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // Slot 8 with 2 players fills piles 3 and 4; the nọc starts 60, 41.
            ChanTable.deal(app, 8, 2, NEAR_WIN, 41);
            ChanTable.seat(app, 2);
            List<Device.Shown> piles = ChanTable.piles(device);
            assertEquals(6, piles.size()); // the middle pile and the five merged ones, slots 0 and 6..10
            // piles() lists slot 0 and then 6..10, so index 3 is slot 8, the byte the -75 frame
            // must carry.
            Device.Shown pile = piles.get(3);
            device.tap(pile);
            assertTrue(device.until(() -> Tables.find(device, a -> a instanceof Card2 && ((Card2) a).getValue() == 60
                    && a.getParent().getParent() == ChanTable.screen(app).messageBox) != null, 3)); // the cái card on the pile
            assertEquals(8, app.server.received(-75).get(0).payload()[0]);
            assertTrue(device.until(() -> ChanTable.screen(app).messageBox == null, 3));
            device.run(0.3);

            int[] hand = ChanTable.hand(app);
            // Sorted so the comparison ignores the order the hand lays its cards in.
            Arrays.sort(hand);
            assertArrayEquals(NEAR_WIN, hand);
            assertNotNull(Tables.label(device, "23")); // the nọc: a pile of 19 and the 5 over, less the cái
            assertNotNull(Tables.label(device, "200 Xu")); // each player's stake in the 2-seat table's pot
            CardTableScreen screen = ChanTable.screen(app);
            assertTrue(on(screen.playButton)); // the dealer, with 20 cards, plays first
            assertFalse(on(screen.eatButton) || on(screen.drawButton) || on(screen.downButton) || on(screen.chiuButton));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void drawingAfterTheStandInsFirstCard() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            app.login(USER);
            Chan.botMs = 300;
            Tables.openGame(app, 9);
            Table table = Tables.joinRow(app, row -> row.height == 2 && row.width == 1); // the stand-in owns it: chooses, plays first
            // Waits for the notice that names the table owner as the chooser.
            assertTrue(device.until(() -> device.find("Chờ " + table.owner + " chọn nọc.") != null, 8));
            device.run(0.5);
            device.tap("ĐỒNG Ý");
            CardTableScreen screen = ChanTable.screen(app);
            assertTrue(device.until(() -> ChanTable.pile(app, 1).length == 1, 10)); // its first card, on its pile
            assertTrue(on(screen.drawButton) && on(screen.eatButton));
            // The draw puts one card on the user's pile and sends exactly one frame with code 5.
            device.tap("bocbai1");
            assertTrue(device.until(() -> ChanTable.pile(app, 0).length == 1, 3));
            assertEquals(1, app.server.received(5).size());
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void aTwoSeatRoundDrawnToTheEndOfTheNoc() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // slot 6: the user's pile NEAR_WIN, the stand-in's four each of 0-3, 44-47, 48-51, 52-55 and 56 57 58; the nọc
            // (pile 0 and the 5 over) the cái 60, the user's kinds and 95-99: the stand-in eats nothing, nor does the user;
            // its 59 in a pile left over
            int[] his = IntStream.range(0, 59).filter(c -> c < 4 || c >= 44).toArray();
            // Every code outside NEAR_WIN, his and 59, in ascending order.
            List<Integer> rest = IntStream.range(0, 100).filter(c -> c != 59 && IntStream.concat(Arrays.stream(NEAR_WIN), Arrays.stream(his))
                    .noneMatch(x -> x == c)).boxed().collect(Collectors.toList());
            // Index 0 is the cái card 60, 19..37 hold NEAR_WIN (pile 1, the one slot 6 fills),
            // 38..56 hold his, 94 holds the 59, and every other index takes the next of rest.
            ChanTable.chan(app).nextDeck = IntStream.range(0, 100).map(k -> k == 0 ? 60 : k >= 19 && k < 38 ? NEAR_WIN[k - 19]
                    : k >= 38 && k < 57 ? his[k - 38] : k == 94 ? 59 : rest.remove(0)).toArray();
            Table table = ChanTable.seat(app, 2);
            ChanTable.choose(app, 1);
            CardTableScreen screen = ChanTable.screen(app);
            play(app, 60);
            // the user draws each card of its turn and passes it down, each one shown on its pile, until the nọc is out
            String drawn = "Hoà cả làng\n" + table.seats.get(0).name + ": 0 Xu\n" + USER + ": 0 Xu";
            int draws = 0;
            while (true) {
                assertTrue(device.until(() -> on(screen.drawButton), 5));
                device.tap("bocbai1");
                // Either Dưới comes on for another turn, or the no-winner result shows once the
                // nọc is out.
                assertTrue("draw " + (draws + 1), device.until(() -> on(screen.downButton) || result(device, drawn), 3));
                if (result(device, drawn)) break;
                // The pile holds 60 plus every card drawn so far: 2 after the first draw, then one
                // more each turn.
                assertEquals(2 + draws++, ChanTable.pile(app, 0).length);
                device.tap("Dưới");
                assertTrue(device.until(() -> !on(screen.downButton), 3));
            }
            assertEquals(11, draws); // of the 23 cards the stand-in draws the first and the last
            assertTrue(device.until(() -> Tables.label(device, "49,9K Xu") != null, 2)); // the stake in the pot, nothing paid
            // 50000 less the 100 stake.
            assertEquals(49900, table.seat(USER).money);
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void drawEatChiuPassAndPlay() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // three 2s of type 0 (4 5 6) for a chíu, an 8 to eat a 9, six chắn, and 40 52 64 80 to play
            int[] mine = {4, 5, 6, 8, 16, 17, 20, 21, 24, 25, 28, 29, 32, 33, 36, 37, 52, 64, 80, 40};
            // the stand-ins draw and pass 18 and 7 (the fourth 2), 22 and 26, 30 and 34; the user draws 9 and 38
            ChanTable.deal(app, 6, 3, mine, 18, 7, 22, 26, 9, 30, 34, 38);
            ChanTable.seat(app, 4);
            ChanTable.choose(app, 1);
            CardTableScreen screen = ChanTable.screen(app);

            // Playing with no card selected only shows a notice; no frame with code 4 is sent.
            device.tap("Đánh");
            assertTrue(device.until(() -> Tables.label(device, "Bạn chưa chọn bài") != null, 2));
            assertEquals(0, app.server.received(4).size());
            play(app, 40);

            assertTrue(device.until(() -> on(screen.chiuButton), 5)); // 7 passed down, three of its kind in hand
            device.tap("Chíu");
            assertTrue(device.until(() -> ChanTable.mainCards(app).length == 4, 3));
            // A chíu frame's third byte is -1, whereas the eat below carries the hand card used
            // (8).
            assertEquals(-1, app.server.received(6).get(0).payload()[2]);
            assertArrayEquals(new int[] {4, 5, 6, 7}, sorted(ChanTable.mainCards(app)));
            assertTrue(device.until(() -> ((BaseTableActor) screen.seats[0]).message.isVisible()
                    && "Chíu".contentEquals(((BaseTableActor) screen.seats[0]).message.getText()), 2));
            play(app, 52);

            assertTrue(device.until(() -> on(screen.drawButton), 5));
            device.tap("bocbai1");
            // The drawn 9 lies on the user's pile after 40 and 52.
            assertTrue(device.until(() -> Arrays.equals(ChanTable.pile(app, 0), new int[] {40, 52, 9}), 3));
            assertTrue(on(screen.eatButton) && on(screen.downButton) && !on(screen.playButton));
            // 8 and 9 share the block c / 4 = 2, so eating the 9 with the 8 makes a chắn.
            ChanTable.tapCard(app, 8);
            device.tap("Ăn bài");
            // Six main cards: the four from the chíu plus 8 and 9.
            assertTrue(device.until(() -> ChanTable.mainCards(app).length == 6, 3));
            assertEquals(8, app.server.received(6).get(1).payload()[2]);
            assertArrayEquals(new int[] {40, 52}, ChanTable.pile(app, 0));
            play(app, 64);

            assertTrue(device.until(() -> on(screen.drawButton), 5));
            device.tap("bocbai1");
            assertTrue(device.until(() -> on(screen.downButton), 3));
            device.tap("Dưới");
            assertTrue(device.until(() -> !on(screen.downButton), 3));
            // One frame with code 48 for the single Dưới, and two with code 5 for the two draws.
            assertEquals(1, app.server.received(48).size());
            assertEquals(2, app.server.received(5).size());
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void theOwnerChangesTheRule() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            app.login(USER);
            Table table = Tables.joinEmpty(app, 9);
            assertNotNull(Tables.label(device, "TẬP SỰ"));
            device.run(1);
            device.tap("Đổi luật");
            assertTrue(device.until(() -> Tables.label(device, "NÂNG CAO") != null, 2));
            // Each tap flips table.kind between 0 and 1, and the label follows.
            assertEquals(1, table.kind);
            device.tap("Đổi luật");
            assertTrue(device.until(() -> Tables.label(device, "TẬP SỰ") != null, 2));
            assertEquals(0, table.kind);
            // One frame with code 68 per tap.
            assertEquals(2, app.server.received(68).size());
        }
    }

    @Test
    public void declaringTheWinWithTheDialog() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            ChanTable.deal(app, 6, 2, NEAR_WIN, 41);
            Table table = ChanTable.seat(app, 2);
            ChanTable.choose(app, 1);
            win(app);
            for (String row : List.of("Xuông", "Tôm", "Lèo", "Bạch định", "Tám đỏ", "Có chíu")) assertNotNull(row, device.find(row));
            assertNull(device.find("Tự động")); // Nâng cao (the 2-seat table's rule) declares by hand only

            device.tap("Tôm");
            // A tapped row shows up in the declaration, and Xoá takes it out again.
            assertTrue(device.until(() -> device.find("2 Tôm") != null && Tables.label(device, "Tôm") != null, 1));
            device.tap("Xoá");
            assertTrue(device.until(() -> device.find("2 Tôm") == null && device.find("Tôm") != null, 1));
            // The nọc group is visible only while the finger is held.
            ChanTable.hold(device, "Xem nọc", () -> assertTrue(ChanTable.screen(app).pileGroup.isVisible()));
            assertFalse(ChanTable.screen(app).pileGroup.isVisible());
            // 19 + 5 = 24 cards, less the cái card and one draw.
            assertEquals(24 - 2, ChanTable.screen(app).pileGroup.size()); // the nọc after the cái and a draw

            device.tap("Xướng Ù");
            // Declaring with nothing chosen asks for a kind first.
            assertTrue(device.until(() -> Tables.label(device, "Bạn hãy chọn kiểu ù!") != null, 1));
            device.tap("Xuông");
            device.tap("Bạch định");
            device.tap("Xướng Ù");
            assertTrue(device.until(() -> !app.server.received(-76).isEmpty(), 2));
            assertArrayEquals(new byte[] {1, 2, 1, 13}, app.server.received(-76).get(0).payload());
            // 1 + 3 points, the stake 100 each, and the pot (200) to a win of 3 points or more
            String bot = table.seats.get(0).name;
            assertTrue(device.until(() -> result(device, USER + " ù " + bot + " thắng 4 điểm\n" + bot + ": -400 Xu\n" + USER + ": 600 Xu"), 3));
            assertTrue(device.until(() -> Tables.label(device, "0 Xu") != null, 2));
            device.run(1); // the user is ready at once (Tự động sẵn sàng): the next round waits while the result shows
            assertTrue(result(device, USER + " ù " + bot + " thắng 4 điểm\n" + bot + ": -400 Xu\n" + USER + ": 600 Xu"));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void theResultOfAnAutomaticDeclaration() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            ChanTable.deal(app, 6, 3, NEAR_WIN, 64, 41);
            Table table = ChanTable.seat(app, 4);
            ChanTable.choose(app, 1);
            List<String> sounds = ChanTable.recordSounds(app);
            win(app);
            device.tap("Tự động");
            // An automatic declaration costs 10%, so the dialog asks before anything is sent.
            assertTrue(device.until(() -> Tables.label(device, "Tự động xướng ù, bạn sẽ bị thu 10% phế. Bạn có đồng ý không?") != null, 2));
            device.run(0.5); // the dialog opens animated
            device.tap("ĐỒNG Ý");
            // held: Bạch định (no red card, 3 points) and Thập thành (ten chắn, 4); Nam drew the card: pays 7 x 100, less 10%
            assertTrue(device.until(() -> result(device, USER + " ù Nam thắng 7 điểm\nMai: 0 Xu\nNam: -700 Xu\n" + USER + ": 630 Xu"), 3));
            // The automatic declaration sends a single 0 byte in place of the chosen kinds.
            assertArrayEquals(new byte[] {0}, app.server.received(-76).get(0).payload());
            assertTrue(device.until(() -> sounds.contains("thapthanh.mp3"), 4));
            assertEquals(List.of("bachdinh.mp3", "thapthanh.mp3"), ChanTable.voices(sounds)); // the declared combinations' voices
            assertTrue(device.until(() -> Tables.label(device, "50,6K Xu") != null, 2)); // the user's money, 50000 + 630
            assertEquals(50630, table.seat(USER).money);
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void theResultOfAStandInsWin() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // the user's pile (slot 6) NEAR_WIN, the stand-in's nine chắn (four kinds twice, 64 65) and a 68; the nọc 60 (the cái card), 69
            int[] his = {44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 64, 65, 68};
            // Every code outside NEAR_WIN, his and 69, in ascending order.
            List<Integer> rest = IntStream.range(0, 100).filter(c -> c != 69 && IntStream.concat(Arrays.stream(NEAR_WIN), Arrays.stream(his))
                    .noneMatch(x -> x == c)).boxed().collect(Collectors.toList());
            ChanTable.chan(app).nextDeck = IntStream.range(0, 100).map(k -> k == 0 ? 60 : k == 1 ? 69 : k >= 19 && k < 38 ? NEAR_WIN[k - 19]
                    : k >= 38 && k < 57 ? his[k - 38] : rest.remove(0)).toArray();
            Table table = ChanTable.seat(app, 2);
            ChanTable.choose(app, 1);
            play(app, 60);
            // the stand-in draws 69 and eats it: Bạch định, Thập thành, 4 Thiên khai: the user pays 11 x 100 (and 100 to the pot)
            assertTrue(device.until(() -> Tables.label(device, "48,8K Xu") != null, 10));
            device.run(2);
            assertNull(device.find("Chờ " + table.seats.get(0).name + " xướng ù")); // the wait for its declaration came before the result
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void aRefusedEatAndAFalseDeclaration() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            ChanTable.deal(app, 6, 3, NEAR_WIN, 64, 41);
            Table table = ChanTable.seat(app, 4);
            ChanTable.choose(app, 1);
            play(app, 60);
            assertTrue(device.until(() -> on(ChanTable.screen(app).eatButton), 5));
            ChanTable.tapCard(app, 4); // a 2 for the 5 on the table
            device.tap("Ăn bài");
            assertTrue(device.until(() -> Tables.label(device, "Không thể ăn!") != null, 5));
            assertFalse(device.until(() -> ChanTable.screen(app).tableView.isVisible(), 4)); // the ù panel stays down, Bốc free
            // After playing 60, the hand stays at 19: the refused eat took no card from it.
            assertEquals(19, ChanTable.hand(app).length);
            win(app);
            device.tap("Tôm"); // not held
            device.tap("Xướng Ù");
            // A false declaration costs 1 point, so the user pays 100.
            assertTrue(device.until(() -> result(device, USER + " báo ù sai " + USER + " thua 1 điểm\nMai: 0 Xu\nNam: 100 Xu\n" + USER + ": -100 Xu"), 5));
            // 50000 - 100.
            assertEquals(49900, table.seat(USER).money);
            assertEquals(List.of(), device.uncaught);
        }
    }

    /** The user, its turn come with the 5 that makes a tenth chắn passed down, eats it with its 5: the dialog opens. */
    static void win(App app) {
        Device device = app.device;
        // With 20 cards the user has not yet played the cái card 60, so it plays it first.
        if (ChanTable.hand(app).length == 20) play(app, 60);
        assertTrue(device.until(() -> on(ChanTable.screen(app).eatButton), 5));
        // 40 is the hand's lone 5, the one that eats the 5 passed down.
        ChanTable.tapCard(app, 40);
        device.tap("Ăn bài");
        assertTrue(device.until(() -> device.find("Xướng Ù") != null, 6));
    }

    static boolean result(Device device, String text) {
        return Tables.label(device, text) != null;
    }

    /** Plays a card of the hand: selects it, "Đánh", until it lies on the user's pile. */
    static void play(App app, int card) {
        ChanTable.tapCard(app, card);
        app.device.tap("Đánh");
        // Waits for the card on pile 0, then checks that the latest frame with code 4 names it in
        // byte 2.
        assertTrue(app.device.until(() -> Arrays.stream(ChanTable.pile(app, 0)).anyMatch(c -> c == card), 3));
        GameServer.Frame last = app.server.received(4).get(app.server.received(4).size() - 1);
        assertEquals(card, last.payload()[2]);
    }

    static boolean on(MyButton button) {
        // On means shown with its disabled image hidden.
        return button.isVisible() && button.imageDisable.isVisible() == false;
    }

    static int[] sorted(int[] cards) {
        // Sorts a clone, so the caller's array keeps its order.
        int[] copy = cards.clone();
        Arrays.sort(copy);
        return copy;
    }
}
