package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;

/**
 * Task clear footer UI trên LobbyScreen
 */
class ClearFooterTask implements ConfirmCallback {

    final MessageHandler owner;

    ClearFooterTask(MessageHandler owner) { this.owner = owner; }

    @Override
    public void execute() {
        // Clears only the lobby footer.
        owner.client.screens.lobbyScreen.clearFooter();
    }
}
