/*
 * Nine-patch text button for one invite row; InviteDialog stores the invite target in its actor
 * name, and the button's own click hook does nothing.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class InviteButton extends MyButton {


    InviteButton(InviteDialog parent, com.badlogic.gdx.graphics.g2d.NinePatch background, String text, BitmapFont font, Color color) {
        super(background, text, font, color);
        this.parent = parent;
    }

    final InviteDialog parent;

    // Clicks are handled by InviteClickListener
    @Override
    public void precessClicked() {

    }
}
