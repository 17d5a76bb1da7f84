/*
 * Labeled auth-screen button that calls showMenuPanel on click, matching FourthActionButton; the
 * caller supplies its region, text, font and color.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class SecondActionButton extends MyButton {
   final AuthScreen screen;

   SecondActionButton(AuthScreen screen, TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      this.screen.showMenuPanel();
   }
}
