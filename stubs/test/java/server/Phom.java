/*
 * Part of the game server stand-in: Phỏm (game type 0). It keeps each table's round: the stock, every player's hand,
 * eaten cards, discard pile and melds, and the turn order (from the last winner at the table, else its owner). It deals
 * (op 15: 10 cards to the first player, 9 to the others), starts the first turn (op 22), and answers a draw (op 5), an
 * eat (op 6), a discard (op 4) and a lay-down (op 7) with the client's ResponseReader frames (-1: refused), moving a
 * discard between piles when one is eaten (op 29) and sending the cards that fit others' melds onto them (op 31). A
 * card is an int: suit = card / 13, rank = card % 13 (0 = Ace, scoring 1). A player discards four times, then lays
 * down on his next turn; when all have, the hands are shown (op 32) and the result (op 33: rank 1..4 by the points of
 * the cards left, 0 "móm" for no meld, 5 "ù" for none left; op 69 the money): every other player pays the first the
 * stake times his place (móm 4, after an ù 5). Stand-in opponents eat when the discard makes a meld, else draw,
 * discard their highest card outside their best melds, and lay those melds down.
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Phom implements Game {

    /** Cards the next deal takes first, in dealing order (the first player's 10, then 9 for each next player). */
    public final List<Integer> stacked = new ArrayList<>();
    /** Who plays first in the next round (then the round's winner at that table, else its owner). */
    public String first;
    /** How long a stand-in opponent takes for a move. */
    public long thinkMs = 600;

    static class Player {
        final Table.Seat seat;
        final List<Integer> hand = new ArrayList<>(), eaten = new ArrayList<>(), pile = new ArrayList<>();
        final List<List<Integer>> melds = new ArrayList<>();
        boolean laid;

        Player(Table.Seat seat) {
            this.seat = seat;
        }
    }

    static class Round {
        final List<Player> players = new ArrayList<>();
        final List<Integer> stock = new ArrayList<>();
        int turn;
        Integer discard; // the last discard while the next player may still eat it
        Player from; // who discarded it
    }

    private final Map<Table, Round> rounds = new ConcurrentHashMap<>();
    private final Map<Table, String> winners = new ConcurrentHashMap<>();

    Phom(GameServer server) {
        server.games.put(0, this);
    }

    @Override
    public void start(Table table) throws IOException {
        Round r = new Round();
        List<Integer> deck = Game.deck(stacked);
        stacked.clear();
        List<Table.Seat> seats = table.players();
        String name = first != null ? first : winners.getOrDefault(table, table.owner);
        first = null;
        int at = Math.max(0, seats.stream().map(s -> s.name).toList().indexOf(name));
        for (int i = 0; i < seats.size(); i++) {
            Player p = new Player(seats.get((at + i) % seats.size()));
            for (int k = i == 0 ? 10 : 9; k > 0; k--) p.hand.add(deck.remove(0));
            r.players.add(p);
        }
        r.stock.addAll(deck);
        rounds.put(table, r);
        List<String> names = r.players.stream().map(q -> q.seat.name).toList();
        for (Player p : r.players) p.seat.deal(p.hand, names, out -> { });
        turn(table, r, 0);
    }

    @Override
    public void handle(Table table, GameServer.Session session, int opcode, DataInputStream in) throws IOException {
        Round r = rounds.get(table);
        if (r == null) return;
        Player p = r.players.get(r.turn);
        boolean mine = p.seat.session == session;
        switch (opcode) {
            case 5 -> {
                if (!mine || !draw(table, r, p)) session.send(5, out -> out.writeByte(-1));
            }
            case 6 -> {
                if (!mine || !eat(table, r, p)) session.send(6, out -> out.writeByte(-1));
            }
            case 4 -> {
                in.readShort();
                int card = in.readByte();
                if (!mine || !discard(table, r, p, card)) session.send(4, out -> out.writeByte(-1));
            }
            case 7 -> {
                List<List<Integer>> rows = new ArrayList<>();
                for (int n = in.readShort() == 0 ? 0 : in.readByte(); n > 0; n--) {
                    List<Integer> row = new ArrayList<>();
                    for (int k = in.readInt(); k > 0; k--) row.add((int) in.readByte());
                    rows.add(row);
                }
                if (mine && p.pile.size() >= 4) layDown(table, r, p, rows);
            }
            default -> System.err.println("phom: no handler for op " + opcode);
        }
    }

    private boolean draw(Table t, Round r, Player p) throws IOException {
        if (p.hand.size() >= 10 || p.pile.size() >= 4 || r.stock.isEmpty()) return false;
        int card = r.stock.remove(0);
        p.hand.add(card);
        r.discard = null;
        for (Player q : r.players) {
            q.seat.send(5, out -> {
                out.writeByte(q == p ? card : 52);
                out.writeUTF(p.seat.name);
            });
        }
        return true;
    }

    private boolean eat(Table t, Round r, Player p) throws IOException {
        Integer card = r.discard;
        if (card == null || p.hand.size() >= 10 || p.pile.size() >= 4 || !canEat(p, card)) return false;
        Player from = r.from;
        from.pile.remove(card);
        p.hand.add(card);
        p.eaten.add(card);
        r.discard = null;
        t.sendAll(6, out -> {
            out.writeByte(card);
            out.writeUTF(p.seat.name);
            out.writeUTF(from.seat.name);
        });
        if (!p.pile.isEmpty()) { // the eater gives his last discard to the one he ate from, who keeps his count of discards
            int moved = p.pile.remove(p.pile.size() - 1);
            from.pile.add(moved);
            t.sendAll(29, out -> {
                out.writeByte(moved);
                out.writeUTF(p.seat.name);
                out.writeUTF(from.seat.name);
            });
        }
        return true;
    }

    private boolean discard(Table t, Round r, Player p, int card) throws IOException {
        if (p.hand.size() < 10 || !p.hand.contains(card) || p.eaten.contains(card)) return false;
        p.hand.remove((Integer) card);
        p.pile.add(card);
        r.discard = card;
        r.from = p;
        int next = next(r);
        t.sendAll(4, out -> {
            out.writeByte(card);
            out.writeUTF(p.seat.name);
            out.writeUTF(r.players.get(next).seat.name);
        });
        r.turn = next;
        play(t, r);
        return true;
    }

    /** Lays the rows that are melds of the player's cards down, sends what fits onto others' melds, ends his turn. */
    private void layDown(Table t, Round r, Player p, List<List<Integer>> rows) throws IOException {
        List<Integer> laid = new ArrayList<>();
        for (List<Integer> row : rows) {
            if (!isMeld(row) || !p.hand.containsAll(row) || row.stream().anyMatch(laid::contains)) continue;
            p.melds.add(new ArrayList<>(row));
            laid.addAll(row);
        }
        p.hand.removeAll(laid);
        p.laid = true;
        r.discard = null;
        t.sendAll(7, out -> {
            out.writeByte(laid.isEmpty() ? 0 : 1); // 0: nothing laid down
            if (laid.isEmpty()) return;
            out.writeUTF(p.seat.name);
            writeCards(out, laid);
        });
        for (Player q : r.players) {
            if (q == p || q.melds.isEmpty() || p.melds.isEmpty()) continue;
            List<Integer> sent = new ArrayList<>();
            for (boolean more = true; more; ) {
                more = false;
                for (List<Integer> meld : q.melds) {
                    for (Integer c : new ArrayList<>(p.hand)) {
                        List<Integer> grown = new ArrayList<>(meld);
                        grown.add(c);
                        if (!isMeld(grown)) continue;
                        meld.add(c);
                        p.hand.remove(c);
                        sent.add(c);
                        more = true;
                    }
                }
            }
            if (sent.isEmpty()) continue;
            t.sendAll(31, out -> {
                out.writeUTF(p.seat.name);
                out.writeUTF(q.seat.name);
                writeCards(out, q.melds.stream().flatMap(List::stream).toList());
                writeCards(out, sent);
            });
        }
        if (r.players.stream().allMatch(q -> q.laid)) finish(t, r);
        else turn(t, r, next(r));
    }

    /** Shows every hand, ranks the players by the points left (no meld: last) and settles the money. */
    private void finish(Table t, Round r) throws IOException {
        rounds.remove(t);
        for (Player p : r.players) {
            t.sendAll(32, out -> {
                out.writeUTF(p.seat.name);
                writeCards(out, p.hand);
            });
        }
        List<Player> ranked = new ArrayList<>(r.players);
        ranked.sort(Comparator.comparingInt((Player p) -> p.melds.isEmpty() ? 1 : 0).thenComparingInt(p -> points(p.hand)));
        boolean u = !ranked.get(0).melds.isEmpty() && ranked.get(0).hand.isEmpty();
        long[] money = new long[ranked.size()];
        for (int i = 1; i < ranked.size(); i++) {
            money[i] = -(long) t.stake * (u ? 5 : ranked.get(i).melds.isEmpty() ? 4 : i);
            money[0] -= money[i];
        }
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).seat.money += money[i];
        winners.put(t, ranked.get(0).seat.name);
        t.sendAll(33, out -> {
            out.writeByte(ranked.size());
            for (int i = 0; i < ranked.size(); i++) {
                out.writeUTF(ranked.get(i).seat.name);
                out.writeByte(ranked.get(i).melds.isEmpty() ? 0 : u && i == 0 ? 5 : Math.min(i + 1, 4));
                out.writeInt((int) money[i]);
            }
        });
        t.sendMoney(ranked.stream().map(p -> p.seat).toList());
        t.endRound();
    }

    @Override
    public void left(Table t, Table.Seat seat) throws IOException {
        Round r = rounds.get(t);
        int i = r == null ? -1 : r.players.stream().map(p -> p.seat).toList().indexOf(seat);
        if (i < 0) return;
        r.players.remove(i);
        if (r.players.size() < 2 || r.players.stream().allMatch(q -> q.laid)) {
            finish(t, r);
        } else if (i == r.turn) {
            r.discard = null;
            r.turn = (i + r.players.size() - 1) % r.players.size();
            turn(t, r, next(r));
        } else if (i < r.turn) {
            r.turn--;
        }
    }

    private void turn(Table t, Round r, int who) throws IOException {
        r.turn = who;
        t.sendAll(22, out -> out.writeUTF(r.players.get(who).seat.name));
        play(t, r);
    }

    private int next(Round r) {
        for (int i = 1; i <= r.players.size(); i++) {
            int k = (r.turn + i) % r.players.size();
            if (!r.players.get(k).laid) return k;
        }
        return r.turn;
    }

    /** When the turn is a stand-in opponent's: its move, after a while. */
    private void play(Table t, Round r) {
        Player p = r.players.get(r.turn);
        if (!p.seat.isBot()) return;
        t.later(thinkMs, () -> {
            if (rounds.get(t) != r || r.players.get(r.turn) != p) return;
            if (p.pile.size() >= 4) {
                layDown(t, r, p, best(p.hand, p.eaten));
                return;
            }
            if (p.hand.size() < 10 && !(r.discard != null && eat(t, r, p))) draw(t, r, p);
            List<Integer> kept = best(p.hand, p.eaten).stream().flatMap(List::stream).toList();
            int card = p.hand.stream().filter(c -> !p.eaten.contains(c))
                    .max(Comparator.comparingInt((Integer c) -> kept.contains(c) ? 0 : 1).thenComparingInt(c -> c % 13)).orElseThrow();
            discard(t, r, p, card);
        });
    }

    /** Whether the card makes a meld with the player's cards, each eaten card still in a meld of its own. */
    static boolean canEat(Player p, int card) {
        List<Integer> hand = new ArrayList<>(p.hand), eaten = new ArrayList<>(p.eaten);
        hand.add(card);
        eaten.add(card);
        return best(hand, eaten).stream().flatMap(List::stream).filter(eaten::contains).count() == eaten.size();
    }

    /** Three or four cards of one rank, or three or more running cards of one suit. */
    static boolean isMeld(List<Integer> cards) {
        if (cards.size() < 3) return false;
        List<Integer> sorted = cards.stream().sorted().toList();
        boolean set = sorted.stream().allMatch(c -> c % 13 == sorted.get(0) % 13);
        boolean run = sorted.get(sorted.size() - 1) - sorted.get(0) == sorted.size() - 1
                && sorted.stream().allMatch(c -> c / 13 == sorted.get(0) / 13);
        return set || run;
    }

    /** The melds to lay down from these cards: every eaten card in a meld, no meld with two, the most points melded. */
    static List<List<Integer>> best(List<Integer> cards, List<Integer> eaten) {
        List<List<Integer>> melds = new ArrayList<>();
        for (int bits = 0; bits < 1 << cards.size(); bits++) {
            List<Integer> m = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) if ((bits & 1 << i) != 0) m.add(cards.get(i));
            if (isMeld(m) && m.stream().filter(eaten::contains).count() < 2) melds.add(m);
        }
        return best(melds, 0, new ArrayList<>(), eaten);
    }

    private static List<List<Integer>> best(List<List<Integer>> melds, int from, List<Integer> used, List<Integer> eaten) {
        List<List<Integer>> best = new ArrayList<>();
        for (int i = from; i < melds.size(); i++) {
            List<Integer> m = melds.get(i);
            if (m.stream().anyMatch(used::contains)) continue;
            List<Integer> u = new ArrayList<>(used);
            u.addAll(m);
            List<List<Integer>> rest = best(melds, i + 1, u, eaten);
            rest.add(0, m);
            if (score(rest, eaten) > score(best, eaten)) best = rest;
        }
        return best;
    }

    private static int score(List<List<Integer>> melds, List<Integer> eaten) {
        List<Integer> all = melds.stream().flatMap(List::stream).toList();
        return 100 * (int) all.stream().filter(eaten::contains).count() + points(all);
    }

    static int points(List<Integer> cards) {
        return cards.stream().mapToInt(c -> c % 13 + 1).sum();
    }

    private static void writeCards(DataOutputStream out, List<Integer> cards) throws IOException {
        out.writeInt(cards.size());
        for (int c : cards) out.writeByte(c);
    }
}
