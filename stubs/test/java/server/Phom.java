/*
 * Part of the game server stand-in: Phỏm.
 */
package server;

class Phom {

    Phom(GameServer server) {
    }
}
