/*
 * Part of the game server stand-in: the rules of one game type on the server's side (register it in
 * GameServer.games under its game type). The lobby starts a round with start(table) once the seats allow it; the
 * opcodes a table's players send that no module claims for the whole server reach handle(); a player leaving or
 * kicked during a round reaches left(). See /work/coord/server-api.md.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

public interface Game {
    /** A round starts: table.players() play it (table.playing is already set); end it with table.endRound(). */
    void start(Table table) throws IOException;

    void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException;

    /** This player (in the round under way, seat.inRound) has left the table; its seat is gone from table.seats. */
    default void left(Table table, Table.Seat seat) throws IOException {
    }
}
