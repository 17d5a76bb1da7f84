/*
 * Image-only auth-screen button that asks through confirmDialog whether to phone the customer care
 * line. CallSupportConfirmListener places the call only if the player confirms.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class CallSupportButton extends MyButton {
   final AuthScreen screen;
   private final MainScreen context;

   CallSupportButton(AuthScreen screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.confirmDialog.show("Gọi điện đến tổng đài chăm sóc khách hàng 0900000000?", new CallSupportConfirmListener(this, this.context));
   }
}
