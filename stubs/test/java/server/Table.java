/*
 * Part of the game server stand-in: one table of the lobby, its seats (the user's, and stand-in opponents with no
 * connection) and the game played at it.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Table {

    /** One seat: a player, with a connection (the user) or without (a stand-in opponent). */
    public static class Seat {
        public String name;
        public GameServer.Session session;
        public long money;
        public boolean ready;
    }

    public final int id;
    public final int gameType;
    public final Game game;
    public int stake;
    public int maxPlayers;
    public final List<Seat> seats = new ArrayList<>();
    public String owner;
    public boolean playing;

    public Table(int id, int gameType, Game game, int stake, int maxPlayers) {
        this.id = id;
        this.gameType = gameType;
        this.game = game;
        this.stake = stake;
        this.maxPlayers = maxPlayers;
    }

    /** Sends one frame to every seated player that has a connection. */
    public void sendAll(int opcode, GameServer.Payload payload) throws IOException {
        for (Seat seat : seats) {
            if (seat.session != null) seat.session.send(opcode, payload);
        }
    }
}
