/*
 * Completion callback for the retyped-password input; execute does nothing, so finishing input
 * triggers no further action.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;

class RetypePasswordDoneCallback implements ConfirmCallback {
    final RetypePasswordClickListener owner;

    RetypePasswordDoneCallback(RetypePasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Nothing to do once input is finished.
    }
}
