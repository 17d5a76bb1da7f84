/*
 * Part of the game server stand-in: the lobby: game types, tiers, table lists, joining, seating stand-in opponents, and what every table shares.
 */
package server;

class Lobby {

    Lobby(GameServer server) {
    }
}
