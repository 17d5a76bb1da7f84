/*
 * Callback for the registration password field. It moves statusLabel level with that field, then
 * in mode 2 shows passwordError for the password and username, or clears the label when that error
 * is empty.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class ConfirmFieldListener implements ConfirmCallback {
   final AuthScreen screen;

   ConfirmFieldListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onConfirm() {
      this.screen.statusLabel.setY(this.screen.registerPasswordField.getY() + 5.0f);
      // In any other mode only the label's position changes, and its old text stays.
      if (this.screen.mode == 2) {
         if (this.screen.passwordError(this.screen.registerPasswordField.getText(), this.screen.registerUsernameField.getText()).length() != 0) {
            this.screen.statusLabel.setText(this.screen.passwordError(this.screen.registerPasswordField.getText(), this.screen.registerUsernameField.getText()));
         } else {
            this.screen.statusLabel.setText("");
         }
      }
   }
}
