/*
 * Plays Sâm through the app's own screen against two opponents the test server plays, with the
 * deal fixed by Shedding.sit. One test declines the Sâm report, then checks the hint, a play sent
 * to the server and a pass. The other reports Sâm and wins at once by playing the whole hand. Both
 * end by checking that the device caught no exception from the app.
 */
package vn.lanvovia.tlmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanvovia.tlmn.Shedding.hand;
import static vn.lanvovia.tlmn.Shedding.pile;
import static vn.lanvovia.tlmn.Shedding.plays;
import static vn.lanvovia.tlmn.Shedding.press;
import static vn.lanvovia.tlmn.Shedding.raised;
import static vn.lanvovia.tlmn.Shedding.tap;

import host.App;
import host.Device;
import host.OnDevice;

import java.util.List;

import org.junit.Test;

import server.Lobby;
import server.Table;
import server.Tlmn;
import vn.lanvovia.poker.PokerTable;

/** Sâm (game/table/TlmnTableScreen) at a table with two stand-in opponents: ten cards, skip or report Sâm, the hint, a play, a pass. */
public class SamTest extends OnDevice {

    @Test
    public void tenCardsARunFromAceToTwoAndAPass() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // the user holds the only 3s and leads
            Shedding.sit(app, Tlmn.SAM, "QD 2D 7H 3S 9C AS 8S 5D 4C 9S", "4S 5S 6S 7S 8C 9D 10S JS QS 2S", "4D 5C 6D 7C 8D 9H 10D JD QH 2C");
            // The deal lists the ten cards unsorted; until waits for the screen to show them
            // sorted from 3 to 2.
            assertTrue(hand(device), device.until(() -> hand(device).equals("3S 4C 5D 7H 8S 9S 9C QD AS 2D"), 5));
            for (int seat = 1; seat < 4; seat++) {
                // There are three other seats but only two opponents, so one seat shows no backs.
                int cards = Shedding.table(device).seats[seat].cardGroup.getSelectedCount();
                assertTrue("ten backs or an empty seat: " + cards, cards == 10 || cards == 0);
            }
            press(device, "BỎ QUA"); // no Sâm report: once all said no, the countdown goes and the lowest card leads
            // The first type -84 message carries 0 for declining; the report test below sees 1.
            assertEquals(0, app.server.received(-84).get(0).payload()[0]);
            assertTrue(device.until(() -> device.find("Đánh bài") != null && device.find("baoxam") == null, 3));

            tap(device, "AS");
            tap(device, "2D"); // A and 2 raised: the hint goes on from the 3 (A 2 3 4 5)
            // raised lists cards in hand order, so A and 2 come last.
            assertEquals("3S 4C 5D AS 2D", raised(device));
            press(device, "Đánh bài");
            // the next player beats it with 4S 5S 6S 7S 8C, the last with 5C 6D 7C 8D 9H
            assertTrue(pile(device), device.until(() -> pile(device).equals("5C 6D 7C 8D 9H") && device.find("Bỏ lượt") != null, 8));
            assertEquals(List.of("3S 4C 5D AS 2D"), plays(app.server)); // the raised cards only
            // The five played cards have left the hand, and the rest keeps its order.
            assertEquals("7H 8S 9S 9C QD", hand(device));

            press(device, "Bỏ lượt");
            assertEquals(1, app.server.received(48).size());
            assertTrue(device.until(() -> device.find("Đánh bài") == null, 2));
            assertEquals(List.of(), device.uncaught);
        }
    }

    @Test
    public void aSamReportLeadsAndGoingOutCollectsTwentyStakesFromEach() throws Exception {
        try (App app = new App()) {
            Device device = app.device;
            // Sets a 60-second wait before the next round, so this round's end stays on screen
            // while the test reads it.
            Lobby.of(app.server).nextRoundMs = 60_000;
            Table table = Shedding.sit(app, Tlmn.SAM, "4C 5D 6H 7S 8C 9D 10H JS QC KH", "3S 3C 4S 5S 6S 7C 8D 9H 2S 2C",
                    "3D 3H 4D 5C 6D 7D 8H 9S 2D 2H");
            assertTrue(device.until(() -> device.find("baoxam") != null && device.find("BỎ QUA") != null, 5));
            // Records the badge's width before the report, to compare with its half-size copy at
            // the seat.
            int badge = device.find("baoxam").w();
            press(device, "BÁO SÂM");
            assertEquals(1, app.server.received(-84).get(0).payload()[0]);
            // the reporter leads, though the stand-ins hold the 3s; the Sâm badge, half size, goes to its seat
            assertTrue(device.until(() -> device.find("Đánh bài") != null && device.find("BÁO SÂM") == null
                    && device.find("baoxam") != null && device.find("baoxam").w() <= badge / 2 + 1, 3));
            tap(device, "4C");
            tap(device, "5D");
            // Tapping two cards raises the whole ten-card run from 4 to K, which is the entire
            // hand.
            assertEquals("4C 5D 6H 7S 8C 9D 10H JS QC KH", raised(device));
            press(device, "Đánh bài");
            // Worked number: 2 opponents × 20 stakes; at a stake of 100 that is 4000, and each
            // loser shows minus 2000.
            long won = 2L * 20 * table.stake;
            assertTrue(device.until(() -> device.find("+" + PokerTable.formatChipsShort(won)) != null, 5));
            assertEquals(2, device.shown().stream().filter(s -> ("-" + PokerTable.formatChipsShort(won / 2)).equals(s.text())).count());
            // The server balance starts at 50,000 and gains the whole win.
            assertEquals(50_000 + won, Lobby.of(app.server).balance("an"));
            assertEquals(List.of(), device.uncaught);
        }
    }
}
