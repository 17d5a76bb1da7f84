/*
 * Completion callback for the old-password input; execute does nothing, so finishing input has no
 * further effect.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;

class OldPasswordDoneCallback implements ConfirmCallback {
    final OldPasswordClickListener owner;

    OldPasswordDoneCallback(OldPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // Nothing to do once input is finished.
    }
}
