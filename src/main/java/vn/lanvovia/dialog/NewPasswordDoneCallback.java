/*
 * Completion callback for the new-password input; execute does nothing, so finishing input
 * triggers no further action.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;

class NewPasswordDoneCallback implements ConfirmCallback {
    final NewPasswordClickListener owner;

    NewPasswordDoneCallback(NewPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Nothing to do once input is finished.
    }
}
