/*
 * Part of the game server stand-in: Tiến lên miền Nam (game type 1) and Sâm (type 6), the two shedding games. A round
 * deals 13 cards (Sâm 10) to each seated player (op 15), gives the turn (op 22) to the last round's winner, else to the
 * holder of the lowest card, and then takes plays (op 4) and passes (op 48) in seat order, as the client's DataHandler
 * reads them: a play must be the player's own cards, a legal set, and beat the pile, else the player alone is told
 * "refused" (op 4, -1). A player who passed sits out the trick; when the turn comes back to the last player who played,
 * the pile is cleared (op 71). The first hand to empty ends the round: the others are ranked by the cards they hold and
 * each pays the stake for each card left to the winner (op 33 result, op 69 balances), then the lobby's endRound().
 * Sâm first offers a report (op -84 [0, seconds]): the first who reports (op -84 from the player: 1, 0 = skip) leads
 * (op -84 [1, name]) and must go out with nobody playing over it: it then collects 20 stakes from each, else pays each
 * as much. Stand-in opponents (seats with no connection) report a hand that is one set and lead it, else lead their
 * lowest rank (every card of it), and answer with the smallest set of the pile's kind that beats it, else pass.
 * Cards are 0..51: suit = card / 13 (spades, clubs, diamonds, hearts), rank = card % 13 (0 = 3 ... 10 = K, 11 = A,
 * 12 = 2), as the client's TLMN card layout draws them. In Sâm suits do not count and a run may start A-2-3.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Tlmn implements Game {

    public static final int TLMN = 1, SAM = 6;
    /** How long a stand-in opponent thinks before it plays or passes; it waits for the deal's animation too. */
    public static long botDelayMs = 400, dealMs = 2000;
    static final int REPORT_SECONDS = 10, SAM_STAKES = 20;

    final int type;
    final int handSize;
    /** The cards the next round deals (a test fixes them): round the table in turn order, from the first user. */
    public int[] nextDeck;
    final Map<Table, Round> rounds = new ConcurrentHashMap<>();
    private final Map<Table, String> winners = new ConcurrentHashMap<>();

    Tlmn(GameServer server) {
        this(TLMN);
        server.games.put(TLMN, this);
        server.games.put(SAM, new Tlmn(SAM));
    }

    Tlmn(int type) {
        this.type = type;
        this.handSize = type == SAM ? 10 : 13;
    }

    /** One round at a table: the players in seat order, their hands, the pile to beat and whose turn it is. */
    static class Round {
        final List<Table.Seat> players = new ArrayList<>();
        final Map<Table.Seat, List<Integer>> hands = new ConcurrentHashMap<>();
        int[] pile;
        Table.Seat lastPlayer, turn;
        final Set<Table.Seat> passed = new HashSet<>();
        boolean over, offer;
        Table.Seat reporter;
        final long dealt = System.currentTimeMillis();
    }

    @Override
    public void start(Table table) throws IOException {
        Round round = new Round();
        round.players.addAll(table.players());
        int[] deck = nextDeck;
        nextDeck = null;
        if (deck == null) deck = ints(Game.deck(null));
        int n = round.players.size(), user = 0;
        while (user < n - 1 && round.players.get(user).isBot()) user++;
        for (int p = 0; p < n; p++) {
            List<Integer> hand = new ArrayList<>();
            for (int i = 0; i < handSize; i++) hand.add(deck[p * handSize + i]);
            round.hands.put(round.players.get((user + p) % n), hand);
        }
        Table.Seat first = table.seat(winners.getOrDefault(table, ""));
        if (first == null || !round.players.contains(first)) {
            first = round.players.get(0);
            for (Table.Seat seat : round.players) {
                if (strength(lowest(round.hands.get(seat))) < strength(lowest(round.hands.get(first)))) first = seat;
            }
        }
        round.turn = first;
        rounds.put(table, round);
        List<String> names = round.players.stream().map(s -> s.name).toList();
        for (Table.Seat seat : round.players) seat.deal(round.hands.get(seat), names, out -> { });
        if (type == SAM) {
            round.offer = true;
            table.sendAll(-84, out -> { out.writeByte(0); out.writeByte(REPORT_SECONDS); });
            for (Table.Seat s : round.players) if (s.isBot()) report(table, round, s, kind(ints(round.hands.get(s))) != INVALID);
            table.later(REPORT_SECONDS * 1000L, () -> report(table, round, null, false));
            return;
        }
        lead(table, round);
    }

    private void lead(Table table, Round round) throws IOException {
        String name = round.turn.name;
        table.sendAll(22, out -> out.writeUTF(name));
        botTurn(table, round);
    }

    /** A Sâm player's answer to the offer (null: time is up): the first report leads; else the first player once all said no. */
    void report(Table table, Round round, Table.Seat seat, boolean sam) throws IOException {
        if (!round.offer || seat != null && !round.passed.add(seat)) return;
        if (!sam && seat != null && !round.passed.containsAll(round.players)) return;
        round.offer = false;
        round.passed.clear();
        if (!sam) {
            lead(table, round);
            return;
        }
        round.reporter = round.turn = seat;
        table.sendAll(-84, out -> { out.writeByte(1); out.writeUTF(seat.name); });
        botTurn(table, round);
    }

    @Override
    public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
        Round round = rounds.get(table);
        Table.Seat seat = table.seatOf(session);
        if (round == null || seat == null || !round.players.contains(seat)) return;
        if (opcode == 4) {
            payload.readShort();
            int[] cards = new int[payload.readInt()];
            for (int i = 0; i < cards.length; i++) cards[i] = payload.readByte();
            if (!play(table, round, seat, cards)) seat.send(4, out -> out.writeInt(-1));
        } else if (opcode == 48) {
            pass(table, round, seat);
        } else if (opcode == -84) {
            report(table, round, seat, payload.readByte() == 1);
        }
    }

    /** A player left during the round: it plays no more; the turn goes on, its trick ends. */
    @Override
    public void left(Table table, Table.Seat seat) throws IOException {
        Round round = rounds.get(table);
        if (round == null || round.over || !round.players.contains(seat)) return;
        Table.Seat after = next(round, seat);
        round.players.remove(seat);
        round.passed.remove(seat);
        if (round.players.size() < 2) {
            finish(table, round, round.players.get(0));
            return;
        }
        boolean hadTurn = round.turn == seat;
        if (round.lastPlayer == seat || hadTurn && after == round.lastPlayer) newTrick(table, round);
        if (hadTurn) {
            round.turn = after;
            table.sendAll(22, out -> out.writeUTF(after.name));
            botTurn(table, round);
        }
    }

    /** Plays the cards if the seat may: its turn, its cards, a legal set beating the pile. False: refused. */
    boolean play(Table table, Round round, Table.Seat seat, int[] cards) throws IOException {
        List<Integer> hand = round.hands.get(seat);
        if (round.over || round.offer || round.turn != seat || cards.length == 0) return false;
        for (int card : cards) if (!hand.contains(card)) return false;
        if (Arrays.stream(cards).distinct().count() != cards.length || !beats(cards, round.pile)) return false;
        for (int card : cards) hand.remove(Integer.valueOf(card));
        round.pile = cards;
        round.lastPlayer = seat;
        Table.Seat next = hand.isEmpty() || round.reporter != null && round.reporter != seat ? null : next(round, seat);
        String nextName = next == null ? "" : next.name;
        table.sendAll(4, out -> {
            out.writeInt(cards.length);
            out.writeUTF(seat.name);
            out.writeInt(cards.length);
            for (int card : cards) out.writeByte(card);
            out.writeUTF(nextName);
        });
        if (next == null) {
            finish(table, round, seat);
            return true;
        }
        round.turn = next;
        if (next == seat) newTrick(table, round);
        botTurn(table, round);
        return true;
    }

    /** The seat passes and sits out the trick; the trick ends when the turn comes back to the last player. */
    void pass(Table table, Round round, Table.Seat seat) throws IOException {
        if (round.over || round.turn != seat || round.pile == null) return;
        round.passed.add(seat);
        Table.Seat next = next(round, seat);
        round.turn = next;
        table.sendAll(48, out -> {
            out.writeUTF(seat.name);
            out.writeUTF(next.name);
        });
        if (next == round.lastPlayer) newTrick(table, round);
        botTurn(table, round);
    }

    private void newTrick(Table table, Round round) throws IOException {
        round.pile = null;
        round.passed.clear();
        table.sendAll(71, out -> { });
    }

    /** The next player after this seat who has not passed in this trick (the last player who played never has). */
    private static Table.Seat next(Round round, Table.Seat seat) {
        int i = round.players.indexOf(seat);
        for (int k = 1; k <= round.players.size(); k++) {
            Table.Seat s = round.players.get((i + k) % round.players.size());
            if (!round.passed.contains(s)) return s;
        }
        return seat;
    }

    /**
     * The round's end: the winner first, the others by the cards they hold; each pays stake x cards left to the winner,
     * or 20 stakes to a Sâm reporter who went out; a broken report (the winner played over it) pays each as much.
     */
    private void finish(Table table, Round round, Table.Seat winner) throws IOException {
        round.over = true;
        winners.put(table, winner.name);
        List<Table.Seat> ranked = new ArrayList<>(round.players);
        ranked.sort(Comparator.comparingInt(s -> s == winner ? -1 : round.hands.get(s).size()));
        Table.Seat rep = round.reporter, taker = rep == null ? winner : rep;
        long[] change = new long[ranked.size()];
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i) == taker) continue;
            int from = rep == winner || rep == null ? i : ranked.indexOf(rep), to = from == i ? ranked.indexOf(taker) : i;
            long owe = rep == null ? (long) table.stake * round.hands.get(ranked.get(i)).size() : (long) SAM_STAKES * table.stake;
            owe = Math.min(ranked.get(from).money + change[from], owe);
            change[from] -= owe;
            change[to] += owe;
        }
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).money += change[i];
        table.sendAll(33, out -> {
            out.writeByte(ranked.size());
            for (int i = 0; i < ranked.size(); i++) {
                out.writeUTF(ranked.get(i).name);
                out.writeByte(i + 1);
                out.writeInt((int) change[i]);
            }
        });
        table.sendMoney(ranked);
        table.endRound();
    }

    /** If the turn is a stand-in opponent's, it plays (or passes) after a moment. */
    private void botTurn(Table table, Round round) {
        Table.Seat bot = round.turn;
        if (round.over || !bot.isBot()) return;
        table.later(Math.max(botDelayMs, round.dealt + dealMs - System.currentTimeMillis()), () -> {
            if (round.over || round.turn != bot) return;
            int[] cards = choose(round.hands.get(bot), round.pile);
            if (cards == null || !play(table, round, bot, cards)) pass(table, round, bot);
        });
    }

    // ---- the rules

    static final int INVALID = 0, SINGLE = 1, PAIR = 2, TRIPLE = 3, FOUR = 4, RUN = 5, PAIRS = 6;

    static int[] ints(List<Integer> cards) {
        return cards.stream().mapToInt(Integer::intValue).toArray();
    }

    static int rank(int card) {
        return card % 13;
    }

    /** Orders cards: by rank, then (TLMN) by suit. */
    int strength(int card) {
        return type == SAM ? rank(card) : rank(card) * 4 + card / 13;
    }

    private int lowest(List<Integer> hand) {
        return hand.stream().min(Comparator.comparingInt(this::strength)).orElseThrow();
    }

    /** The kind of set these cards make, INVALID if none. */
    int kind(int[] cards) {
        int[] ranks = Arrays.stream(cards).map(Tlmn::rank).sorted().toArray();
        int n = ranks.length;
        if (n == 0) return INVALID;
        if (ranks[0] == ranks[n - 1]) return n <= 4 ? n : INVALID;
        if (runTop(ranks) >= 0) return RUN;
        if (type == TLMN && n >= 6 && n % 2 == 0 && ranks[n - 1] != 12) {
            for (int i = 0; i < n; i += 2) {
                if (ranks[i] != ranks[i + 1] || (i > 0 && ranks[i] != ranks[i - 2] + 1)) return INVALID;
            }
            return PAIRS;
        }
        return INVALID;
    }

    /**
     * The top of a run (3 or more different consecutive ranks), as a place in the order the run counts in, or -1. TLMN:
     * 3 up to A, no 2. Sâm: also A-2-3 ... (A and 2 low), but never K-A-2.
     */
    int runTop(int[] sortedRanks) {
        int n = sortedRanks.length;
        if (n < 3 || Arrays.stream(sortedRanks).distinct().count() != n) return -1;
        if (sortedRanks[n - 1] - sortedRanks[0] == n - 1 && sortedRanks[n - 1] != 12) return sortedRanks[n - 1] + 2;
        if (type == SAM) { // A and 2 counted low: A = 0, 2 = 1, 3 = 2 ...
            int[] low = Arrays.stream(sortedRanks).map(r -> r == 11 ? 0 : r == 12 ? 1 : r + 2).sorted().toArray();
            if (low[n - 1] - low[0] == n - 1) return low[n - 1];
        }
        return -1;
    }

    /** How high a set is against another of its kind and size: its top card (a Sâm run: its top place). */
    int height(int[] cards) {
        if (type == SAM && kind(cards) == RUN) return runTop(Arrays.stream(cards).map(Tlmn::rank).sorted().toArray());
        return Arrays.stream(cards).map(this::strength).max().orElseThrow();
    }

    /** Whether the cards may be played on the pile (null: a new trick, any legal set). */
    boolean beats(int[] cards, int[] pile) {
        int kind = kind(cards);
        if (kind == INVALID) return false;
        if (pile == null) return true;
        int pileKind = kind(pile);
        if (kind == pileKind && cards.length == pile.length) return height(cards) > height(pile);
        boolean twos = pileKind <= PAIR && rank(pile[0]) == 12;
        int pairs = kind == PAIRS ? cards.length / 2 : 0;
        if (kind == FOUR) return twos || pileKind == PAIRS && pile.length == 6;
        if (pairs == 4) return twos || pileKind == FOUR || pileKind == PAIRS && pile.length == 6;
        return pairs == 3 && twos && pile.length == 1;
    }

    /** A stand-in opponent's choice: leading, its whole hand if one set, else its lowest rank (all its cards); else the lowest set of the pile's kind that beats it. */
    int[] choose(List<Integer> hand, int[] pile) {
        List<Integer> cards = new ArrayList<>(hand);
        cards.sort(Comparator.comparingInt(this::strength));
        if (pile == null && kind(ints(cards)) != INVALID) return ints(cards);
        if (pile == null) return cards.stream().filter(c -> rank(c) == rank(cards.get(0))).mapToInt(Integer::intValue).toArray();
        int kind = kind(pile);
        for (int r = 0; r < 13; r++) {
            int[] set = null;
            if (kind >= SINGLE && kind <= FOUR) set = group(cards, r, kind, pile);
            else if (kind == RUN) set = run(cards, r, pile);
            if (set != null) return set;
        }
        return null;
    }

    /** The lowest k cards of rank r, the last one raised until the set beats the pile, or null. */
    private int[] group(List<Integer> sorted, int r, int k, int[] pile) {
        List<Integer> of = sorted.stream().filter(c -> rank(c) == r).toList();
        for (int j = k - 1; j < of.size(); j++) {
            int[] set = new int[k];
            for (int i = 0; i < k - 1; i++) set[i] = of.get(i);
            set[k - 1] = of.get(j);
            if (beats(set, pile)) return set;
        }
        return null;
    }

    /** A run as long as the pile from rank r up (in Sâm r = 11 and 12 start A-2-3 and 2-3-4), or null. */
    private int[] run(List<Integer> sorted, int r, int[] pile) {
        int[] set = new int[pile.length];
        for (int i = 0; i < set.length; i++) {
            int want = (r + i) % 13;
            List<Integer> of = sorted.stream().filter(c -> rank(c) == want).toList();
            if (of.isEmpty()) return null;
            set[i] = of.get(0);
            if (i == set.length - 1) {
                for (int c : of) {
                    set[i] = c;
                    if (beats(set, pile)) return set;
                }
            }
        }
        return null;
    }
}
