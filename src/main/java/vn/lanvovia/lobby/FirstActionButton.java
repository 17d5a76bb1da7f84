/*
 * Labeled auth-screen button that runs doLogin on click. The button itself checks no input, so any
 * validation is left to doLogin.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class FirstActionButton extends MyButton {
   final AuthScreen screen;

   FirstActionButton(AuthScreen screen, TextureRegion region, String text, BitmapFont font, Color color) {
      super(region, text, font, color);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      this.screen.doLogin();
   }
}
