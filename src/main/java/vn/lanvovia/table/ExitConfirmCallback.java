/*
 * Runs when the exit prompt is confirmed: it drops the server connection first, then switches the
 * screen to the login state.
 */
package vn.lanvovia.table;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.net.Connection;
import vn.lanvovia.screen.ScreenState;

class ExitConfirmCallback implements ConfirmCallback {
    final ExitButton owner;

    ExitConfirmCallback(ExitButton owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Connection.getInstance().disconnect();
        owner.owner.game.screen.switchTo(ScreenState.LOGIN);
    }
}
