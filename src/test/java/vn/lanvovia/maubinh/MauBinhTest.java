/*
 * Tests the Mậu Binh arranging screen end to end, with a local server and a simulated phone. Each
 * test stacks the server's deck with `sit` so that the user's 13 cards, and the hands of the two
 * bot seats, are known in advance. The tests then act only through the screen: dragging cards
 * between rows, tapping "Xếp xong" or "Xếp lại", or doing nothing. They check what the server
 * received as op -91, which pictures and labels the table shows, and the user's balance
 * afterwards. `assertChi` decodes the op -91 frame the same way in every test, and `concat` joins
 * the three rows of the user's seat so the whole hand can be compared at once.
 */
package vn.lanvovia.maubinh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.maubinh.Play.label;
import static vn.lanvovia.maubinh.Play.mb;
import static vn.lanvovia.maubinh.Play.row;
import static vn.lanvovia.maubinh.Play.sorted;

import host.App;
import host.Device;
import host.OnDevice;
import host.Tables;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import server.GameServer;
import server.MauBinh;
import server.Table;

/** Mậu Binh (ArrangeScreen) through its own screen: the deal, arranging by dragging, finishing, the comparison. */
public class MauBinhTest extends OnDevice {

    /** The user's hand in the stacked deck, chi by chi as dealt: chi 2 (thú) beats chi 1 (đôi), a foul. */
    static final String CHI1 = "Ah Ad 9c 5c 2h", CHI2 = "Kh Ks Qd Qc 3s", CHI3 = "Jh 8d 6s";

    /** Logs in and sits at a Mậu Binh table with two stand-ins, which starts the round: the user is dealt these 13. */
    static Table sit(App app, String stand1, String stand2, String mine) {
        // Index 3 of the server's games is cast to `MauBinh`, so the game's deck and timings can
        // be set before anyone sits.
        MauBinh game = (MauBinh) app.server.games.get(3);
        // The deck deals in the order given: the first bot's 13 cards, then the second bot's, then
        // the user's. That is why the caller passes the user's cards last.
        game.deck = Play.deck(Play::mb, stand1 + " " + stand2 + " " + mine);
        app.login("binh");
        Table table = Tables.join(app, 3);
        // Extra spaces are dropped before splitting, so a hand built by joining strings with " "
        // still yields exactly 13 names.
        int[] dealt = Play.mb(mine.trim().split(" +"));
        // The screen may reorder cards within and across the three rows. So the sorted contents of
        // rows 2, 1 and 0 together are compared with the sorted dealt hand, waiting up to 5 for
        // the deal to arrive.
        assertTrue("not dealt: " + Arrays.toString(row(app.device, 2)), app.device.until(() -> Arrays.equals(
                sorted(dealt), sorted(concat(row(app.device, 2), row(app.device, 1), row(app.device, 0)))), 5));
        // Lets the screen run a further 0.3 after the deal shows, before the caller starts tapping
        // or dragging.
        app.device.run(0.3);
        return table;
    }

    /** The 26 cards of the stand-ins when they do not matter. */
    static final String ANY = "2s 2c 3d 3c 4s 4h 4c 5s 5h 6h 6d 7s 7h 7d 8s 8h 8c 9s 9h Ts Td Tc Js Jd Qs Qh";

    @Test
    public void dealtThirteenAndArrangedByDragging() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            ((MauBinh) app.server.games.get(3)).botMillis = 60000;
            // ANY holds 26 two-character cards separated by single spaces. substring(0, 38) is its
            // first 13 cards (13 × 3 − 1 = 38 characters). substring(39) skips the space at index
            // 38 and gives the other 13.
            sit(app, ANY.substring(0, 38), ANY.substring(39), CHI1 + " " + CHI2 + " " + CHI3);
            assertArrayEquals(sorted(mb(CHI1.split(" "))), sorted(row(device, 2)));
            assertArrayEquals(sorted(mb(CHI2.split(" "))), sorted(row(device, 1)));
            assertArrayEquals(sorted(mb(CHI3.split(" "))), sorted(row(device, 0)));
            // As dealt, chi 1 is a pair of aces, chi 2 is two pairs (K K Q Q), and chi 3 is
            // J-high. Chi 2 outranks chi 1, so the screen also marks the hand foul.
            assertTrue(label(device, "Chi 1: Đôi") && label(device, "Chi 2: Thú") && label(device, "Chi 3: Mậu thầu"));
            assertTrue(label(device, "LỦNG"));

            // Dragging 2h onto Ks swaps them between chi 1 and chi 2. Chi 1 becomes a pair of aces
            // and chi 2 a pair of queens, so chi 1 now outranks chi 2 and the foul mark must go.
            Play.drag(device, Play.card(device, mb("2h")), Play.card(device, mb("Ks")));
            assertArrayEquals(sorted(mb("Ah Ad 9c 5c Ks".split(" "))), sorted(row(device, 2)));
            assertArrayEquals(sorted(mb("Kh 2h Qd Qc 3s".split(" "))), sorted(row(device, 1)));
            assertTrue(label(device, "Chi 1: Đôi") && label(device, "Chi 2: Đôi") && label(device, "Chi 3: Mậu thầu"));
            assertFalse(label(device, "LỦNG"));
            // No op -91 may reach the server while the user is still moving cards.
            assertEquals(0, app.server.received(-91).size()); // arranging is the phone's own
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void finishedThenArrangedAgainAndFinishedAgain() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            ((MauBinh) app.server.games.get(3)).botMillis = 60000;
            Table table = sit(app, ANY.substring(0, 38), ANY.substring(39), CHI1 + " " + CHI2 + " " + CHI3);
            Play.drag(device, Play.card(device, mb("2h")), Play.card(device, mb("Ks")));
            // Finishing sends the arranged hand once as op -91. The frame must carry the swapped
            // rows from the drag above, not the dealt ones.
            device.tap("Xếp xong");
            assertTrue(device.until(() -> app.server.received(-91).size() == 1, 3));
            assertChi(app.server.received(-91).get(0), "Ah Ad 9c 5c Ks", "Kh 2h Qd Qc 3s", "Jh 8d 6s");
            // The "Xếp xong" button is hidden once the "xepxong" picture shows on the user's seat.
            assertTrue(device.until(() -> Play.shows(device, Play.table(device).seats[0], "xepxong"), 3)); // op -91 [name]: finished
            assertNull(device.find("Xếp xong"));

            // "Xếp lại" hides itself once tapped. After a second arrangement and finish, a second
            // op -91 arrives, and "Xếp lại" must not come back.
            device.tap("Xếp lại");
            assertNull(device.find("Xếp lại"));
            // Swaps 5c in chi 1 with 3s in chi 2. Both still hold their pairs, so the hand stays
            // legal and the second frame differs only in those two cards.
            Play.drag(device, Play.card(device, mb("5c")), Play.card(device, mb("3s")));
            device.tap("Xếp xong");
            assertTrue(device.until(() -> app.server.received(-91).size() == 2, 3));
            assertChi(app.server.received(-91).get(1), "Ah Ad 9c 3s Ks", "Kh 2h Qd Qc 5c", "Jh 8d 6s");
            device.run(0.5);
            assertNull(device.find("Xếp lại")); // once only
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void comparedChiByChiWithASpecialHandAndPaid() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            MauBinh game = (MauBinh) app.server.games.get(3);
            // Short bot and pause delays let the whole comparison run within the test's waits.
            // `pauseMillis` is kept long enough to observe the "chi1" to "chi3" stages one by one.
            game.botMillis = 300;
            game.pauseMillis = 1500;
            // the first stand-in: sảnh rồng (13 ranks); the second groups 8 8 6 6 2 | 2 Q J T 7 | 5 4 3;
            // the user: cù lũ | thú | đôi A, which wins each chi from the second (sập: doubled)
            Table table = sit(app, "2s 3d 4s 5c 6h 7h 8h 9c Ts Js Qh Kd Ad", "8s 8d 6c 6s 2h 2d Jc Qs 4d 3h 7s Th 5d",
                    "9s 9h 9d 5s 5h Ks Kh 7d 7c 3s As Ah Qd");
            // Player names come from the server's table. On screen, each name's seat is found with
            // `seatIndexOf`, because screen seats and server seats are indexed differently; the
            // user is always screen seat 0.
            String dragon = table.seats.get(0).name, other = table.seats.get(1).name;
            vn.lanvovia.betting.BaseTable screen = Play.table(device);
            device.tap("Xếp xong");
            // Only the user needs to finish; the bots arrange on their own after `botMillis`.
            assertTrue(device.until(() -> Play.shows(device, screen.seats[screen.seatIndexOf(dragon)], "maubinh_sanhrong"), 3));
            assertTrue(device.until(() -> Play.shows(device, null, "chi1"), 3));
            int[] othersChi1 = sorted(mb("8s 8d 6c 6s 2h".split(" ")));
            // During the comparison, the second bot's chi 1 (8 8 6 6 2) shows in that seat's zone
            // 2, the same row that holds chi 1 for the user.
            assertTrue(device.until(() -> Arrays.equals(othersChi1, sorted(screen.seats[screen.seatIndexOf(other)].zones[2].getValues())), 3));
            assertTrue(device.until(() -> Play.shows(device, null, "chi3"), 5));
            // The "sapchi" picture must appear on the second bot's seat, which loses all three
            // chi, and never on the user's.
            assertTrue(device.until(() -> Play.shows(device, screen.seats[screen.seatIndexOf(other)], "sapchi"), 3)); // sập
            assertFalse(Play.shows(device, screen.seats[0], "sapchi"));
            // 24 chi to the sảnh rồng, 6 from the other (3 chi, doubled): -18 chi at 100 a chi
            assertTrue(device.until(() -> label(device, "48,2K Xu"), 5));
            // The results sum to zero: +4,800 − 1,800 − 3,000. The user's −1,800 from a balance of
            // 50,000 leaves 48,200, shown as "48,2K".
            assertEquals(48200, server.Lobby.of(app.server).balance("binh"));
            device.tap("ketqua");
            assertTrue(device.until(() -> label(device, "KẾT QUẢ"), 2));
            assertTrue(label(device, "1. " + dragon) && label(device, "+4,800 Xu"));
            assertTrue(label(device, "2. binh (Tôi)") && label(device, "-1,800 Xu"));
            assertTrue(label(device, "3. " + other) && label(device, "-3,000 Xu"));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void aFoulHandLeftAloneIsFinishedNearTheEndOfTheTimeAndPays() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            MauBinh game = (MauBinh) app.server.games.get(3);
            // With 6 arranging seconds and an automatic finish at 2 s left, the untouched hand is
            // sent about 4 seconds after the deal. The wait of 6 covers that.
            game.arrangeSeconds = 6;
            game.botMillis = 300;
            game.pauseMillis = 500;
            sit(app, "2s 2c 3d 4s 5s 6h 7s 8s 9s Ts Js Qs Kd", "3c 4h 4c 5h 6d 7h 7d 8h 8c 9h Th Tc Jd", CHI1 + " " + CHI2 + " " + CHI3);
            assertTrue(label(device, "LỦNG"));
            // The user never taps here, so this op -91 comes from the screen itself. It must carry
            // the dealt rows unchanged and remove the "Xếp xong" button.
            assertTrue(device.until(() -> app.server.received(-91).size() == 1, 6)); // at 2 s left, untouched
            assertTrue(label(device, "Thời gian xếp bài: 2s"));
            assertNull(device.find("Xếp xong"));
            assertChi(app.server.received(-91).get(0), CHI1, CHI2, CHI3);
            vn.lanvovia.betting.BaseTable screen = Play.table(device);
            assertTrue(device.until(() -> Play.shows(device, screen.seats[0], "rank_lung"), 5));
            // A foul hand loses 6 chi to each of the two bots: 12 chi × 100 = 1,200, so 50,000
            // becomes 48,800, shown as "48,8K".
            assertTrue(device.until(() -> label(device, "48,8K Xu"), 5)); // 6 chi to each stand-in
            assertEquals(List.of(), device.uncaught);
        }
    }

    /** Op -91: i32 13, then chi 1, chi 2 and chi 3 (5, 5 and 3 cards). */
    static void assertChi(GameServer.Frame frame, String chi1, String chi2, String chi3) throws Exception {
        // Layout read from the frame: an int count (always 13), then 13 single bytes, ordered chi
        // 1 (5), chi 2 (5), chi 3 (3).
        DataInputStream in = frame.input();
        assertEquals(13, in.readInt());
        // `readNBytes` returns fewer than 13 bytes if the frame is short. The zero-filled tail
        // would then fail the comparisons below, not throw here.
        byte[] cards = in.readNBytes(13);
        int[] got = new int[13];
        // Bytes are signed, so this widening holds card ids only up to 127; Mậu Binh ids stay
        // within 0..51.
        for (int i = 0; i < 13; i++) got[i] = cards[i];
        // Within each chi only the set of cards counts, so both sides are sorted before comparing.
        assertArrayEquals(sorted(mb(chi1.split(" "))), sorted(Arrays.copyOfRange(got, 0, 5)));
        assertArrayEquals(sorted(mb(chi2.split(" "))), sorted(Arrays.copyOfRange(got, 5, 10)));
        assertArrayEquals(sorted(mb(chi3.split(" "))), sorted(Arrays.copyOfRange(got, 10, 13)));
    }

    /**
     * Flattens the arrays in argument order into one new array; with no arguments it returns an
     * empty array.
     */
    static int[] concat(int[]... parts) {
        return Arrays.stream(parts).flatMapToInt(Arrays::stream).toArray();
    }
}
