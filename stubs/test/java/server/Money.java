/*
 * Part of the game server stand-in: money: card top-up, in-app purchase receipts, buy-in, gift exchange.
 */
package server;

class Money {

    Money(GameServer server) {
    }
}
