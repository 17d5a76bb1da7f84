/*
 * Part of the game server stand-in: the account dialogs: profiles, profile changes, mailbox, events.
 */
package server;

class Profile {

    Profile(GameServer server) {
    }
}
