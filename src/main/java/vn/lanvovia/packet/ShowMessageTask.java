package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;

/**
 * Task show message with 2 strings
 */
class ShowMessageTask implements ConfirmCallback {

    final MessageHandler owner;
    private final String title;
    private final String message;

    ShowMessageTask(MessageHandler owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void execute() {
        // The title and message are passed as two separate arguments.
        owner.client.platform.sendSms(title, message);
    }
}
