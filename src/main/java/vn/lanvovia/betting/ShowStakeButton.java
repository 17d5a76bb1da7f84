/*
 * Image-only table button that opens helpPanel. It passes PokerTable's playerSlots, read from the
 * singleton at click time rather than when the button is built.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class ShowStakeButton extends MyButton {
   final BaseTable screen;
   private final MainScreen context;

   ShowStakeButton(BaseTable screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.helpPanel.show(PokerTable.getInstance().playerSlots);
   }
}
