/*
 * Click listener that opens the context's menuDialog on tab index 0. The index is fixed, so this
 * listener always opens that same tab, whichever tab was shown before.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.screen.MainScreen;

class TabZeroClickListener extends ClickListener {
   final AuthScreen screen;
   private final MainScreen context;

   TabZeroClickListener(AuthScreen screen, MainScreen context) {
      this.screen = screen;
      this.context = context;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      this.context.menuDialog.showTab(0);
   }
}
