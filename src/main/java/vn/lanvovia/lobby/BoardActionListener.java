/*
 * Confirm callback whose onConfirm does nothing; it only holds a LoginInputListener reference.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class BoardActionListener implements ConfirmCallback {
   final LoginInputListener screen;

   BoardActionListener(LoginInputListener screen) {
      this.screen = screen;
   }

   @Override
   public void onConfirm() {
   }
}
