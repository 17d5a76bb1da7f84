/*
 * Image-only auth-screen button that opens the context's roomDialog, the same dialog
 * TableActionButton opens from a table.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class EndGameButton extends MyButton {
   final AuthScreen screen;
   private final MainScreen context;

   EndGameButton(AuthScreen screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.roomDialog.show();
   }
}
