/*
 * Callback for the registration username field. It moves statusLabel beside that field and
 * validates the name through AuthScreen.accessUsernameError.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class NameFieldListener implements ConfirmCallback {
   final AuthScreen screen;

   NameFieldListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onConfirm() {
      this.screen.statusLabel.setY(this.screen.registerUsernameField.getY() + 5.0f);
      // A non-empty error is shown and ends the handler. An empty one sends sendPasswordRecovery
      // for the typed name and clears the label.
      if (AuthScreen.accessUsernameError(this.screen, this.screen.registerUsernameField.getText()).length() != 0) {
         this.screen.statusLabel.setText(AuthScreen.accessUsernameError(this.screen, this.screen.registerUsernameField.getText()));
         return;
      }
      this.screen.sendPasswordRecovery(this.screen.registerUsernameField.getText());
      this.screen.statusLabel.setText("");
   }
}
