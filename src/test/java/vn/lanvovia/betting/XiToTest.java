package vn.lanvovia.betting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import host.App;
import host.OnDevice;
import host.Tables;
import server.Betting;
import server.Table;

/** Xì tố: which of the two cards to open, within the countdown; a raise with the slider. */
public class XiToTest extends OnDevice {

    // the stand-ins 7-8 then 9 J K and 7-8 then 10 Q K (no pairs: they never raise), the user A-A then 9 10 J
    static final List<Integer> DECK = List.of(6, 20, 19, 33, 0, 39, 34, 9, 8, 49, 24, 48, 12, 38, 36);

    @Test
    public void opensTheChosenCardWithinTheCountdown() throws Exception {
        try (App app = new App()) {
            ((Betting.Pot) app.server.games.get(2)).stacked.addAll(DECK);
            Bets.login(app);
            Table table = Bets.join(app, 2, 5);
            BettingScreen screen = Bets.screen(app);
            // The user's two cards as dealt, before either is opened.
            assertArrayEquals(new int[] {0, 39}, screen.seats[0].cardGroup.getCards());
            assertTrue(app.device.until(() -> Bets.shown(app, "Chọn 1 trong 2 quân bài để mở: ") != null, 2));
            // Keeps the number after the colon and space of the countdown text; a value from 1 to
            // 10 shows the timer is running.
            int left = Integer.parseInt(Bets.shown(app, "Chọn 1 trong 2").text().replaceAll(".*: ", ""));
            assertTrue(String.valueOf(left), left > 0 && left <= 10);

            // Tapping slot 1 picks the second card, and the -94 frame's byte carries that slot
            // index.
            Tables.tap(app.device, screen.seats[0].cardGroup.getSlot(1));
            assertTrue(Bets.untilReceived(app, -94, 1));
            assertEquals(1, app.server.received(-94).get(0).input().readByte());
            // the ace of hearts is the open card now (first), the ace of spades stays hidden
            assertTrue(app.device.until(() -> screen.seats[0].cardGroup.getCards()[0] == 39, 3));
            assertArrayEquals(new int[] {39, 0}, screen.seats[0].cardGroup.getCards());
            // each stand-in opened its higher card (the 8s), shown beside its hidden one
            String first = table.seats.get(0).name, second = table.seats.get(1).name;
            assertTrue(app.device.until(() -> List.of(52, 20).equals(cards(screen, first)) && List.of(52, 33).equals(cards(screen, second)), 3));
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    @Test
    public void raisesWithTheSliderWithinItsLimits() throws Exception {
        try (App app = new App()) {
            ((Betting.Pot) app.server.games.get(2)).stacked.addAll(DECK);
            Bets.login(app);
            Table table = Bets.join(app, 2, 5);
            BettingScreen screen = Bets.screen(app);
            // Opens the first card, which must happen before the user's first betting turn.
            Tables.tap(app.device, screen.seats[0].cardGroup.getSlot(0));
            assertTrue(Bets.untilTurn(app, 5));
            Bets.tap(app, "Tố");
            Slider slider = Bets.slider(app);
            // from twice the stake to all the user has behind its ante
            assertEquals(200, slider.getMinValue(), 0);
            assertEquals(4900, slider.getMaxValue(), 0);
            // Half way along lands strictly inside the range, as checked next.
            Bets.slide(app, 0.5f);
            int raise = (int) slider.getValue();
            assertTrue(String.valueOf(raise), raise > 200 && raise < 4900);
            Bets.tap(app, "Đồng ý");
            assertTrue(Bets.untilReceived(app, 59, 1));
            DataInputStream sent = app.server.received(59).get(0).input();
            assertEquals(-99, sent.readInt());
            int amount = sent.readInt();
            assertTrue(amount + " for " + raise, amount >= raise - 10 && amount <= raise + 10); // rounded to tens
            // both stand-ins call it; the next card goes round and the bets join the pot
            long pot = 3 * (100 + amount); // the antes went in when the open cards went round
            assertTrue(pot + " " + sum(screen), app.device.until(() -> sum(screen) == pot, 5));
            assertTrue(app.device.until(() -> screen.seats[0].cardGroup.getCards().length == 3, 5));
            // The server's seat money is 4900 after the ante, less the raise.
            assertEquals(4900 - amount, table.seat(Bets.USER).money);
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    static List<Integer> cards(BettingScreen screen, String name) {
        // Finds the seat by player name and boxes its card codes, so List.equals can compare them.
        return java.util.Arrays.stream(screen.seats[screen.seatIndexOf(name)].cardGroup.getCards()).boxed().toList();
    }

    static long sum(BettingScreen screen) {
        // A long total, compared against the long pot.
        long total = 0;
        for (vn.lanvovia.table.ChipPile pile : screen.chipStacks) total += pile.total;
        return total;
    }
}
