/*
 * Click listener that uses serverConnection as a one-field form. It clears it, adds the auth
 * screen's passwordField with the true flag and a label, then shows it over rootGroup with
 * PasswordDialogListener as the callback. The clear comes before the add, so only this field is
 * added afterwards.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.screen.MainScreen;

class PasswordChangeListener extends ClickListener {
   final AuthScreen screen;
   private final MainScreen context;

   PasswordChangeListener(AuthScreen screen, MainScreen context) {
      this.screen = screen;
      this.context = context;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      this.context.serverConnection.clear();
      this.context.serverConnection.addField(this.screen.passwordField, true, "  Mật khẩu");
      this.context.serverConnection.show("Done", false, this.screen.rootGroup, new PasswordDialogListener(this));
   }
}
