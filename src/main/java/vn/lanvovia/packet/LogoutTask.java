package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.net.Connection;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.ScreenState;

/**
 * Task xử lý logoff: clear screens → ẩn chatToggle → set login screen → disconnect
 */
class LogoutTask implements ConfirmCallback {

    final MessageHandler owner;

    LogoutTask(MessageHandler owner) { this.owner = owner; }

    @Override
    public void execute() {
        // Screens are cleared and the login screen is set before disconnecting, so the disconnect
        // runs with the login screen already in place.
        owner.client.screens.clear();
        PokerTable.getInstance().countdownMusic.stop();
        owner.client.screens.setScreen(ScreenState.LOGIN);
        Connection.getInstance().disconnect();
    }
}
