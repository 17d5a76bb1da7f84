/*
 * Part of the game server stand-in: Chắn.
 */
package server;

class Chan {

    Chan(GameServer server) {
    }
}
