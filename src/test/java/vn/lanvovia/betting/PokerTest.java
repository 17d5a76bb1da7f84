package vn.lanvovia.betting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.List;

import org.junit.Test;

import host.App;
import host.OnDevice;
import server.Betting;
import server.Lobby;
import server.Table;

/** Poker: the blinds, checking through the board, and an all-in showdown with a side pot. */
public class PokerTest extends OnDevice {

    @Test
    public void blindsThenChecksThroughTheBoard() throws Exception {
        long thinking = Betting.standInMillis;
        Betting.standInMillis = 1500; // the blinds show until the stand-ins call them
        try (App app = new App()) {
            // stand-ins: 3-4 and 5-6, the user A-A; board 2 7 9 J K (layout 1: 3 is 0 .. A 11, 2 12)
            ((Betting.Pot) app.server.games.get(8)).stacked.addAll(List.of(13, 27, 41, 16, 11, 50, 12, 17, 32, 47, 10));
            Bets.login(app);
            Table table = Bets.join(app, 8, 5);
            Lobby.of(app.server).nextRoundMs = 1000;
            BettingScreen screen = Bets.screen(app);
            String small = table.seats.get(1).name;
            assertTrue(app.device.until(() -> screen.seats[0].getBet() == 200 && screen.seats[screen.seatIndexOf(small)].getBet() == 100, 5));

            int[][] boards = {{12, 17, 32}, {12, 17, 32, 47}, {12, 17, 32, 47, 10}};
            for (int street = 0; street < 4; street++) {
                assertTrue("no turn at street " + street, Bets.untilTurn(app, 5));
                assertTrue(Bets.enabled(app, "Xem bài", 1));
                Bets.tap(app, "Xem bài");
                assertTrue(Bets.untilReceived(app, 60, street + 1));
                if (street < 3) {
                    int[] board = boards[street];
                    assertTrue(app.device.until(() -> screen.tertiaryDeck.getCards().length == board.length, 5));
                    assertArrayEquals(board, screen.tertiaryDeck.getCards());
                }
            }
            // the user's aces take the three bets of 200
            assertTrue(app.device.until(() -> screen.seats[0].getMoney() == 5400, 5));
            assertTrue(app.device.until(() -> Bets.texts(screen.seats[0]).contains("5,4K Xu"), 2));
            // the next hand, after the showdown has shown the three players 1.5 s each: the user's two cards, the board undimmed
            assertTrue(app.device.until(() -> screen.gameStarted, 10));
            app.device.run(4);
            List<String> cards = Bets.cards(app, screen.seats[0]);
            assertTrue(cards.toString(), cards.size() == 2 && !cards.contains("face down"));
            for (int i = 0; i < 5; i++) assertFalse(screen.tertiaryDeck.getSlot(i).isDimmed());
            assertEquals(List.of(), app.device.uncaught);
        } finally {
            Betting.standInMillis = thinking;
        }
    }

    @Test
    public void allInPlaysOnToTheSidePotShowdown() throws Exception {
        try (App app = new App()) {
            // stand-ins K-K and Q-Q, the user A-A; board K Q A 5 7: three of a kind each, the user's the best
            ((Betting.Pot) app.server.games.get(8)).stacked.addAll(List.of(10, 23, 9, 22, 11, 24, 36, 35, 37, 15, 4));
            Bets.login(app);
            Table table = Bets.join(app, 8, 9);
            BettingScreen screen = Bets.screen(app);
            assertTrue(Bets.untilTurn(app, 5));
            Bets.tap(app, "Tố");
            Bets.slide(app, 1);
            Bets.tap(app, "Đồng ý");
            assertTrue(Bets.untilReceived(app, 59, 1));
            DataInputStream raise = app.server.received(59).get(0).input();
            assertEquals(-99, raise.readInt());
            assertEquals(4800, raise.readInt()); // all the user has behind its big blind
            // with no chips left the user checks on by itself at each later turn; the stand-ins raise each other
            int[] mainPot = {0};
            assertTrue(app.device.until(() -> {
                mainPot[0] = Math.max(mainPot[0], screen.chipStacks[0].total);
                return !table.playing;
            }, 15));
            assertEquals(15000, mainPot[0]);
            assertEquals(3, app.server.received(60).size());
            // the showdown: the main pot's chips fly to the user, the side pot's to the kings
            assertTrue(app.device.until(() -> XiToTest.sum(screen) == 0, 10));
            assertEquals(15000, screen.seats[0].getMoney());
            assertEquals(15000, table.seat(Bets.USER).money);
            // the result: the user +10000; the kings lose their 5000 and 1200 of raises, less the 2400 side pot
            String kings = table.seats.get(0).name, queens = table.seats.get(1).name;
            assertEquals(List.of(Bets.USER + " 10000", kings + " -3800", queens + " -6200"),
                    vn.lanvovia.poker.PokerTable.getInstance().playerSlots.stream().map(p -> p.code + " " + p.level).toList());
            assertEquals(List.of(), app.device.uncaught);
        }
    }
}
