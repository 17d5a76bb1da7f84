/*
 * Part of the game server stand-in: Mậu Binh.
 */
package server;

class MauBinh {

    MauBinh(GameServer server) {
    }
}
