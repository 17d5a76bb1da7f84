/*
 * Confirmation callback that passes the prepared password-change text to the platform's sendSms
 * once the user accepts, with PokerTable's infoMessage as the second argument.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

class SendPasswordSmsCallback implements ConfirmCallback {
    final ChangePasswordButton2 owner;
    private final String message;

    SendPasswordSmsCallback(ChangePasswordButton2 owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void execute() {
        owner.owner.display.platform.sendSms(message, PokerTable.getInstance().infoMessage);
    }
}
