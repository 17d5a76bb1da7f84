/*
 * Answer button of GenderPanel: a click runs the panel's femaleOption callback and then hides the
 * dialog, so femaleOption must be assigned before any click.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class FemaleButton extends MyButton {

    final GenderPanel owner;

    FemaleButton(GenderPanel owner, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text,
            BitmapFont font, Color color) {
        super(region, text, font, color);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.femaleOption.execute();
        owner.dialog.hideAnimated();
    }
}
