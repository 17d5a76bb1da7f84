package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;

/**
 * Task show dialog with 2 strings
 */
class ShowDialogTask implements ConfirmCallback {

    final MessageHandler owner;
    private final String title;
    private final String message;

    ShowDialogTask(MessageHandler owner, String title, String message) {
        this.owner = owner;
        this.title = title;
        this.message = message;
    }

    @Override
    public void execute() {
        // Title and message are joined by a newline into the first argument, and the second
        // argument is empty.
        owner.client.platform.sendSms(title + "\n" + message, "");
    }
}
