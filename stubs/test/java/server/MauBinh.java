/*
 * Part of the game server stand-in: Mậu Binh (game type 3). Deals (op 15/1 the backs, then -77), keeps each arrangement
 * (op -91), then compares: special hands (-89), chi by chi (-90 types 1-3, 4 sập), result (33) and money (69).
 * Cards in the client's Mậu Binh layout: suit = card / 13; card % 13 = 0..12 is 3..K, A, 2.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MauBinh implements Game {

    /** The arranging time sent with the deal (s), when the stand-ins finish (ms), the pause between chi (ms). */
    public int arrangeSeconds = 60, botMillis = 5000, pauseMillis = 3000;
    /** The cards to deal first, 13 a seat in seat order (a test stacks them), or null. */
    public List<Integer> deck;
    /** Chi won by a special hand, in the client's order: rồng cuốn, sảnh rồng, 5 đôi 1 sám, lục phé bôn, 3 thùng, 3 sảnh. */
    static final int[] SPECIAL_CHI = {36, 24, 6, 3, 3, 3};
    /** How long the client's deal of the cards' backs takes (its three chi 0.3 s apart). */
    static final int DEAL_MILLIS = 1000;
    /** Chi a foul (lủng) arrangement pays to each player whose arrangement stands, two a chi. */
    static final int FOUL_CHI = 6;

    /** One round at a table: the hands dealt, the arrangements kept (chi 1, 2, 3 in a row of 13), who finished. */
    static class Round {
        final Map<String, int[]> dealt = new LinkedHashMap<>();
        final Map<String, int[]> arranged = new ConcurrentHashMap<>();
        final Set<String> finished = ConcurrentHashMap.newKeySet();
        boolean comparing;
    }

    private final Map<Table, Round> rounds = new ConcurrentHashMap<>();

    MauBinh(GameServer server) {
        server.games.put(3, this);
    }

    @Override
    public void start(Table table) throws IOException {
        List<Integer> deck = Game.deck(this.deck);
        this.deck = null;
        Round round = new Round();
        List<Table.Seat> players = table.players();
        for (int i = 0; i < players.size(); i++) {
            int[] hand = deck.subList(13 * i, 13 * i + 13).stream().mapToInt(Integer::intValue).toArray();
            round.dealt.put(players.get(i).name, hand);
            round.arranged.put(players.get(i).name, hand);
        }
        rounds.put(table, round);
        for (Table.Seat seat : players) {
            seat.send(15, out -> {
                out.writeByte(1);
                out.writeInt(13);
                for (int i = 0; i < 13; i++) out.writeByte(52); // the cards' backs; op -77 shows them once dealt
                out.writeByte(round.dealt.size());
                for (String name : round.dealt.keySet()) out.writeUTF(name);
                out.writeByte(arrangeSeconds);
            });
        }
        table.later(DEAL_MILLIS, () -> {
            for (Table.Seat seat : table.players()) {
                int[] hand = round.dealt.get(seat.name);
                if (hand != null) seat.send(-77, out -> {
                    out.writeInt(hand.length);
                    for (int card : hand) out.writeByte(card);
                });
            }
        });
        table.later(Math.min(botMillis, arrangeSeconds * 1000L), () -> {
            for (Table.Seat seat : table.players()) {
                if (!seat.isBot() || !round.dealt.containsKey(seat.name) || round.comparing) continue;
                round.arranged.put(seat.name, arrange(round.dealt.get(seat.name)));
                finish(table, round, seat.name);
            }
        });
        table.later(arrangeSeconds * 1000L, () -> compare(table, round)); // the time is out
    }

    private void finish(Table table, Round round, String name) throws IOException {
        round.finished.add(name);
        table.sendAll(-91, out -> out.writeUTF(name));
        if (round.finished.containsAll(round.dealt.keySet())) compare(table, round);
    }

    /** Op -91: the player's arrangement, kept if it holds the cards dealt to it, until the comparison begins. */
    @Override
    public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
        Round round = rounds.get(table);
        Table.Seat seat = table.seatOf(session);
        if (opcode != -91 || round == null || round.comparing || seat == null || !round.dealt.containsKey(seat.name)) return;
        byte[] cards = new byte[payload.readInt()];
        payload.readFully(cards);
        int[] arranged = new int[cards.length];
        for (int i = 0; i < cards.length; i++) arranged[i] = cards[i];
        if (!Arrays.equals(sorted(round.dealt.get(seat.name)), sorted(arranged))) return;
        round.arranged.put(seat.name, arranged);
        finish(table, round, seat.name);
    }

    /** A player gone from the round is left out of the comparison; the others go on. */
    @Override
    public void left(Table table, Table.Seat seat) throws IOException {
        Round round = rounds.get(table);
        if (round == null || round.comparing) return;
        round.dealt.remove(seat.name);
        round.arranged.remove(seat.name);
        round.finished.remove(seat.name);
        if (round.finished.containsAll(round.dealt.keySet())) compare(table, round);
    }

    /** The comparison, pauseMillis between its steps: special hands and chi 1, chi 2, chi 3, then the result. */
    private void compare(Table table, Round round) throws IOException {
        if (round.comparing || rounds.get(table) != round) return;
        round.comparing = true;
        List<String> names = new ArrayList<>(round.dealt.keySet());
        for (String name : names) {
            int special = special(round.arranged.get(name));
            if (special >= 0) table.sendAll(-89, out -> {
                out.writeUTF(name);
                out.writeByte(special);
            });
        }
        List<String> shown = names.stream().filter(n -> special(round.arranged.get(n)) < 0).toList();
        for (int chi = 0; chi < 3; chi++) {
            int k = chi;
            table.later(k * (long) pauseMillis, () -> {
                for (Table.Seat to : table.players()) {
                    if (round.dealt.containsKey(to.name)) to.send(-90, out -> {
                        out.writeByte(k + 1);
                        out.writeByte(shown.size());
                        for (String name : shown) {
                            int[] cards = chi(round.arranged.get(name), k);
                            out.writeUTF(name);
                            out.writeByte(foul(round.arranged.get(name)) ? -1 : 0);
                            out.writeInt(name.equals(to.name) ? 0 : settle(round, name, to.name)[k] * table.stake);
                            out.writeByte(cards.length);
                            for (int card : cards) out.writeByte(card);
                        }
                    });
                }
            });
        }
        table.later(3L * pauseMillis, () -> end(table, round, names));
    }

    /** The doubling of who won all three chi (op -90 type 4), the result (op 33), the money (op 69), the round's end. */
    private void end(Table table, Round round, List<String> names) throws IOException {
        for (Table.Seat to : table.players()) {
            if (!round.dealt.containsKey(to.name) || names.stream().allMatch(n -> settle(round, n, to.name)[3] == 0)) continue;
            to.send(-90, out -> {
                out.writeByte(4);
                out.writeByte(names.size());
                for (String name : names) {
                    out.writeUTF(name);
                    out.writeInt((name.equals(to.name) ? total(round, names, name, 3) : settle(round, name, to.name)[3]) * table.stake);
                }
            });
        }
        Map<String, Integer> money = new LinkedHashMap<>();
        for (String name : names) money.put(name, total(round, names, name, -1) * table.stake);
        List<String> ranked = new ArrayList<>(names);
        ranked.sort(Comparator.comparing(name -> -money.get(name)));
        for (Table.Seat seat : table.seats) seat.money += money.getOrDefault(seat.name, 0);
        table.sendAll(33, out -> {
            out.writeByte(ranked.size());
            for (String name : ranked) {
                out.writeUTF(name);
                out.writeByte(money.get(name) > 0 ? 1 : 0);
                out.writeInt(money.get(name));
            }
        });
        table.sendMoney(table.seats);
        rounds.remove(table, round);
        table.endRound();
    }

    /** What the named player wins from the others, in chi: part 0..2 a chi, 3 the doubling, 4 special hands, -1 all. */
    private static int total(Round round, List<String> names, String name, int part) {
        int sum = 0;
        for (String other : names) {
            if (other.equals(name)) continue;
            int[] s = settle(round, name, other);
            sum += part >= 0 ? s[part] : Arrays.stream(s).sum();
        }
        return sum;
    }

    /**
     * Chi x wins from y: one a chi (more for the strong hands the client marks), doubled when one wins all three (part
     * 3); a foul arrangement pays two a chi; a special hand wins its own (part 4) and is not compared chi by chi.
     */
    static int[] settle(Round round, String x, String y) {
        int[] a = round.arranged.get(x), b = round.arranged.get(y);
        int sa = special(a), sb = special(b);
        if (sa >= 0 || sb >= 0) {
            int won = sb < 0 || (sa >= 0 && sa < sb) ? SPECIAL_CHI[sa] : sa < 0 || sb < sa ? -SPECIAL_CHI[sb] : 0;
            return new int[] {0, 0, 0, 0, won};
        }
        boolean fa = foul(a), fb = foul(b);
        if (fa || fb) {
            int each = fa == fb ? 0 : fa ? -FOUL_CHI / 3 : FOUL_CHI / 3;
            return new int[] {each, each, each, 0, 0};
        }
        int[] r = new int[5];
        for (int k = 0; k < 3; k++) {
            int c = Integer.compare(value(chi(a, k)), value(chi(b, k)));
            r[k] = c > 0 ? weight(k, chi(a, k)) : c < 0 ? -weight(k, chi(b, k)) : 0;
        }
        if ((r[0] > 0 && r[1] > 0 && r[2] > 0) || (r[0] < 0 && r[1] < 0 && r[2] < 0)) r[3] = r[0] + r[1] + r[2];
        return r;
    }

    /** Chi won with this hand: tứ quý 4 and thùng phá sảnh 5 in chi 1; cù lũ 2, tứ quý 8, thùng phá sảnh 10 in chi 2; sám cô 3 in chi 3. */
    static int weight(int chi, int[] cards) {
        int type = value(cards) >> 20;
        if (chi == 0) return type == 7 ? 4 : type == 8 ? 5 : 1;
        if (chi == 1) return type == 6 ? 2 : type == 7 ? 8 : type == 8 ? 10 : 1;
        return type == 3 ? 3 : 1;
    }

    static int rank(int card) {
        return card % 13 == 12 ? 2 : card % 13 + 3;
    }

    /** Chi 1 (k 0), 2 or 3 of an arrangement of 13. */
    static int[] chi(int[] arranged, int k) {
        return Arrays.copyOfRange(arranged, k * 5, Math.min(k * 5 + 5, 13));
    }

    /** Lủng: chi 2 beats chi 1 or chi 3 beats chi 2. */
    static boolean foul(int[] arranged) {
        return value(chi(arranged, 0)) < value(chi(arranged, 1)) || value(chi(arranged, 1)) < value(chi(arranged, 2));
    }

    /**
     * The strength of a chi: its type in the client's numbering (0 mậu thầu, 1 đôi, 2 thú, 3 sám cô, 4 sảnh, 5 thùng,
     * 6 cù lũ, 7 tứ quý, 8 thùng phá sảnh) above the ranks that break a tie, larger groups first (A 2 3 4 5 is the
     * lowest sảnh).
     */
    static int value(int[] cards) {
        int[] count = new int[15];
        boolean flush = cards.length == 5;
        for (int card : cards) {
            count[rank(card)]++;
            flush &= card / 13 == cards[0] / 13;
        }
        List<Integer> ranks = new ArrayList<>();
        for (int r = 14; r >= 2; r--) if (count[r] > 0) ranks.add(r);
        ranks.sort(Comparator.comparing(r -> -count[r]));
        boolean straight = ranks.size() == 5 && (ranks.get(0) - ranks.get(4) == 4 || (ranks.get(0) == 14 && ranks.get(1) == 5));
        if (straight) ranks = List.of(ranks.get(0) == 14 && ranks.get(1) == 5 ? 5 : ranks.get(0));
        int first = count[ranks.get(0)], second = ranks.size() > 1 ? count[ranks.get(1)] : 0;
        int type = straight && flush ? 8 : first == 4 ? 7 : first == 3 && second == 2 ? 6 : flush ? 5 : straight ? 4
                : first == 3 ? 3 : first == 2 && second == 2 ? 2 : first == 2 ? 1 : 0;
        int value = type;
        for (int i = 0; i < 5; i++) value = value << 4 | (i < ranks.size() ? ranks.get(i) : 0);
        return value;
    }

    /** The special hand of an arrangement, as the client's frames number them, or -1. */
    static int special(int[] arranged) {
        int[] count = new int[15];
        for (int card : arranged) count[rank(card)]++;
        long distinct = Arrays.stream(count).filter(c -> c > 0).count();
        if (distinct == 13) return Arrays.stream(arranged).allMatch(c -> c / 13 == arranged[0] / 13) ? 0 : 1;
        long pairs = Arrays.stream(count).filter(c -> c == 2).count(), trips = Arrays.stream(count).filter(c -> c == 3).count();
        if (pairs == 5 && trips == 1) return 2;
        if (Arrays.stream(count).map(c -> c / 2).sum() == 6) return 3;
        int[] c1 = chi(arranged, 0), c2 = chi(arranged, 1), c3 = chi(arranged, 2);
        int t1 = value(c1) >> 20, t2 = value(c2) >> 20;
        if ((t1 == 5 || t1 == 8) && (t2 == 5 || t2 == 8) && Arrays.stream(c3).allMatch(c -> c / 13 == c3[0] / 13)) return 4;
        int[] r3 = Arrays.stream(c3).map(MauBinh::rank).sorted().toArray();
        boolean run3 = r3[0] + 1 == r3[1] && r3[1] + 1 == r3[2] || Arrays.equals(r3, new int[] {2, 3, 14});
        if ((t1 == 4 || t1 == 8) && (t2 == 4 || t2 == 8) && run3) return 5;
        return -1;
    }

    /** A stand-in's arrangement: the largest groups and then the highest cards first, chi 1 and 2 swapped if 2 is stronger. */
    static int[] arrange(int[] hand) {
        int[] count = new int[15];
        for (int card : hand) count[rank(card)]++;
        int[] a = Arrays.stream(hand).boxed()
                .sorted(Comparator.comparing((Integer c) -> -count[rank(c)]).thenComparing(c -> -rank(c)))
                .mapToInt(Integer::intValue).toArray();
        if (value(chi(a, 1)) > value(chi(a, 0))) {
            int[] first = chi(a, 0);
            System.arraycopy(a, 5, a, 0, 5);
            System.arraycopy(first, 0, a, 5, 5);
        }
        return a;
    }

    private static int[] sorted(int[] cards) {
        int[] copy = cards.clone();
        Arrays.sort(copy);
        return copy;
    }
}
