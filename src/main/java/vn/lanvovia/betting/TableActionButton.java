/*
 * Image-only table button whose click opens the context's roomDialog, without sending anything or
 * touching the table screen.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class TableActionButton extends MyButton {
   final BaseTable screen;
   private final MainScreen context;

   TableActionButton(BaseTable screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.roomDialog.show();
   }
}
