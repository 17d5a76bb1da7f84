/*
 * Part of the game server stand-in: the sign-in jobs: login, register, name check, password recovery, Facebook, version check, friend invite.
 */
package server;

class SignIn {

    SignIn(GameServer server) {
    }
}
