/*
 * Part of the game server stand-in: the betting games: Ba Cây (type 4), Liêng (5), Xì tố (2) and Poker (8).
 *
 * Cards are 0..51: suit c / 13 (the card sheet's rows, taken here as 0 bích, 1 tép, 2 rô, 3 cơ), rank c % 13: A, 2 .. K
 * in the games on card layout 0 (Ba Cây, Liêng, Xì tố), 3 .. K, A, 2 in Poker (layout 1, as vn.lanvovia.table.Card maps
 * them). A seat's money is its chips at the table; bets leave it as they are made, and every change is told with op 69.
 *
 * Ba Cây: the table's owner is the banker. op -87 opens the bets; each other player bets once with op 59 (0, or 2, 3,
 * 4, 5 or 10 times the stake, within its money and what the banker can still cover), answered by op -85 to all (or
 * refused to the bettor); then 3 cards each (op 15/1) from the 36 cards A..9, the squeeze (op -86 when all three are
 * open), and each hand against the banker's: points = sum mod 10 (0 counts 10), three of a kind "Sáp" (100), ten with
 * the A rô "Mười A rô" (99); equal points go to the higher card by suit (rô > cơ > tép > bích, then rank; A rô above
 * all). The result is op 33 (name, won 1 / lost 0, money, points) and op 69.
 *
 * Liêng, Xì tố, Poker: an ante of the stake (Liêng, Xì tố) or the blinds, stake and twice the stake (Poker, op -109);
 * betting rounds where each player in turn (op 22, or the name after each action) folds (op 48), checks or calls
 * (op 60), or raises (op 59 [-99, raise]) by at least twice the stake or the last raise, at most what it and the
 * deepest other player can still put in (the client's slider); a player with no chips left checks on. Liêng: 3 cards,
 * one round. Xì tố: 2 cards (7..A), each player opens one (op -94, within the op -95 countdown), then a face-up card
 * each (op 5) before each of the three further rounds. Poker: 2 cards, the board (op -106: flop, turn, river) before
 * rounds 2-4. The showdown shows the hands (op 32), ranks them (op -101, best first, equal hands sharing a place),
 * pays each side pot to the best hand among those who put in that much, and ends with op 33 and op 69.
 * Stand-in opponents check or call, raise the minimum once a round with a strong hand, and bet twice the stake at Ba Cây.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

public class Betting {

    /** Seconds: Ba Cây's bets and squeeze, Xì tố's choice, a user's turn (then it checks or folds). */
    static final int BET_SECONDS = 10, SQUEEZE_SECONDS = 10, CHOICE_SECONDS = 10, TURN_SECONDS = 20;
    /** How long a stand-in opponent thinks, in milliseconds. */
    public static long standInMillis = 300;

    static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "betting clock");
        t.setDaemon(true);
        return t;
    });

    Betting(GameServer server) {
        server.games.put(4, new BaCay());
        server.games.put(5, new Pot(5));
        server.games.put(2, new Pot(2));
        server.games.put(8, new Pot(8));
    }

    /** One player of a round. */
    static final class Player {
        final Table.Seat seat;
        final List<Integer> cards = new ArrayList<>();
        /** This betting round's bet, and all it put in this hand. */
        long bet, put;
        boolean folded, acted, raised, placed, opened;
        /** Xì tố: which of the first two cards it opened, or -1. */
        int open = -1;
        Hand best;

        Player(Table.Seat seat) {
            this.seat = seat;
        }

        String name() {
            return seat.name;
        }
    }

    /** A hand's value: the greater wins; category 0..8 (poker's hand types), the cards in the order they count. */
    record Hand(long value, int category, List<Integer> cards) {
    }

    /** What the betting games share: the deck, the clock, and sending to the table. */
    abstract static class Base implements Game {
        /** Cards dealt before the shuffled rest, in order (tests stack the deck). */
        public final Deque<Integer> stacked = new ConcurrentLinkedDeque<>();
        final Random random = new Random();

        Deque<Integer> deck(IntPredicate inDeck) {
            List<Integer> rest = new ArrayList<>();
            for (int c = 0; c < 52; c++) if (inDeck.test(c) && !stacked.contains(c)) rest.add(c);
            Collections.shuffle(rest, random);
            Deque<Integer> deck = new ArrayDeque<>();
            for (Integer c; (c = stacked.poll()) != null; ) deck.add(c);
            deck.addAll(rest);
            return deck;
        }

        static void send(Table.Seat seat, int opcode, GameServer.Payload payload) {
            if (seat.session == null) return;
            try {
                seat.session.send(opcode, payload);
            } catch (IOException gone) {
                // the user went away; the round plays on
            }
        }

        static void all(Table table, int opcode, GameServer.Payload payload) {
            for (Table.Seat seat : table.seats) send(seat, opcode, payload);
        }

        /** op 15/1 to each seat: its own cards (none when it sits out), then the players of the round. */
        static void deal(Table table, List<Player> players) {
            for (Table.Seat seat : table.seats) {
                Player own = players.stream().filter(p -> p.seat == seat).findFirst().orElse(null);
                send(seat, 15, out -> {
                    out.writeByte(1);
                    out.writeInt(own == null ? 0 : own.cards.size());
                    if (own != null) for (int c : own.cards) out.writeByte(c);
                    out.writeByte(players.size());
                    for (Player p : players) out.writeUTF(p.name());
                });
            }
        }

        static void show(Table table, Player p) {
            all(table, 32, out -> {
                out.writeUTF(p.name());
                out.writeInt(p.cards.size());
                for (int c : p.cards) out.writeByte(c);
            });
        }

        /** op 69: each player's account money and chips at the table. */
        static void money(Table table, Collection<Player> players) {
            all(table, 69, out -> {
                out.writeByte(players.size());
                for (Player p : players) {
                    out.writeUTF(p.name());
                    out.writeInt((int) (table.lobby != null && Lobby.buyIn(table.gameType) ? table.lobby.balance(p.name()) : p.seat.money));
                    out.writeInt((int) p.seat.money);
                }
            });
        }

        static Player of(Collection<Player> players, GameServer.Session session) {
            for (Player p : players) if (p.seat.session == session) return p;
            return null;
        }

        static ScheduledFuture<?> later(long millis, Object lock, Runnable step) {
            return CLOCK.schedule(() -> {
                synchronized (lock) {
                    step.run();
                }
            }, millis, TimeUnit.MILLISECONDS);
        }
    }

    /** Ba Cây: each player against the banker. */
    public static class BaCay extends Base {
        final Map<Table, Round> rounds = new ConcurrentHashMap<>();

        static final int[] MULTIPLES = {0, 2, 3, 4, 5, 10};

        final class Round {
            final Table table;
            final List<Player> players = new ArrayList<>();
            Player banker;
            boolean betting = true, over;
            ScheduledFuture<?> clock;

            Round(Table table) {
                this.table = table;
            }

            void bet(Player p, long amount) {
                if (!betting || p == banker || p.placed) return;
                long covered = players.stream().mapToLong(q -> q.bet).sum();
                boolean allowed = false;
                for (int m : MULTIPLES) allowed |= amount == m * table.stake;
                if (!allowed || amount > p.seat.money || covered + amount > banker.seat.money) {
                    send(p.seat, -85, out -> {
                        out.writeByte(0);
                        out.writeUTF(p.name());
                    });
                    return;
                }
                p.bet = amount;
                p.placed = true;
                all(table, -85, out -> {
                    out.writeByte(1);
                    out.writeUTF(p.name());
                    out.writeInt((int) amount);
                });
                if (players.stream().allMatch(q -> q == banker || q.placed)) dealCards();
            }

            void dealCards() {
                if (!betting) return;
                betting = false;
                clock.cancel(false);
                players.removeIf(p -> p != banker && p.bet == 0);
                Deque<Integer> deck = deck(c -> c % 13 < 9);
                for (Player p : players) for (int i = 0; i < 3; i++) p.cards.add(deck.poll());
                deal(table, players);
                if (players.size() < 2) {
                    finish();
                    return;
                }
                clock = later(SQUEEZE_SECONDS * 1000L, this, this::finish);
            }

            void opened(Player p) {
                p.opened = true;
                if (!betting && players.stream().allMatch(q -> q.opened || q.seat.session == null)) finish();
            }

            void finish() {
                if (over) return;
                over = true;
                clock.cancel(false);
                rounds.remove(table);
                for (Player p : players) show(table, p);
                long bankerWon = 0;
                List<long[]> results = new ArrayList<>();
                for (Player p : players) {
                    if (p == banker) continue;
                    long won = compare(p.cards, banker.cards) > 0 ? p.bet : -p.bet;
                    p.seat.money += won;
                    bankerWon -= won;
                    results.add(new long[] {players.indexOf(p), won});
                }
                banker.seat.money += bankerWon;
                results.add(new long[] {players.indexOf(banker), bankerWon});
                results.sort(Comparator.comparingLong(r -> -r[1]));
                all(table, 33, out -> {
                    out.writeByte(results.size());
                    for (long[] r : results) {
                        Player p = players.get((int) r[0]);
                        out.writeUTF(p.name());
                        out.writeByte(r[1] > 0 ? 1 : 0);
                        out.writeInt((int) r[1]);
                        out.writeInt(points(p.cards));
                    }
                });
                money(table, players);
                table.playing = false;
            }
        }

        @Override
        public void start(Table table) {
            Round round = new Round(table);
            for (Table.Seat seat : table.seats) if (seat.money > 0) round.players.add(new Player(seat));
            if (round.players.size() < 2) return;
            round.banker = round.players.stream().filter(p -> p.name().equals(table.owner)).findFirst().orElse(round.players.get(0));
            rounds.put(table, round);
            table.playing = true;
            synchronized (round) {
                all(table, -87, out -> out.writeByte(BET_SECONDS));
                round.clock = later(BET_SECONDS * 1000L, round, round::dealCards);
                for (Player p : round.players) {
                    if (p.seat.session != null || p == round.banker) continue;
                    later(standInMillis, round, () -> round.bet(p, p.seat.money >= 2L * table.stake ? 2L * table.stake : 0));
                }
            }
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
            Round round = rounds.get(table);
            if (round == null) return;
            synchronized (round) {
                Player p = of(round.players, session);
                if (p == null) return;
                if (opcode == 59) round.bet(p, payload.readInt());
                if (opcode == -86) round.opened(p);
            }
        }

        /** 100 Sáp, 99 Mười A rô, else the points 1..10. */
        static int points(List<Integer> cards) {
            int sum = 0;
            for (int c : cards) sum += c % 13 + 1;
            if (cards.stream().allMatch(c -> c % 13 == cards.get(0) % 13)) return 100;
            if (sum % 10 == 0 && cards.contains(26)) return 99;
            return sum % 10 == 0 ? 10 : sum % 10;
        }

        static int high(List<Integer> cards) {
            int best = 0;
            for (int c : cards) best = Math.max(best, c == 26 ? 1000 : SUIT_ORDER[c / 13] * 13 + c % 13 + 1);
            return best;
        }

        static int compare(List<Integer> a, List<Integer> b) {
            int byPoints = Integer.compare(points(a), points(b));
            return byPoints != 0 ? byPoints : Integer.compare(high(a), high(b));
        }
    }

    /** Rô > cơ > tép > bích (Ba Cây and Liêng ties), by suit index. */
    static final int[] SUIT_ORDER = {0, 1, 3, 2};

    /** Liêng, Xì tố and Poker: betting rounds, a pot and side pots. */
    public static class Pot extends Base {
        final int type;
        final Map<Table, Round> rounds = new ConcurrentHashMap<>();
        int button;

        Pot(int type) {
            this.type = type;
        }

        final class Round {
            final Table table;
            final List<Player> players = new ArrayList<>();
            final List<Integer> board = new ArrayList<>();
            Deque<Integer> deck;
            long high, minRaise;
            int first;
            boolean choosing, over;
            Player turn;
            ScheduledFuture<?> clock;

            Round(Table table) {
                this.table = table;
            }

            List<Player> live() {
                return players.stream().filter(p -> !p.folded).toList();
            }

            long toCall(Player p) {
                return high - p.bet;
            }

            /** The most p may raise: what it and the deepest other player still in can put in beyond the call. */
            long raiseLimit(Player p) {
                long others = 0;
                for (Player q : live()) if (q != p) others = Math.max(others, q.seat.money - toCall(q));
                return Math.max(0, Math.min(p.seat.money - toCall(p), others));
            }

            void pay(Player p, long amount) {
                p.seat.money -= amount;
                p.bet += amount;
                p.put += amount;
            }

            void begin() {
                deck = deck(type == 2 ? c -> c % 13 == 0 || c % 13 >= 6 : c -> true);
                int n = players.size();
                first = button++ % n;
                for (Player p : players) for (int i = 0; i < (type == 5 ? 3 : 2); i++) p.cards.add(deck.poll());
                deal(table, players);
                minRaise = 2 * table.stake;
                if (type == 8) {
                    Player small = players.get((first + (n == 2 ? 0 : 1)) % n), big = players.get((first + (n == 2 ? 1 : 2)) % n);
                    pay(small, table.stake);
                    pay(big, 2 * table.stake);
                    high = 2 * table.stake;
                    all(table, -109, out -> {
                        out.writeUTF(small.name());
                        out.writeUTF(big.name());
                        out.writeInt((int) (3 * table.stake));
                    });
                    money(table, players);
                    turn(players.get((players.indexOf(big) + 1) % n));
                    return;
                }
                for (Player p : players) pay(p, table.stake);
                high = table.stake;
                money(table, players);
                if (type == 5) {
                    turn(next(players.get(first)));
                    return;
                }
                choosing = true;
                all(table, -95, out -> out.writeByte(CHOICE_SECONDS));
                clock = later(CHOICE_SECONDS * 1000L, this, () -> {
                    for (Player p : players) if (p.open < 0) choose(p, 0);
                });
                for (Player p : players) {
                    if (p.seat.session == null) {
                        later(standInMillis, this, () -> choose(p, value(p.cards.get(1)) > value(p.cards.get(0)) ? 1 : 0));
                    }
                }
            }

            /** Xì tố: p opens card `open` of its two; when all have, each sees the others' open cards and bets begin. */
            void choose(Player p, int open) {
                if (!choosing || p.open >= 0) return;
                p.open = open == 1 ? 1 : 0;
                send(p.seat, -94, out -> out.writeByte(1 - p.open));
                if (players.stream().anyMatch(q -> q.open < 0)) return;
                choosing = false;
                clock.cancel(false);
                for (Table.Seat seat : table.seats) {
                    for (Player q : players) {
                        if (q.seat != seat) send(seat, 5, out -> {
                            out.writeByte(q.cards.get(q.open));
                            out.writeUTF(q.name());
                        });
                    }
                }
                turn(next(players.get(first)));
            }

            /** The next player after `after` who still has to act this round, or null. */
            Player next(Player after) {
                int i = players.indexOf(after);
                for (int k = 1; k <= players.size(); k++) {
                    Player q = players.get((i + k) % players.size());
                    if (!q.folded && (!q.acted || (q.bet < high && q.seat.money > 0))) return q;
                }
                return null;
            }

            /** Gives p the turn (op 22): a stand-in acts, a user has its turn's time. */
            void turn(Player p) {
                if (p == null) {
                    endRound();
                    return;
                }
                all(table, 22, out -> {
                    out.writeUTF(p.name());
                    out.writeInt((int) toCall(p));
                });
                await(p);
            }

            void await(Player p) {
                turn = p;
                if (p.seat.session != null) {
                    clock = later(TURN_SECONDS * 1000L, this, () -> act(p, toCall(p) == 0 || p.seat.money == 0 ? 60 : 48, 0));
                    return;
                }
                clock = later(standInMillis, this, () -> {
                    boolean strong = strength(p).category() >= (type == 5 ? 1 : 2);
                    if (strong && !p.raised && raiseLimit(p) > 0) act(p, 59, minRaise);
                    else act(p, 60, 0);
                });
            }

            /** op 48 fold, 60 check or call, 59 raise (clamped into the limits; none left makes it a call). */
            void act(Player p, int opcode, long raise) {
                if (over || choosing || p != turn) return;
                clock.cancel(false);
                long add = 0, limit = raiseLimit(p);
                if (opcode == 59 && limit <= 0) opcode = 60;
                if (opcode == 48) p.folded = true;
                if (opcode == 60) add = Math.min(toCall(p), p.seat.money);
                if (opcode == 59) {
                    raise = Math.min(Math.max(raise, Math.min(minRaise, limit)), limit);
                    add = toCall(p) + raise;
                    minRaise = Math.max(minRaise, raise);
                    p.raised = true;
                    for (Player q : players) q.acted = false;
                }
                p.acted = true;
                pay(p, add);
                high = Math.max(high, p.bet);
                if (add > 0) money(table, List.of(p));
                Player next = live().size() < 2 ? null : next(p);
                String nextName = next == null ? "" : next.name();
                int nextCall = next == null ? 0 : (int) toCall(next);
                long added = add, raised = raise;
                switch (opcode) {
                    case 48 -> all(table, 48, out -> {
                        out.writeUTF(p.name());
                        out.writeUTF(nextName);
                        out.writeInt(nextCall);
                    });
                    case 60 -> all(table, 60, out -> {
                        out.writeInt((int) added);
                        out.writeUTF(p.name());
                        out.writeUTF(nextName);
                        out.writeInt(nextCall);
                    });
                    default -> all(table, 59, out -> {
                        out.writeInt((int) raised);
                        out.writeInt((int) raised);
                        out.writeInt((int) added);
                        out.writeUTF(p.name());
                        out.writeUTF(nextName);
                        out.writeInt(nextCall);
                    });
                }
                if (next != null) await(next);
                else endRound();
            }

            /** The betting round is over: the next card(s) and round, or the showdown. */
            void endRound() {
                turn = null;
                for (Player p : players) {
                    p.bet = 0;
                    p.acted = p.raised = false;
                }
                high = 0;
                minRaise = 2 * table.stake;
                if (live().size() < 2 || type == 5 || (type == 2 && live().get(0).cards.size() == 5) || board.size() == 5) {
                    finish();
                    return;
                }
                if (type == 2) {
                    for (Player p : live()) {
                        int card = deck.poll();
                        p.cards.add(card);
                        all(table, 5, out -> {
                            out.writeByte(card);
                            out.writeUTF(p.name());
                        });
                    }
                } else {
                    do board.add(deck.poll()); while (board.size() < 3);
                    all(table, -106, out -> {
                        out.writeInt(board.size());
                        for (int c : board) out.writeByte(c);
                    });
                }
                turn(next(players.get(first)));
            }

            void finish() {
                over = true;
                if (clock != null) clock.cancel(false);
                rounds.remove(table);
                List<Player> live = new ArrayList<>(live());
                for (Player p : live) p.best = strength(p);
                live.sort(Comparator.comparingLong(p -> -p.best.value()));
                boolean showdown = live.size() > 1;
                if (showdown) for (Player p : live) show(table, p);
                Map<Player, Long> won = new ConcurrentHashMap<>();
                long below = 0;
                for (long level : players.stream().mapToLong(p -> p.put).filter(v -> v > 0).distinct().sorted().toArray()) {
                    long amount = 0;
                    for (Player p : players) amount += Math.min(p.put, level) - Math.min(p.put, below);
                    List<Player> in = live.stream().filter(p -> p.put >= level).toList();
                    if (in.isEmpty()) in = live.subList(0, 1);
                    long top = in.get(0).best.value();
                    List<Player> winners = in.stream().filter(p -> p.best.value() == top).toList();
                    for (int i = 0; i < winners.size(); i++) {
                        long share = amount / winners.size() + (i == 0 ? amount % winners.size() : 0);
                        won.merge(winners.get(i), share, Long::sum);
                    }
                    below = level;
                }
                for (Player p : players) p.seat.money += won.getOrDefault(p, 0L);
                all(table, -101, out -> {
                    out.writeByte(live.size());
                    for (Player p : live) {
                        List<Integer> cards = !showdown || type == 5 ? List.of() : type == 8 ? concat(p.cards, p.best.cards()) : p.best.cards();
                        out.writeUTF(p.name());
                        out.writeInt((int) p.put);
                        out.writeByte(p.best.category());
                        out.writeByte(type == 5 ? -1 : p.best.category());
                        out.writeByte(cards.size());
                        for (int c : cards) out.writeByte(c);
                    }
                });
                List<Player> results = new ArrayList<>(players);
                results.sort(Comparator.comparingLong(p -> p.put - won.getOrDefault(p, 0L)));
                all(table, 33, out -> {
                    out.writeByte(results.size());
                    for (Player p : results) {
                        long net = won.getOrDefault(p, 0L) - p.put;
                        out.writeUTF(p.name());
                        out.writeByte(net > 0 ? 1 : 0);
                        out.writeInt((int) net);
                    }
                });
                money(table, players);
                table.playing = false;
            }

            Hand strength(Player p) {
                if (type == 5) return lieng(p.cards);
                return poker(type == 8 ? concat(p.cards, board) : p.cards, type == 8);
            }

            int value(int card) {
                return Pot.value(card, type == 8);
            }
        }

        @Override
        public void start(Table table) {
            Round round = new Round(table);
            long least = type == 8 ? 2 * table.stake : table.stake;
            for (Table.Seat seat : table.seats) if (seat.money >= least) round.players.add(new Player(seat));
            if (round.players.size() < 2) return;
            rounds.put(table, round);
            table.playing = true;
            synchronized (round) {
                round.begin();
            }
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
            Round round = rounds.get(table);
            if (round == null) return;
            synchronized (round) {
                Player p = of(round.players, session);
                if (p == null) return;
                switch (opcode) {
                    case 48, 60 -> round.act(p, opcode, 0);
                    case 59 -> {
                        payload.readInt(); // -99
                        round.act(p, 59, payload.readInt());
                    }
                    case -94 -> round.choose(p, payload.readByte());
                    default -> { }
                }
            }
        }

        /** A card's rank for poker, 0 (a two) .. 12 (an ace). */
        static int value(int card, boolean layout1) {
            return layout1 ? (card % 13 + 1) % 13 : (card % 13 + 12) % 13;
        }

        static List<Integer> concat(List<Integer> a, List<Integer> b) {
            List<Integer> all = new ArrayList<>(a);
            all.addAll(b);
            return all;
        }

        /** The best five of the cards (all of them when fewer). */
        static Hand poker(List<Integer> cards, boolean layout1) {
            int n = cards.size();
            if (n <= 5) return five(cards, layout1);
            Hand best = null;
            for (int mask = 0; mask < 1 << n; mask++) {
                if (Integer.bitCount(mask) != 5) continue;
                List<Integer> five = new ArrayList<>();
                for (int i = 0; i < n; i++) if ((mask >> i & 1) != 0) five.add(cards.get(i));
                Hand h = five(five, layout1);
                if (best == null || h.value() > best.value()) best = h;
            }
            return best;
        }

        static Hand five(List<Integer> cards, boolean layout1) {
            List<Integer> sorted = new ArrayList<>(cards);
            int[] count = new int[13];
            for (int c : cards) count[value(c, layout1)]++;
            // by how many of its rank, then by rank, high first
            sorted.sort(Comparator.comparingInt((Integer c) -> -count[value(c, layout1)]).thenComparingInt(c -> -value(c, layout1)));
            boolean flush = cards.size() == 5 && cards.stream().allMatch(c -> c / 13 == cards.get(0) / 13);
            boolean straight = cards.size() == 5 && count[value(sorted.get(0), layout1)] == 1 && count[value(sorted.get(1), layout1)] == 1;
            int top = value(sorted.get(0), layout1);
            if (straight && top == 12 && value(sorted.get(1), layout1) == 3) { // 5-4-3-2-A: the ace counts low
                sorted.add(sorted.remove(0));
                top = 3;
            }
            straight = straight && (top - value(sorted.get(4), layout1) == 4 || top == 3);
            int first = count[value(sorted.get(0), layout1)], second = sorted.size() > first ? count[value(sorted.get(first), layout1)] : 0;
            int category = straight && flush ? 8 : first == 4 ? 7 : first == 3 && second == 2 ? 6 : flush ? 5 : straight ? 4
                    : first == 3 ? 3 : first == 2 && second == 2 ? 2 : first == 2 ? 1 : 0;
            long value = category;
            for (int i = 0; i < 5; i++) value = value * 13 + (i < sorted.size() ? (straight && i == 0 ? top : value(sorted.get(i), layout1)) : 0);
            return new Hand(value, category, sorted);
        }

        /** Liêng: Sáp (three of a kind, 3) > Liêng (a run, 2) > Ảnh (J, Q, K only, 1) > points (0); then the highest card. */
        static Hand lieng(List<Integer> cards) {
            int[] r = cards.stream().mapToInt(c -> c % 13 + 1).sorted().toArray();
            int points = 0;
            for (int v : r) points += v > 10 ? 0 : v;
            boolean sap = r[0] == r[2];
            boolean run = (r[0] + 1 == r[1] && r[1] + 1 == r[2]) || (r[0] == 1 && r[1] == 12 && r[2] == 13);
            boolean faces = r[0] > 10;
            int category = sap ? 3 : run ? 2 : faces ? 1 : 0;
            int rank = sap ? (r[0] == 1 ? 14 : r[0]) : run ? (r[0] == 1 && r[1] == 12 ? 14 : r[2]) : faces ? 0 : points % 10;
            int high = 0;
            for (int c : cards) high = Math.max(high, (c % 13 == 0 ? 14 : c % 13 + 1) * 4 + SUIT_ORDER[c / 13]);
            return new Hand((category * 16L + rank) * 64 + high, category, cards);
        }
    }
}
