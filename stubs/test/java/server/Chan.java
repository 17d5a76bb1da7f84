/*
 * Part of the game server stand-in: Chắn (game type 9), at 4 seats (the client's CardTableScreen) and at 2 (RaiseTable).
 * Card codes 0..99 as the client's ChanLogic reads them: kind (c + 20) / 4, value kind / 3, type kind % 3; four cards
 * of each of the 25 kinds (value 1, "Chi chi", has one type). A round: the chooser picks the nọc pile (op -75), the
 * deal (op 15: 19 cards a player, the chooser one more from the nọc of 24), then on each turn eat (op 6) the card just played
 * or drawn with a card of the same value, or draw (op 5) and eat it or pass it "Dưới" (op 48); after eating, play a
 * card (op 4). Chíu (op 6 with -1) takes, even out of turn, a fourth card of a kind held three times. Eating into a
 * hand of ten pairs (chắn: same kind, cạ: same value) with at least six chắn is "ù": the winner declares its
 * combinations (op -76) and the result (op 33) pays from the declaration checked against the cards. The nọc running
 * out is a draw. Stand-in opponents eat a chắn when they can, else draw, and play a card they cannot pair.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class Chan implements Game {

    /** Indexes of the client's combination names (table/GameDialog.allNames); the client sends index + 1. */
    static final int XUONG = 0, THONG = 1, CHI = 2, THIEN_U = 3, DIA_U = 4, TOM = 5, LEO = 9, BACH_DINH = 12, TAM_DO = 13,
            KINH_TU_CHI = 14, THAP_THANH = 15, THIEN_KHAI = 16, CHIU = 25, CHIU_U = 29;
    /** The points of each combination (tiered ones count their tier). */
    static final int[] POINTS = {1, 1, 1, 3, 3, 1, 2, 3, 4, 1, 2, 4, 3, 3, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 1, 2, 3, 4, 1,
            1, 2, 1, 4, 4, 4, 4};
    static final int DECLARE_SECONDS = 20;
    /** How long a stand-in opponent thinks before each move (a test may shorten it). */
    public static volatile long botMs = 700;
    /** A phone shows the deal for a second (DealAnimator.dealCard) before its hand: a stand-in's first card waits for it. */
    static final long DEAL_MS = 1500;

    enum Phase { CHOOSE, EAT_OR_DRAW, DRAWN, PLAY, DECLARE, OVER }

    /** One round at one table. */
    static class Round {
        final Table table;
        final List<Table.Seat> players;
        final Map<String, List<Integer>> hands = new HashMap<>(), piles = new HashMap<>();
        final Map<String, List<int[]>> eaten = new HashMap<>();
        final Map<String, Integer> chius = new HashMap<>(), thienKhai = new HashMap<>();
        final Deque<Integer> stock = new ArrayDeque<>();
        Phase phase = Phase.CHOOSE;
        String chooser, turn, winner;
        /** The card that can be eaten now, on the pile of `from` (who played or drew it), or -1. */
        int card = -1;
        String from;
        /** Cards put on the table this round; how the win came (for Địa ù, Chì, Chíu ù, Thiên ù). */
        int shown;
        boolean drawnWin, chiuWin, thienU;

        Round(Table table) {
            this.table = table;
            this.players = table.players();
        }
    }

    final Map<Table, Round> rounds = new ConcurrentHashMap<>();
    /** Per table: the 2-seat table's pot ("gà"), the last winner. */
    final Map<Table, Integer> pots = new ConcurrentHashMap<>();
    final Map<Table, String> lastWinners = new ConcurrentHashMap<>();
    /** The deck of the next deal, in order (tests set it for known hands); null deals a shuffled one. */
    public volatile int[] nextDeck;
    /** Who chooses the nọc in the next round (a test sets it); null: the last winner, else the owner. */
    public volatile String nextChooser;

    Chan(GameServer server) {
        server.games.put(9, this);
    }

    /** The rule of a table (Table.kind): 0 Tập sự, 1 Nâng cao (a 2-seat table plays Nâng cao). */
    static int mode(Table table) {
        return table.maxPlayers == 2 ? 1 : table.kind;
    }

    @Override
    public void start(Table table) throws IOException {
        Round r = new Round(table);
        rounds.put(table, r);
        String last = lastWinners.get(table);
        String first = nextChooser != null ? nextChooser : last;
        nextChooser = null;
        r.chooser = r.players.stream().anyMatch(s -> s.name.equals(first)) ? first : table.owner;
        for (Table.Seat s : r.players) {
            r.hands.put(s.name, new ArrayList<>());
            r.piles.put(s.name, new ArrayList<>());
            r.eaten.put(s.name, new ArrayList<>());
        }
        table.sendAll(-75, o -> {
            o.writeByte(0);
            o.writeUTF(r.chooser);
            o.writeInt(DECLARE_SECONDS);
        });
        if (bot(r, r.chooser)) later(r, 3500, () -> deal(r, new int[] {0, 6, 7, 8, 9, 10}[(int) (Math.random() * 6)]));
    }

    @Override
    public void handle(Table table, GameServer.Session session, int opcode, DataInputStream in) throws IOException {
        if (opcode == 68) {
            changeRule(table, session.user);
            return;
        }
        Round r = rounds.get(table);
        if (r == null) return;
        String me = session.user;
        switch (opcode) {
            case -75 -> {
                int slot = in.readByte();
                if (r.phase == Phase.CHOOSE && me.equals(r.chooser)) deal(r, slot);
            }
            case 5 -> {
                if (!draw(r, me)) session.send(5, o -> o.writeByte(-1));
            }
            case 6 -> {
                in.readShort();
                int c = in.readByte();
                if (!(c == -1 ? chiu(r, me) : eat(r, me, c))) session.send(6, o -> o.writeByte(-1));
            }
            case 48 -> pass(r, me);
            case 4 -> {
                in.readShort();
                if (!play(r, me, in.readByte())) session.send(4, o -> o.writeByte(-1));
            }
            case -76 -> {
                if (r.phase != Phase.DECLARE || !me.equals(r.winner)) return;
                List<Integer> ids = new ArrayList<>();
                boolean auto = in.readByte() == 0;
                if (auto) ids = autoDeclaration(held(r, me));
                else for (int n = in.readByte(); n > 0; n--) ids.add(in.readByte() - 1);
                result(r, ids, auto);
            }
            default -> System.err.println("chan: op " + opcode + " not handled");
        }
    }

    /** Op 68 from the owner of a 4-seat table between rounds: Tập sự and Nâng cao in turn, told to the table. */
    void changeRule(Table table, String user) throws IOException {
        if (!user.equals(table.owner) || table.playing || table.maxPlayers == 2) return;
        table.kind = 1 - table.kind;
        table.sendAll(68, o -> o.writeByte(table.kind));
    }

    void deal(Round r, int slot) throws IOException {
        int[] deck = nextDeck;
        nextDeck = null;
        if (deck == null) {
            List<Integer> cards = new ArrayList<>();
            for (int c = 0; c < 100; c++) cards.add(c);
            Collections.shuffle(cards);
            deck = cards.stream().mapToInt(Integer::intValue).toArray();
        }
        // five piles of 19 and 5 cards over; the chosen slot names the chooser's pile, the next players take the next
        int first = Math.floorMod(slot, 5), n = r.players.size(), at = index(r, r.chooser);
        boolean[] dealt = new boolean[5];
        for (int i = 0; i < n; i++) {
            int pile = (first + i) % 5;
            dealt[pile] = true;
            for (int k = 0; k < 19; k++) hand(r, r.players.get((at + i) % n).name).add(deck[pile * 19 + k]);
        }
        // the nọc: the first pile no one took and the 5 over, 23 cards after the cái at any number of players (a phone lays
        // each player's pile in 20 places and the nọc, at the ù, in a row of 25); the piles left over at 2 or 3 are not played
        int noc = 0;
        while (dealt[noc]) noc++;
        for (int k = 0; k < 100; k++) if (k >= 95 || k / 19 == noc) r.stock.add(deck[k]);
        int cai = r.stock.poll();
        hand(r, r.chooser).add(cai);
        List<String> names = r.players.stream().map(p -> p.name).toList();
        for (Table.Seat s : r.players) {
            int[] count = new int[30];
            for (int c : hand(r, s.name)) count[kind(c)]++;
            r.thienKhai.put(s.name, (int) java.util.Arrays.stream(count).filter(k -> k == 4).count());
            s.deal(hand(r, s.name), names, o -> {
                o.writeByte(cai);
                o.writeUTF(r.chooser);
                o.writeByte(r.stock.size());
            });
        }
        r.turn = r.chooser;
        r.phase = Phase.PLAY;
        if (n == 2) {
            int pot = pots.merge(r.table, 2 * r.table.stake, Integer::sum);
            for (Table.Seat s : r.players) s.money -= r.table.stake;
            r.table.sendAll(-73, o -> {
                o.writeByte(0);
                o.writeInt(pot);
                o.writeByte(n);
                for (Table.Seat p : r.players) o.writeUTF(p.name);
            });
        }
        r.thienU = wins(r, r.chooser);
        if (r.thienU) startDeclare(r, r.chooser, r.players.get((at + n - 1) % n).name);
        else act(r);
    }

    boolean play(Round r, String me, int c) throws IOException {
        if (r.phase != Phase.PLAY || !me.equals(r.turn) || !hand(r, me).remove((Integer) c)) return false;
        r.piles.get(me).add(c);
        show(r, me, c);
        r.turn = next(r, me);
        r.phase = Phase.EAT_OR_DRAW;
        r.table.sendAll(4, o -> {
            o.writeByte(c);
            o.writeUTF(me);
            o.writeUTF(r.turn);
        });
        act(r);
        return true;
    }

    boolean draw(Round r, String me) throws IOException {
        if (r.phase != Phase.EAT_OR_DRAW || !me.equals(r.turn)) return false;
        if (r.stock.isEmpty()) {
            drawnGame(r);
            return true;
        }
        int c = r.stock.poll();
        r.piles.get(me).add(c);
        show(r, me, c);
        r.phase = Phase.DRAWN;
        r.table.sendAll(5, o -> {
            o.writeByte(c);
            o.writeUTF(me);
        });
        act(r);
        return true;
    }

    /** "Dưới": the card drawn stays on the table for the next player. */
    void pass(Round r, String me) throws IOException {
        if (r.phase != Phase.DRAWN || !me.equals(r.turn)) return;
        r.turn = next(r, me);
        r.phase = Phase.EAT_OR_DRAW;
        r.table.sendAll(48, o -> {
            o.writeUTF(me);
            o.writeUTF(r.turn);
        });
        act(r);
    }

    /** Eats the card on the table with a card of the same value from the hand (a chắn or a cạ). */
    boolean eat(Round r, String me, int c) throws IOException {
        if (r.phase != Phase.EAT_OR_DRAW && r.phase != Phase.DRAWN || !me.equals(r.turn) || r.card < 0
                || kind(c) / 3 != kind(r.card) / 3 || !hand(r, me).remove((Integer) c)) return false;
        take(r, me, new int[] {c, r.card});
        return true;
    }

    /** Chíu: three of the kind on the table in the hand take the fourth, from a card another player played or drew. */
    boolean chiu(Round r, String me) throws IOException {
        if (r.phase != Phase.EAT_OR_DRAW && r.phase != Phase.DRAWN || r.card < 0 || me.equals(r.from)) return false;
        List<Integer> same = hand(r, me).stream().filter(c -> kind(c) == kind(r.card)).toList();
        if (same.size() < 3) return false;
        hand(r, me).removeAll(same);
        r.chius.merge(me, 1, Integer::sum);
        r.chiuWin = true;
        take(r, me, new int[] {same.get(0), same.get(1), same.get(2), r.card});
        return true;
    }

    private void take(Round r, String me, int[] group) throws IOException {
        int c = r.card;
        String from = r.from;
        r.piles.get(from).remove((Integer) c);
        r.eaten.get(me).add(group);
        r.table.sendAll(6, o -> {
            o.writeByte(c);
            o.writeUTF(me);
            o.writeUTF(from);
        });
        r.table.sendAll(7, o -> {
            o.writeByte(1);
            o.writeUTF(me);
            o.writeInt(group.length);
            for (int g : group) o.writeByte(g);
        });
        r.drawnWin = from.equals(me);
        r.card = -1;
        r.turn = me;
        r.phase = Phase.PLAY;
        if (wins(r, me)) startDeclare(r, me, from);
        else {
            r.chiuWin = false;
            act(r);
        }
    }

    /** Ù: the winner's cards and the nọc to all (op -74), the winner to declare, the others to wait (op -76). */
    void startDeclare(Round r, String winner, String from) throws IOException {
        r.phase = Phase.DECLARE;
        r.winner = winner;
        r.from = from;
        List<Integer> cards = cards(r, winner);
        r.table.sendAll(-74, o -> {
            o.writeInt(cards.size());
            for (int c : cards) o.writeByte(c);
            o.writeInt(r.stock.size());
            for (int c : r.stock) o.writeByte(c);
        });
        for (Table.Seat s : r.players) {
            if (s.session == null) continue;
            s.session.send(-76, o -> {
                if (s.name.equals(winner)) {
                    o.writeByte(0);
                    o.writeInt(DECLARE_SECONDS);
                } else {
                    o.writeByte(2);
                    o.writeUTF(winner);
                    o.writeInt(DECLARE_SECONDS);
                    o.writeUTF("");
                }
            });
        }
        // a stand-in declares what it holds 2 s after a phone opens the declaration (3 s after the ù: GameDialog.showRollAfter);
        // a user who lets the time run out is declared for
        later(r, bot(r, winner) ? 5000 : DECLARE_SECONDS * 1000L, () -> {
            if (r.phase == Phase.DECLARE) result(r, autoDeclaration(held(r, winner)), !bot(r, winner));
        });
    }

    /**
     * The result (op 33): a declaration that names only combinations the cards hold wins its points times the stake
     * from the player whose card made the ù (less a 10% fee when declared automatically; Nâng cao counts 4 to 12
     * points); a false one pays them to that player. The 2-seat table's pot goes to a win of 3 points or more.
     */
    void result(Round r, List<Integer> ids, boolean auto) throws IOException {
        String winner = r.winner;
        String loser = r.from.equals(winner) ? r.players.get((index(r, winner) + r.players.size() - 1) % r.players.size()).name : r.from;
        boolean right = !ids.isEmpty() && held(r, winner).containsAll(ids);
        int value = ids.stream().mapToInt(i -> i >= 0 && i < POINTS.length ? POINTS[i] : 0).sum();
        if (mode(r.table) == 1) value = Math.max(4, Math.min(12, value));
        int amount = value * r.table.stake;
        Map<String, Integer> money = new LinkedHashMap<>();
        for (Table.Seat s : r.players) money.put(s.name, 0);
        money.put(winner, right ? (auto ? amount * 9 / 10 : amount) : -amount);
        money.put(loser, right ? -amount : amount);
        if (right && value >= 3 && pots.getOrDefault(r.table, 0) > 0) {
            money.merge(winner, pots.remove(r.table), Integer::sum);
            r.table.sendAll(-73, o -> {
                o.writeByte(-1);
                o.writeInt(0);
            });
        }
        int points = value;
        finish(r, money, right ? winner : null, o -> {
            o.writeByte(right ? 1 : 2);
            o.writeUTF(winner);
            o.writeUTF(right ? loser : winner); // "X báo ù sai X thua n điểm"
            o.writeInt(points);
            o.writeByte(0); // no one "bắt báo"
            if (right) {
                o.writeByte(ids.size());
                for (int id : ids) o.writeByte(id + 1);
            }
        });
    }

    /** The nọc ran out: "Hoà cả làng". */
    void drawnGame(Round r) throws IOException {
        Map<String, Integer> money = new LinkedHashMap<>();
        for (Table.Seat s : r.players) money.put(s.name, 0);
        finish(r, money, null, o -> {
            o.writeByte(0);
            o.writeByte(0);
            o.writeUTF("");
        });
    }

    private void finish(Round r, Map<String, Integer> money, String winner, GameServer.Payload text) throws IOException {
        r.phase = Phase.OVER;
        rounds.remove(r.table, r);
        if (winner != null) lastWinners.put(r.table, winner);
        else lastWinners.remove(r.table);
        for (Table.Seat s : r.players) s.money += money.get(s.name);
        r.table.sendAll(33, o -> {
            o.writeByte(money.size());
            for (Map.Entry<String, Integer> e : money.entrySet()) {
                o.writeUTF(e.getKey());
                o.writeByte(e.getKey().equals(winner) ? 5 : 2);
                o.writeInt(e.getValue());
            }
            text.write(o);
        });
        r.table.sendMoney(r.players);
        r.table.endRound();
    }

    /** A player left during the round: it ends with no one paying. */
    @Override
    public void left(Table table, Table.Seat seat) throws IOException {
        Round r = rounds.get(table);
        if (r != null && r.phase != Phase.OVER) drawnGame(r);
    }

    /** The combinations a player's cards hold now, as indexes of the client's names. */
    Set<Integer> held(Round r, String p) {
        Set<Integer> held = new TreeSet<>();
        List<Integer> cards = cards(r, p);
        int[] count = new int[30];
        for (int c : cards) count[kind(c)]++;
        held.add(XUONG);
        if (p.equals(lastWinners.get(r.table))) held.add(THONG);
        if (r.drawnWin && r.stock.isEmpty()) held.add(CHI);
        if (r.thienU) held.add(THIEN_U);
        else if (r.shown == 1) held.add(DIA_U);
        // Tôm: Tam vạn, Tam sách, Thất văn; Lèo: Chi chi, Cửu vạn, Bát sách (types 0 vạn, 1 văn, 2 sách)
        tiers(held, TOM, Math.min(count[9], Math.min(count[11], count[22])), 4);
        int leo = Math.min(count[5], Math.min(count[27], count[26]));
        if (leo >= 1) held.add(LEO);
        if (leo >= 2) held.add(LEO + 1);
        if (leo >= 4) held.add(LEO + 2);
        long red = cards.stream().filter(Chan::red).count();
        if (red == 0) held.add(BACH_DINH);
        if (red == 8) held.add(TAM_DO);
        if (count[5] == 4) held.add(KINH_TU_CHI);
        if (chanCount(r, p) == 10) held.add(THAP_THANH);
        tiers(held, THIEN_KHAI, r.thienKhai.getOrDefault(p, 0), 4);
        tiers(held, CHIU, r.chius.getOrDefault(p, 0), 4);
        if (r.chiuWin) held.add(CHIU_U);
        return held;
    }

    /** The tiered combinations (1, 2, 3, 4 Tôm ...), lowest first. */
    static final int[][] TIERS = {{5, 6, 7, 8}, {9, 10, 11}, {16, 17, 18, 19}, {20, 21, 22, 23}, {25, 26, 27, 28}};

    /** What "Tự động" declares: the highest tier held of each tiered combination and every other one; Xuông alone. */
    static List<Integer> autoDeclaration(Set<Integer> held) {
        List<Integer> ids = new ArrayList<>(held);
        for (int[] tier : TIERS) for (int i = 0; i + 1 < tier.length; i++) if (held.contains(tier[i + 1])) ids.remove((Integer) tier[i]);
        if (ids.size() > 1) ids.remove((Integer) XUONG);
        return ids;
    }

    private static void tiers(Set<Integer> held, int first, int n, int max) {
        for (int i = 0; i < Math.min(n, max); i++) held.add(first + i);
    }

    /** Ù: the hand pairs up entirely and the chắn, eaten and in hand, are six or more. */
    boolean wins(Round r, String p) {
        return bestChan(hand(r, p)) >= 0 && chanCount(r, p) >= 6;
    }

    int chanCount(Round r, String p) {
        int chan = bestChan(hand(r, p));
        for (int[] g : r.eaten.get(p)) chan += g.length == 4 ? 2 : kind(g[0]) == kind(g[1]) ? 1 : 0;
        return chan;
    }

    /** The most chắn of a pairing of the whole hand into chắn and cạ, or -1 when it does not pair up. */
    static int bestChan(List<Integer> hand) {
        int[] n = new int[30];
        for (int c : hand) n[kind(c)]++;
        int total = 0;
        for (int v = 1; v <= 9; v++) {
            int best = -1, k = 3 * v;
            for (int a = 0; 2 * a <= n[k]; a++) {
                for (int b = 0; 2 * b <= n[k + 1]; b++) {
                    for (int c = 0; 2 * c <= n[k + 2]; c++) {
                        int r0 = n[k] - 2 * a, r1 = n[k + 1] - 2 * b, r2 = n[k + 2] - 2 * c, sum = r0 + r1 + r2;
                        if (sum % 2 == 0 && 2 * Math.max(r0, Math.max(r1, r2)) <= sum) best = Math.max(best, a + b + c);
                    }
                }
            }
            if (best < 0) return -1;
            total += best;
        }
        return total;
    }

    static int kind(int c) {
        return (c + 20) / 4;
    }

    static boolean red(int c) {
        int v = kind(c) / 3, t = kind(c) % 3;
        return v == 1 || (v == 8 || v == 9) && t != 1;
    }

    /** A stand-in opponent's move when the turn is its own: eat a chắn, else draw; after a draw, eat or pass; play. */
    private void act(Round r) {
        if (!bot(r, r.turn) || r.phase == Phase.DECLARE || r.phase == Phase.OVER) return;
        String me = r.turn;
        later(r, r.shown == 0 ? DEAL_MS + botMs : botMs, () -> {
            if (!me.equals(r.turn)) return;
            List<Integer> hand = hand(r, me);
            Integer partner = r.card < 0 ? null : hand.stream().filter(c -> kind(c) == kind(r.card)).findFirst().orElse(null);
            switch (r.phase) {
                case EAT_OR_DRAW -> {
                    if (partner == null || !eat(r, me, partner)) draw(r, me);
                }
                case DRAWN -> {
                    if (partner == null || !eat(r, me, partner)) pass(r, me);
                }
                case PLAY -> {
                    int[] values = new int[10], kinds = new int[30];
                    for (int c : hand) {
                        values[kind(c) / 3]++;
                        kinds[kind(c)]++;
                    }
                    int c = hand.stream().filter(x -> values[kind(x) / 3] == 1).findFirst()
                            .orElse(hand.stream().filter(x -> kinds[kind(x)] == 1).findFirst().orElse(hand.get(0)));
                    play(r, me, c);
                }
                default -> { }
            }
        });
    }

    /** Runs a move of this round after a delay, holding the table, unless the round is over by then. */
    private void later(Round r, long ms, Table.Action move) {
        r.table.later(ms, () -> {
            if (r.phase != Phase.OVER) move.run();
        });
    }

    private static boolean bot(Round r, String name) {
        return r.players.stream().anyMatch(s -> s.name.equals(name) && s.session == null);
    }

    private static int index(Round r, String name) {
        for (int i = 0; i < r.players.size(); i++) if (r.players.get(i).name.equals(name)) return i;
        return 0;
    }

    private static String next(Round r, String name) {
        return r.players.get((index(r, name) + 1) % r.players.size()).name;
    }

    private static List<Integer> hand(Round r, String name) {
        return r.hands.get(name);
    }

    private static void show(Round r, String who, int c) {
        r.card = c;
        r.from = who;
        r.shown++;
    }

    /** The hand and the eaten cards of a player. */
    private static List<Integer> cards(Round r, String p) {
        List<Integer> cards = new ArrayList<>(hand(r, p));
        for (int[] g : r.eaten.get(p)) for (int c : g) cards.add(c);
        return cards;
    }
}
