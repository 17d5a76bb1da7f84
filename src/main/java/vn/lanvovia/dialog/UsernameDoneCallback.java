/*
 * Completion callback for the single-field input; execute does nothing, so finishing input
 * triggers no further action.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;

class UsernameDoneCallback implements ConfirmCallback {
    final UsernameClickListener owner;

    UsernameDoneCallback(UsernameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Nothing to do once input is finished.
    }
}
