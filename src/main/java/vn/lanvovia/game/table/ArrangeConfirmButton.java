/*
 * Handles the "Xếp xong" click. It submits seat 0's hand through submitArrangement, puts seat 0 in
 * state 2, hides the finish button and offers the reset button unless disableReset is set. The
 * last three steps run even when submitArrangement sends nothing.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class ArrangeConfirmButton extends MyButton {
   final ArrangeScreen screen;

   ArrangeConfirmButton(ArrangeScreen screen, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      this.screen.submitArrangement();
      this.screen.seats[0].setEmptySeat(2);
      this.screen.finishButton.setVisible(false);
      if (!this.screen.disableReset) {
         this.screen.resetButton.setVisible(true);
      }

   }
}
