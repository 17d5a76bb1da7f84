package vn.lanvovia.topup;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

/**
 * Runs after the user confirms the 15k SMS prompt. It only logs through analytics.
 */
class Sms15ConfirmCallback implements ConfirmCallback {
    final Sms15Button button;
    private final TopUpPanel panel;

    Sms15ConfirmCallback(final Sms15Button button, final TopUpPanel panel) {
        this.button = button;
        this.panel = panel;
    }

    @Override
    public void confirm() {
        this.panel.game.analytics.logEvent("Nạp SMS", "15K");
        // The key is the user name and dealer id joined by a space. The value here is the table's
        // lastStatus.
        this.panel.game.analytics.logMessage(String.valueOf(PokerTable.getInstance().password) + " " + PokerTable.getInstance().dealer.id, PokerTable.getInstance().lastStatus);
    }
}
