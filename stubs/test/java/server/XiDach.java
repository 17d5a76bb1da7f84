/*
 * Part of the game server stand-in: Xì dách.
 */
package server;

class XiDach {

    XiDach(GameServer server) {
    }
}
