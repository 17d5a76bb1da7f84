/*
 * Image-only auth-screen button that calls the dialer's openSupport at once, with no confirmation
 * step, unlike CallSupportButton, which asks first.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class SupportButton extends MyButton {
   final AuthScreen screen;
   private final MainScreen context;

   SupportButton(AuthScreen screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.game.dialer.openSupport();
   }
}
