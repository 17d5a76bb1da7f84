/*
 * Part of the game server stand-in: Tiến lên miền Nam and Sâm.
 */
package server;

class Tlmn {

    Tlmn(GameServer server) {
    }
}
