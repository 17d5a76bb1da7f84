/*
 * Part of the game server stand-in: one table of the lobby, its seats (users, and stand-in opponents with no
 * connection), the game played at it and the round's life: the lobby (Lobby.java) seats and unseats players, checks a
 * start and calls game.start(table); the game module plays the round and ends it with endRound(). See
 * /work/coord/server-api.md.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Table {

    /** One seat: a player, with a connection (a user) or without (a stand-in opponent). */
    public static class Seat {
        public String name;
        public GameServer.Session session;
        /** The money this player has at the table (the account's balance, or what it brought for a buy-in game). */
        public long money;
        public boolean ready;
        /** The seat's place at the table, 0 .. maxPlayers-1 (the client rotates the places so its own is at the bottom). */
        public int number;
        /** Plays in the round under way (was ready, or is the owner, when it started). */
        public boolean inRound;
        /** The avatar's gender as the client reads it: 1 male, 0 female. */
        public int gender;

        public boolean isBot() {
            return session == null;
        }

        /** Sends one frame to this player if it has a connection. */
        public void send(int opcode, GameServer.Payload payload) throws IOException {
            if (session != null) session.send(opcode, payload);
        }

        /** Op 15, the deal: this player's cards and the round's players, then `more` (the game's own fields). */
        public void deal(List<Integer> cards, List<String> players, GameServer.Payload more) throws IOException {
            send(15, out -> {
                out.writeByte(1);
                out.writeInt(cards.size());
                for (int card : cards) out.writeByte(card);
                out.writeByte(players.size());
                for (String name : players) out.writeUTF(name);
                more.write(out);
            });
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** What a stand-in does later (a move, the next round): may throw, the error is printed. */
    public interface Action {
        void run() throws IOException;
    }

    private static final ScheduledExecutorService LATER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "game server stand-in tables");
        thread.setDaemon(true);
        return thread;
    });

    public final int id;
    public final int gameType;
    public final Game game;
    public int stake;
    public int maxPlayers;
    /** The occupied seats, in seat order. */
    public final List<Seat> seats = new ArrayList<>();
    /** The owner's name: it starts the round (for the games with a Start button), kicks and locks. */
    public String owner;
    public boolean playing;
    /** The phones show the last round's result (Lobby.nextRoundMs): no round starts, not even for players ready at once. */
    boolean resting;
    public boolean locked;
    /** The lobby tier (1 Bình dân, 2 Đại gia, 3 VIP), the money a player needs to sit down, and the table's kind
     * (Chắn: 0 Tập sự, 1 Nâng cao; the table title's index). */
    public int tier, need, kind;
    /** For Poker, Xì tố and Liêng: the most a player may bring to the table (the buy-in dialog's upper end). */
    public int buyInMax;
    /** Whose turn it is, for the module's own use. */
    public Seat turn;
    final Lobby lobby;

    Table(Lobby lobby, int id, int gameType, Game game, int stake, int maxPlayers) {
        this.lobby = lobby;
        this.id = id;
        this.gameType = gameType;
        this.game = game;
        this.stake = stake;
        this.maxPlayers = maxPlayers;
    }

    /** Sends one frame to every seated player that has a connection. */
    public void sendAll(int opcode, GameServer.Payload payload) throws IOException {
        for (Seat seat : new ArrayList<>(seats)) seat.send(opcode, payload);
    }

    /** Op 69 to every user at the table, after a round: each of these seats' money (twice: its account's, at the table). */
    public void sendMoney(List<Seat> of) throws IOException {
        sendAll(69, out -> {
            out.writeByte(of.size());
            for (Seat s : of) {
                out.writeUTF(s.name);
                out.writeInt((int) s.money);
                out.writeInt((int) s.money);
            }
        });
    }

    /** The seats that play the round under way, in seat order. */
    public List<Seat> players() {
        List<Seat> players = new ArrayList<>();
        for (Seat seat : seats) if (seat.inRound) players.add(seat);
        return players;
    }

    /** The seat of this name, or null. */
    public Seat seat(String name) {
        for (Seat seat : seats) if (seat.name.equals(name)) return seat;
        return null;
    }

    /** The seat of this connection, or null. */
    public Seat seatOf(GameServer.Session session) {
        for (Seat seat : seats) if (seat.session == session) return seat;
        return null;
    }

    /** Runs the action after so many milliseconds, holding this table (as the lobby and GameServer do when they call the game). */
    public void later(long millis, Action action) {
        LATER.schedule(() -> {
            synchronized (this) {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The round is over (the module has sent its results and changed the seats' money): the table waits again, every
     * player's money is kept for its account, the stand-ins get ready, and the next round starts when the owner (or,
     * for the games with no Start button, the lobby) starts it.
     */
    public void endRound() throws IOException {
        playing = false;
        turn = null;
        for (Seat seat : seats) {
            seat.inRound = false;
            seat.ready = false;
        }
        lobby.roundEnded(this);
    }

    void sit(Seat seat) {
        seat.number = 0;
        for (Seat taken : seats) if (taken.number == seat.number) seat.number++;
        seats.add(seat);
        seats.sort(Comparator.comparingInt(s -> s.number));
    }

    boolean hasUser() {
        return seats.stream().anyMatch(s -> !s.isBot());
    }
}
