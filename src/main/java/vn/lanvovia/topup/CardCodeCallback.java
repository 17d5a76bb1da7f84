package vn.lanvovia.topup;

import vn.lanvovia.ConfirmCallback;

/**
 * Confirm callback passed to the card-code dialog.
 */
class CardCodeCallback implements ConfirmCallback {
    final CardCodeListener listener;

    CardCodeCallback(final CardCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm() {
    }
}
