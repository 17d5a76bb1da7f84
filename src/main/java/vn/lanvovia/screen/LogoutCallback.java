/*
 * Confirm action for the menu's back-key prompt: it disconnects the shared connection, then
 * returns the screen to login.
 */
package vn.lanvovia.screen;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.net.Connection;

class LogoutCallback implements ConfirmCallback {
   final MainScreen mainScreen;

   LogoutCallback(MainScreen screen) {
      this.mainScreen = screen;
   }

   @Override
   public void onConfirm() {
      Connection.getInstance().disconnect();
      this.mainScreen.setState(ScreenState.LOGIN);
   }
}
