/*
 * Confirm callback for the dialog opened by PasswordChangeListener; confirming runs no code here.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class PasswordDialogListener implements ConfirmCallback {
   final PasswordChangeListener owner;

   PasswordDialogListener(PasswordChangeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onConfirm() {
   }
}
