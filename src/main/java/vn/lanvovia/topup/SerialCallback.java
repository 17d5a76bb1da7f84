package vn.lanvovia.topup;

import vn.lanvovia.ConfirmCallback;

/**
 * Confirm callback passed to the serial dialog.
 */
class SerialCallback implements ConfirmCallback {
    final SerialListener listener;

    SerialCallback(final SerialListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm() {
    }
}
