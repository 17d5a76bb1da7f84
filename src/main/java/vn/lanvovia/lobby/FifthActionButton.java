/*
 * Labeled auth-screen button that calls showLoginPanel on click. The caller supplies its region,
 * text, font and color, and nothing is checked here.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class FifthActionButton extends MyButton {
   final AuthScreen screen;

   FifthActionButton(AuthScreen screen, TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      this.screen.showLoginPanel();
   }
}
