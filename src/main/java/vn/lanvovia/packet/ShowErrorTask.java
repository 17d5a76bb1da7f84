package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

/**
 * Task show error dialog
 */
class ShowErrorTask implements ConfirmCallback {

    final MessageHandler owner;

    ShowErrorTask(MessageHandler owner) { this.owner = owner; }

    @Override
    public void execute() {
        // Reads the dealer's error title and message at the moment this runs, not when the task
        // was made.
        owner.client.platform.sendSms(PokerTable.getInstance().dealer.errorTitle, PokerTable.getInstance().dealer.errorMessage);
    }
}
