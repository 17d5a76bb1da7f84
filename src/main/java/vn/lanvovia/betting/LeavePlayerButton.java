/*
 * Image-only table button whose click opens the MainScreen's tableSelectPanel, with no packet sent
 * and no change to the table screen.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class LeavePlayerButton extends MyButton {
   final BaseTable screen;
   private final MainScreen context;

   LeavePlayerButton(BaseTable screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.tableSelectPanel.show();
   }
}
