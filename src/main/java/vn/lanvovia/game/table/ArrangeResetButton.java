/*
 * Handles the "Xếp lại" click. It sets disableReset so the confirm button will not offer a second
 * reset this round, and swaps the reset button for the finish button. It then returns seat 0 to
 * state 1 and, through onRoomCount(0), shows all three of its groups at full scale.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class ArrangeResetButton extends MyButton {
   final ArrangeScreen screen;

   ArrangeResetButton(ArrangeScreen screen, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      this.screen.disableReset = true;
      this.screen.finishButton.setVisible(true);
      this.screen.resetButton.setVisible(false);
      this.screen.seats[0].setEmptySeat(1);
      this.screen.onRoomCount(0);
   }
}
