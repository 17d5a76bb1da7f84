/*
 * Click listener that switches the auth screen to its username input through showUsernameInput,
 * after ClickListener's own clicked runs.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ShowFirstPanelListener extends ClickListener {
   final AuthScreen screen;

   ShowFirstPanelListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      this.screen.showUsernameInput();
   }
}
