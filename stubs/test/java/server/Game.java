/*
 * Part of the game server stand-in: the rules of one game type on the server's side. The lobby starts a round with
 * start(table); the opcodes a table's players send that no module claims for the whole server reach handle().
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

public interface Game {
    void start(Table table) throws IOException;

    void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) throws IOException;
}
