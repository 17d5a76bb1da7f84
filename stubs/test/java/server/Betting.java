/*
 * Part of the game server stand-in: the betting games: Ba Cây, Liêng, Xì tố and Poker.
 */
package server;

class Betting {

    Betting(GameServer server) {
    }
}
