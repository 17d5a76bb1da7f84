/*
 * Part of the game server stand-in: Xì dách (game type 7); the table's owner deals. Deals 2 (op 15/1), turns (22),
 * draw (5), stand (48); the dealer reveals one (-79 [1, name]: -79 with both hands) or all (-79 [0]: -78 each); result
 * (33) and money (69). Cards in the client's layout 0: card % 13 = 0..12 is A, 2..10, J, Q, K.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XiDach implements Game {

    /** The cards to deal next (two a seat in seat order, then the draws), or null to shuffle a deck. */
    public List<Integer> deck;
    /** How long a stand-in thinks before it acts (ms). */
    public int botMillis = 800;

    /** One round: the deck, the hands, whose turn it is (players in seat order, the dealer last), the money settled. */
    static class Round {
        final List<Integer> deck = new ArrayList<>();
        final Map<String, List<Integer>> hands = new LinkedHashMap<>();
        final List<String> order = new ArrayList<>();
        final Map<String, Integer> settled = new LinkedHashMap<>();
        String dealer;
        int turn;
    }

    private final Map<Table, Round> rounds = new ConcurrentHashMap<>();

    XiDach(GameServer server) {
        server.games.put(7, this);
    }

    @Override
    public void start(Table table) throws IOException {
        Round round = new Round();
        round.deck.addAll(Game.deck(deck));
        deck = null;
        round.dealer = table.owner;
        for (Table.Seat seat : table.players()) {
            round.hands.put(seat.name, new ArrayList<>(List.of(round.deck.remove(0), round.deck.remove(0))));
            if (!seat.name.equals(round.dealer)) round.order.add(seat.name);
        }
        round.order.add(round.dealer);
        rounds.put(table, round);
        List<String> names = new ArrayList<>(round.hands.keySet());
        for (Table.Seat seat : table.players()) seat.deal(round.hands.get(seat.name), names, out -> { });
        table.turn = table.seat(round.order.get(0));
        table.sendAll(22, out -> out.writeUTF(round.order.get(0)));
        botTurn(table, round);
    }

    @Override
    public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
        Round round = rounds.get(table);
        Table.Seat seat = table.seatOf(session);
        if (round == null || seat == null || round.turn >= round.order.size() || !round.order.get(round.turn).equals(seat.name)) return;
        if (opcode == 5) draw(table, round, seat.name);
        else if (opcode == 48 && !seat.name.equals(round.dealer)) stand(table, round, seat.name);
        else if (opcode == -79 && seat.name.equals(round.dealer)) reveal(table, round, payload.readByte() == 0 ? null : payload.readUTF());
    }

    /** A player gone leaves the turns (the next one plays if it was its turn); the dealer gone, or the last player, ends the round. */
    @Override
    public void left(Table table, Table.Seat seat) throws IOException {
        Round round = rounds.get(table);
        if (round == null) return;
        int at = round.order.indexOf(seat.name);
        round.order.remove(at);
        round.settled.remove(seat.name);
        if (seat.name.equals(round.dealer) || round.order.size() < 2) {
            end(table, round);
        } else if (at < round.turn) {
            round.turn--;
        } else if (at == round.turn) {
            table.turn = table.seat(round.order.get(round.turn));
            table.sendAll(22, out -> out.writeUTF(round.order.get(round.turn)));
            botTurn(table, round);
        }
    }

    private void draw(Table table, Round round, String name) throws IOException {
        List<Integer> hand = round.hands.get(name);
        if (hand.size() >= 5) return;
        int card = round.deck.remove(0);
        hand.add(card);
        for (Table.Seat seat : table.seats) {
            seat.send(5, out -> {
                out.writeByte(seat.name.equals(name) ? card : 52);
                out.writeUTF(name);
            });
        }
    }

    private void stand(Table table, Round round, String name) throws IOException {
        String next = round.order.get(++round.turn);
        table.turn = table.seat(next);
        table.sendAll(48, out -> {
            out.writeUTF(name);
            out.writeUTF(next);
        });
        botTurn(table, round);
    }

    /** The dealer shows its hand against one player (name) or, with null, against every player not yet settled. */
    private void reveal(Table table, Round round, String name) throws IOException {
        List<Integer> dealerHand = round.hands.get(round.dealer);
        for (String player : round.order) {
            if (player.equals(round.dealer) || round.settled.containsKey(player) || (name != null && !name.equals(player))) continue;
            List<Integer> hand = round.hands.get(player);
            int won = money(hand, dealerHand) * table.stake;
            round.settled.put(player, won);
            int left = round.order.size() - 1 - round.settled.size();
            if (name != null) table.sendAll(-79, out -> {
                out.writeUTF(round.dealer);
                writeCards(out, dealerHand);
                out.writeInt(-won);
                out.writeUTF(player);
                writeCards(out, hand);
                out.writeInt(won);
                out.writeInt(left);
            });
            else table.sendAll(-78, out -> {
                out.writeUTF(player);
                writeCards(out, hand);
            });
        }
        if (name == null) table.sendAll(-78, out -> {
            out.writeUTF(round.dealer);
            writeCards(out, dealerHand);
        });
        if (round.settled.size() == round.order.size() - 1) end(table, round);
    }

    private static void writeCards(java.io.DataOutputStream out, List<Integer> hand) throws IOException {
        out.writeByte(hand.size());
        for (int card : hand) out.writeByte(card);
    }

    private void end(Table table, Round round) throws IOException {
        round.turn = round.order.size();
        Map<String, Integer> money = new LinkedHashMap<>(round.settled);
        if (table.seat(round.dealer) != null) money.put(round.dealer, -round.settled.values().stream().mapToInt(Integer::intValue).sum());
        for (Table.Seat seat : table.seats) seat.money += money.getOrDefault(seat.name, 0);
        table.sendAll(33, out -> {
            out.writeByte(money.size());
            for (Map.Entry<String, Integer> e : money.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeByte(e.getValue() > 0 ? 1 : e.getValue() < 0 ? 0 : 2);
                out.writeInt(e.getValue());
                out.writeInt(score(round.hands.get(e.getKey()), e.getKey().equals(round.dealer)));
            }
        });
        table.sendMoney(table.seats);
        rounds.remove(table, round);
        table.endRound();
    }

    /** When the turn is a stand-in's, it acts after botMillis: draws while it is under age, then stands or reveals all. */
    private void botTurn(Table table, Round round) {
        String name = round.order.get(round.turn);
        Table.Seat seat = table.seat(name);
        if (seat == null || !seat.isBot()) return;
        table.later(botMillis, () -> {
            if (rounds.get(table) != round || round.turn >= round.order.size() || !round.order.get(round.turn).equals(name)) return;
            List<Integer> hand = round.hands.get(name);
            if (score(hand, name.equals(round.dealer)) == -1 && hand.size() < 5) {
                draw(table, round, name);
                botTurn(table, round);
            } else if (name.equals(round.dealer)) {
                reveal(table, round, null);
            } else {
                stand(table, round, name);
            }
        });
    }

    /** What the player wins from the dealer, in stakes: twice with xì bàng, xì dách or ngũ linh; a tie when both bust. */
    static int money(List<Integer> player, List<Integer> dealer) {
        int p = strength(player, false), d = strength(dealer, true);
        if (p == d || (p == 0 && d == 0)) return 0;
        int times = Math.max(p, d) >= 300 ? 2 : 1;
        return p > d ? times : -times;
    }

    /** Orders hands: 0 busted or under age, the points 15..21, 300 + ngũ linh (less is more), 400 xì dách, 500 xì bàng. */
    static int strength(List<Integer> hand, boolean dealer) {
        int score = score(hand, dealer);
        return score <= 0 ? 0 : score == 300 ? 500 : score == 200 ? 400 : score > 100 ? 300 + score - 100 : score;
    }

    /**
     * The hand as the client's labels number it: -1 under age (below 16, the dealer below 15), 0 bust, the points,
     * 200 - points for ngũ linh (five cards), 200 xì dách (an ace and a ten or face), 300 xì bàng (two aces).
     * An ace counts 1, 10 or 11 in two or three cards, 1 in four or five.
     */
    static int score(List<Integer> hand, boolean dealer) {
        int aces = 0, total = 0;
        for (int card : hand) {
            int value = card % 13 + 1;
            if (value == 1) aces++;
            total += Math.min(value, 10);
        }
        if (hand.size() == 2 && aces == 2) return 300;
        if (hand.size() == 2 && aces == 1 && total == 11) return 200;
        int best = total;
        if (hand.size() <= 3) {
            for (int extra : new int[] {9, 10, 18, 19, 20}) {
                if (extra / 9 <= aces && total + extra <= 21 && extra <= 10 * aces) best = Math.max(best, total + extra);
            }
        }
        if (best > 21) return 0;
        if (best < (dealer ? 15 : 16)) return -1;
        return hand.size() == 5 ? 200 - best : best;
    }
}
