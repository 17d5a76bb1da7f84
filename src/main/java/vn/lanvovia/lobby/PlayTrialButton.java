/*
 * A `MyButton` whose click handler calls `AuthScreen.playAsGuest`, which shows the loading dialog
 * and sends a device login.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class PlayTrialButton extends MyButton {
    PlayTrialButton(AuthScreen mainMenuScreen, com.badlogic.gdx.graphics.g2d.TextureRegion textureAtlas, String text, BitmapFont skinFont, Color labelColor, float scale)
    {
        super(textureAtlas, text, skinFont, labelColor, scale);
        this.screen = mainMenuScreen;
    }
    @Override

    public void precessClicked() {
        this.screen.playAsGuest();
    }
     final AuthScreen screen;
}
