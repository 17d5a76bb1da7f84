/*
 * Confirm callback on the auth screen whose onConfirm performs no action.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class NoopListener implements ConfirmCallback {
   final AuthScreen screen;

   NoopListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onConfirm() {
   }
}
