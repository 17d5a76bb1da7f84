package vn.lanvovia.topup;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

/**
 * Runs after the user confirms the 10k SMS prompt. It only logs through analytics.
 */
class Sms10ConfirmCallback implements ConfirmCallback {
    final Sms10Button button;
    private final TopUpPanel panel;

    Sms10ConfirmCallback(final Sms10Button button, final TopUpPanel panel) {
        this.button = button;
        this.panel = panel;
    }

    @Override
    public void confirm() {
        this.panel.game.analytics.logEvent("Nạp SMS", "10K");
        // The message key is the user name and dealer id joined by a space. The value is the
        // table's lastMessage.
        this.panel.game.analytics.logMessage(String.valueOf(PokerTable.getInstance().userName) + " " + PokerTable.getInstance().dealer.id, PokerTable.getInstance().lastMessage);
    }
}
