/*
 * Callback for the repeat-password field. It moves statusLabel beside that field and compares it
 * with the password field through confirmPasswordError, with no mode check unlike
 * ConfirmFieldListener.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class PairFieldListener implements ConfirmCallback {
   final AuthScreen screen;

   PairFieldListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onConfirm() {
      this.screen.statusLabel.setY(this.screen.registerRePasswordField.getY() + 5.0f);
      // A non-empty result is shown; an empty one clears the label.
      if (this.screen.confirmPasswordError(this.screen.registerPasswordField.getText(), this.screen.registerRePasswordField.getText()).length() != 0) {
         this.screen.statusLabel.setText(this.screen.confirmPasswordError(this.screen.registerPasswordField.getText(), this.screen.registerRePasswordField.getText()));
      } else {
         this.screen.statusLabel.setText("");
      }
   }
}
