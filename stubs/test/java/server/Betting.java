/*
 * Part of the game server stand-in: Ba Cây (type 4), Liêng (5), Xì tố (2) and Poker (8). Cards 0..51: suit c / 13
 * (taken as 0 bích, 1 tép, 2 rô, 3 cơ), rank c % 13 from the ace (layout 0) or from the 3 (Poker's layout 1).
 * Ba Cây: bets (op 59: 0, 2..5 or 10 stakes) against the owner as banker (ops -87, -85), 3 cards of A..9, the squeeze
 * (op -86), points = sum mod 10 (Sáp 100, Mười A rô 99; ties by suit rô > cơ > tép > bích), op 33 and 69.
 * The others: ante or blinds (op -109), turns (op 22 or the next name after each action), fold 48, check/call 60,
 * raise 59 within [2 stakes or the last raise, what the deepest other can match]; Xì tố's card choice (op -94, -95)
 * and cards (op 5), Poker's board (op -106); showdown (op 32, -101 best first) with side pots, op 33 and 69, then
 * op -97 to a user left with too few chips to play (Money answers its rebuy).
 * Stand-ins check or call, raise the minimum once a round with a strong hand, bet 2 stakes at Ba Cây.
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
import java.util.function.IntPredicate;

public class Betting {

    /** Seconds: Ba Cây's bets and squeeze, Xì tố's choice; a user's turn (then it checks or folds) is the lobby's. */
    static final int BET_SECONDS = 10, SQUEEZE_SECONDS = 10, CHOICE_SECONDS = 10;
    /** How long a stand-in opponent thinks, in milliseconds. */
    public static volatile long standInMillis = 300;

    Betting(GameServer server) {
        server.games.put(4, new BaCay(server));
        server.games.put(5, new Pot(server, 5));
        server.games.put(2, new Pot(server, 2));
        server.games.put(8, new Pot(server, 8));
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

    /** What the betting games share: the deck, sending to the table, the money, and a round's clock. */
    abstract static class Base implements Game {
        /** Cards dealt before the shuffled rest, in order (tests stack the deck). */
        public final Deque<Integer> stacked = new ConcurrentLinkedDeque<>();
        final Random random = new Random();
        final GameServer server;
        /** Poker, Xì tố and Liêng: the players bring a buy-in; the rest of their money stays in the account. */
        final boolean buyIn;

        Base(GameServer server, boolean buyIn) {
            this.server = server;
            this.buyIn = buyIn;
        }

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
            try {
                seat.send(opcode, payload);
            } catch (IOException gone) {
                // the user went away; the round plays on
            }
        }

        static void all(Table table, int opcode, GameServer.Payload payload) {
            for (Table.Seat seat : new ArrayList<>(table.seats)) send(seat, opcode, payload);
        }

        /** op 15/1 to each seat: its own cards (none when it sits out), then the players of the round. */
        static void deal(Table table, List<Player> players) {
            for (Table.Seat seat : new ArrayList<>(table.seats)) {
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

        /** op 69: each seated player's account money and chips at the table. */
        void money(Table table, Collection<Player> players) {
            List<Player> seated = players.stream().filter(p -> table.seats.contains(p.seat)).toList();
            all(table, 69, out -> {
                out.writeByte(seated.size());
                for (Player p : seated) {
                    out.writeUTF(p.name());
                    out.writeInt((int) (buyIn && !p.seat.isBot() ? Lobby.of(server).balance(p.name()) : p.seat.money));
                    out.writeInt((int) p.seat.money);
                }
            });
        }

        static Player of(Collection<Player> players, Table.Seat seat) {
            for (Player p : players) if (p.seat == seat) return p;
            return null;
        }

        static void end(Table table) {
            try {
                table.endRound();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** A round's steps later on, run holding the table: a timeout (only the last one set counts), or a stand-in's move. */
    abstract static class Clock {
        final Table table;
        boolean over;
        int clock;

        Clock(Table table) {
            this.table = table;
        }

        void timeout(long millis, Runnable step) {
            int at = ++clock;
            table.later(millis, () -> {
                if (clock == at && !over) step.run();
            });
        }

        void cancel() {
            clock++;
        }

        void later(long millis, Runnable step) {
            table.later(millis, () -> {
                if (!over) step.run();
            });
        }
    }

    /** Ba Cây: each player against the banker. */
    public static class BaCay extends Base {
        final Map<Table, Round> rounds = new ConcurrentHashMap<>();

        static final int[] MULTIPLES = {0, 2, 3, 4, 5, 10};

        BaCay(GameServer server) {
            super(server, false);
        }

        final class Round extends Clock {
            final List<Player> players = new ArrayList<>();
            Player banker;
            boolean betting = true;

            Round(Table table) {
                super(table);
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
                players.removeIf(p -> p != banker && p.bet == 0);
                Deque<Integer> deck = deck(c -> c % 13 < 9);
                for (Player p : players) for (int i = 0; i < 3; i++) p.cards.add(deck.poll());
                deal(table, players);
                if (players.size() < 2) {
                    finish();
                    return;
                }
                timeout(SQUEEZE_SECONDS * 1000L, this::finish);
                squeezed(); // no user to squeeze: the result at once
            }

            void opened(Player p) {
                p.opened = true;
                squeezed();
            }

            void squeezed() {
                if (!betting && players.stream().allMatch(q -> q.opened || q.seat.isBot())) finish();
            }

            void left(Player p) {
                players.remove(p);
                if (p != banker) {
                    if (betting && players.stream().allMatch(q -> q == banker || q.placed)) dealCards();
                    else squeezed();
                    return;
                }
                for (Player q : players) q.bet = 0; // the banker is gone: the bets are off
                players.clear();
                finish();
            }

            void finish() {
                if (over) return;
                over = true;
                cancel();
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
                if (players.contains(banker)) {
                    banker.seat.money += bankerWon;
                    results.add(new long[] {players.indexOf(banker), bankerWon});
                }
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
                end(table);
            }
        }

        @Override
        public void start(Table table) {
            Round round = new Round(table);
            for (Table.Seat seat : table.players()) if (seat.money > 0) round.players.add(new Player(seat));
            if (round.players.size() < 2) {
                end(table);
                return;
            }
            round.banker = round.players.stream().filter(p -> p.name().equals(table.owner)).findFirst().orElse(round.players.get(0));
            rounds.put(table, round);
            all(table, -87, out -> out.writeByte(BET_SECONDS));
            round.timeout(BET_SECONDS * 1000L, round::dealCards);
            for (Player p : round.players) {
                if (p.seat.isBot() && p != round.banker) {
                    round.later(standInMillis, () -> round.bet(p, p.seat.money >= 2L * table.stake ? 2L * table.stake : 0));
                }
            }
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
            Round round = rounds.get(table);
            Player p = round == null ? null : of(round.players, table.seatOf(session));
            if (p == null) return;
            if (opcode == 59) round.bet(p, payload.readInt());
            if (opcode == -86) round.opened(p);
        }

        @Override
        public void left(Table table, Table.Seat seat) {
            Round round = rounds.get(table);
            Player p = round == null ? null : of(round.players, seat);
            if (p != null) round.left(p);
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

        Pot(GameServer server, int type) {
            super(server, true);
            this.type = type;
        }

        final class Round extends Clock {
            final List<Player> players = new ArrayList<>();
            final List<Integer> board = new ArrayList<>();
            Deque<Integer> deck;
            long high, minRaise;
            int first;
            boolean choosing;
            Player turn;

            Round(Table table) {
                super(table);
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
                timeout(CHOICE_SECONDS * 1000L, () -> {
                    for (Player p : players) if (p.open < 0) choose(p, 0);
                });
                for (Player p : players) {
                    if (p.seat.isBot()) later(standInMillis, () -> choose(p, value(p.cards.get(1)) > value(p.cards.get(0)) ? 1 : 0));
                }
            }

            /** Xì tố: p opens card `open` of its two; when all have, each sees the others' open cards and bets begin. */
            void choose(Player p, int open) {
                if (!choosing || p.open >= 0) return;
                p.open = open == 1 ? 1 : 0;
                send(p.seat, -94, out -> out.writeByte(1 - p.open));
                chosen();
            }

            void chosen() {
                if (live().stream().anyMatch(q -> q.open < 0)) return;
                choosing = false;
                cancel();
                if (live().size() < 2) {
                    finish();
                    return;
                }
                for (Table.Seat seat : new ArrayList<>(table.seats)) {
                    for (Player q : live()) {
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
                if (!p.seat.isBot()) {
                    timeout(Lobby.TURN_SECONDS * 1000L, () -> act(p, toCall(p) == 0 || p.seat.money == 0 ? 60 : 48, 0));
                    return;
                }
                timeout(standInMillis, () -> {
                    boolean strong = strength(p).category() >= (type == 5 ? 1 : 2);
                    if (strong && !p.raised && raiseLimit(p) > 0) act(p, 59, minRaise);
                    else act(p, 60, 0);
                });
            }

            /** op 48 fold, 60 check or call, 59 raise (clamped into the limits; none left makes it a call). */
            void act(Player p, int opcode, long raise) {
                if (over || choosing || p != turn) return;
                cancel();
                long add = 0, limit = raiseLimit(p);
                if (opcode == 59 && limit <= 0) opcode = 60;
                if (opcode == 48) p.folded = true;
                if (opcode == 60) add = Math.min(toCall(p), p.seat.money);
                if (opcode == 59) {
                    raise = Math.min(Math.max(raise, Math.min(minRaise, limit)), limit);
                    add = toCall(p) + raise;
                    minRaise = Math.max(minRaise, raise);
                    p.raised = true;
                    for (Player q : players) q.acted &= q.seat.money == 0; // all in: no more to say this round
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
                cancel();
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
                for (Player p : players) if (p.seat.money < least(table) && table.seats.contains(p.seat)) send(p.seat, -97, out -> { }); // out of chips
                // the phones show the -101 players one by one, 1.5 s each (BettingScreen.onMessagesList), before the next deal
                table.later(1500L * live.size(), () -> end(table));
            }

            /** A player left the table during the round: it folds. */
            void left(Player p) {
                if (p == turn) {
                    act(p, 48, 0);
                    return;
                }
                p.folded = true;
                if (choosing) chosen();
                else if (live().size() < 2) finish();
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
            for (Table.Seat seat : table.players()) if (seat.money >= least(table)) round.players.add(new Player(seat));
            if (round.players.size() < 2) {
                end(table);
                return;
            }
            rounds.put(table, round);
            round.begin();
        }

        /** What a seat needs to play a round: the ante, or Poker's big blind. */
        long least(Table table) {
            return type == 8 ? 2 * table.stake : table.stake;
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException {
            Round round = rounds.get(table);
            Player p = round == null ? null : of(round.players, table.seatOf(session));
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

        @Override
        public void left(Table table, Table.Seat seat) {
            Round round = rounds.get(table);
            Player p = round == null ? null : of(round.players, seat);
            if (p != null && !round.over) round.left(p);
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
