/*
 * Plays Ba Cây rounds through the real client against the in-process server. Each test logs in,
 * joins a game-4 table through Bets, and then waits on the client's seats and the server's
 * received frames and Table money. The first test stacks the deck before joining, bets and
 * squeezes the cards open. The second sits the round out. Both end by checking that the device
 * caught no errors.
 */
package vn.lanvovia.betting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import host.App;
import host.OnDevice;
import host.Tables;
import server.Betting;
import server.Table;
import vn.lanvovia.actor.PlayerSeat;
import vn.lanvovia.table.Card;

/** Ba Cây: a bet with a chip button against the stand-in banker, the squeeze and the result; sitting a round out. */
public class BaCayTest extends OnDevice {

    /**
     * The deck is stacked before login, so the first deal at the joined table uses it.
     */
    @Test
    public void betsSqueezesAndWinsWithSap() throws Exception {
        try (App app = new App()) {
            // the banker A-2-3 (6 points), the other stand-in 6-7-8 (1 point), the user three fives: Sáp
            ((Betting.BaCay) app.server.games.get(4)).stacked.addAll(List.of(0, 1, 2, 18, 19, 20, 4, 17, 30));
            Bets.login(app);
            Table table = Bets.join(app, 4, 5);
            BaseTable screen = Bets.table(app);
            // Each of the six bet buttons must show within 3 s, and a missing one is named in the
            // failure.
            for (String chip : List.of("Bỏ Cược", "Đặt 200 Xu", "Đặt 300 Xu", "Đặt 400 Xu", "Đặt 500 Xu", "Đặt 1K Xu")) {
                assertTrue(chip, app.device.until(() -> Bets.shown(app, chip) != null, 3));
            }
            Bets.tap(app, "Đặt 500 Xu");
            assertTrue(Bets.untilReceived(app, 59, 1));
            // The first int of the frame with opcode 59 is the bet tapped, 500.
            assertEquals(500, app.server.received(59).get(0).input().readInt());
            PlayerSeat banker = screen.seats[screen.seatIndexOf(table.owner)];
            // Seat 0 is the user's seat on screen; the banker's seat is found by the server
            // table's owner name.
            assertTrue(app.device.until(() -> screen.seats[0].getBet() == 500 && banker.getBet() == 700, 3));
            assertTrue(Bets.texts(screen.seats[0]).toString(), app.device.until(() -> Bets.texts(screen.seats[0]).contains("500 Xu"), 2));

            // the deal: three cards face down over the user's own; squeezing each open sends op -86 once all are off
            assertTrue(app.device.until(() -> screen.seats[0].secondCardGroup.getCards().length == 3, 5));
            // The user's real cards are kept apart from the covering slots; by the card encoding
            // LiengTest uses, 4, 17 and 30 are the three fives.
            assertArrayEquals(new int[] {4, 17, 30}, screen.seats[0].secondCardGroup.getCards());
            app.device.run(1); // the cards fly in
            for (int i = 0; i < 3; i++) {
                Card card = screen.seats[0].cardGroup.getSlot(i);
                // Each covering slot holds index 52, not one of the dealt cards, until it is
                // tapped away.
                assertEquals(52, card.getIndex());
                Tables.tap(app.device, card);
                assertFalse(card.isVisible());
            }
            assertTrue(Bets.untilReceived(app, -86, 1));

            // Sáp beats the banker's 6 points: the bet comes back doubled
            assertTrue(app.device.until(() -> Bets.texts(screen.seats[0]).contains("SÁP"), 5));
            // Starting from 50000, the 500 bet and a win that doubles it give 50000 − 500 + 1000 =
            // 50500, shown as "50,5K Xu".
            assertTrue(app.device.until(() -> Bets.texts(screen.seats[0]).contains("50,5K Xu"), 3));
            assertEquals(50500, table.seat(Bets.USER).money);
            assertEquals(List.of(), app.device.uncaught);
        }
    }

    /**
     * Sits out with a zero bet and checks that the user gets no cards and keeps the full 50000.
     */
    @Test
    public void sitsARoundOutWithBoCuoc() throws Exception {
        try (App app = new App()) {
            Bets.login(app);
            Table table = Bets.join(app, 4, 9);
            BaseTable screen = Bets.table(app);
            assertTrue(app.device.until(() -> Bets.shown(app, "Bỏ Cược") != null, 3));
            Bets.tap(app, "Bỏ Cược");
            assertTrue(Bets.untilReceived(app, 59, 1));
            // Bỏ Cược sends the same opcode 59 as a bet, with amount 0.
            assertEquals(0, app.server.received(59).get(0).input().readInt());
            // the stand-ins play the round against each other and show their cards and points; the user is out of it
            String other = table.seats.get(1).name;
            assertTrue(app.device.until(() -> screen.seats[screen.seatIndexOf(other)].cardGroup.getCards().length == 3, 5));
            // Any hand result counts: a point total, SÁP or MƯỜI A RÔ.
            assertTrue(Bets.texts(screen.seats[screen.seatIndexOf(other)]).stream().anyMatch(t -> t.endsWith(" điểm") || t.equals("SÁP") || t.equals("MƯỜI A RÔ")));
            assertFalse(table.playing);
            // The user's own card group stays empty for the whole round.
            assertEquals(0, screen.seats[0].secondCardGroup.getCards().length);
            assertTrue(Bets.texts(screen.seats[0]).stream().noneMatch(t -> t.endsWith(" điểm")));
            assertEquals(50000, table.seat(Bets.USER).money);
            assertEquals(List.of(), app.device.uncaught);
        }
    }
}
