/*
 * Click listener that flips rememberCheckBox by setting it to the opposite of isChecked, so each
 * click reverses the box's state.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleCheckedListener extends ClickListener {
   final AuthScreen screen;

   ToggleCheckedListener(AuthScreen screen) {
      this.screen = screen;
   }

   @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      this.screen.rememberCheckBox.setChecked(!this.screen.rememberCheckBox.isChecked());
   }
}
