/*
 * Part of the game server stand-in: the rules of one game type on the server's side (register it in
 * GameServer.games under its game type). The lobby starts a round with start(table) once the seats allow it; the
 * opcodes a table's players send that no module claims for the whole server reach handle(), which GameServer calls
 * holding the table; a player leaving or kicked during a round reaches left(). deck(): a shuffled 52-card deck, a
 * test's stacked cards first. See /work/coord/server-api.md.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface Game {
    /** A round starts: table.players() play it (table.playing is already set); end it with table.endRound(). */
    void start(Table table) throws IOException;

    void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException;

    /** This player (in the round under way, seat.inRound) has left the table; its seat is gone from table.seats. */
    default void left(Table table, Table.Seat seat) throws IOException {
    }

    /** The stacked cards (or none), then the rest of the 52 shuffled. */
    static List<Integer> deck(List<Integer> stacked) {
        List<Integer> deck = new ArrayList<>(stacked == null ? List.of() : stacked), rest = new ArrayList<>();
        for (int card = 0; card < 52; card++) if (!deck.contains(card)) rest.add(card);
        Collections.shuffle(rest);
        deck.addAll(rest);
        return deck;
    }
}
