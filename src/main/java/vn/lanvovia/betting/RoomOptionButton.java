/*
 * Image-only table button that opens rankPanel for the game type. The type is read from
 * context.game.gameType at click time, so it follows any later change.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class RoomOptionButton extends MyButton {
   final BaseTable screen;
   private final MainScreen context;

   RoomOptionButton(BaseTable screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.rankPanel.show(this.context.game.gameType);
   }
}
