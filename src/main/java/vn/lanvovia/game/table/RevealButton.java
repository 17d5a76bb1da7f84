/*
 * Toggle for the table's reveal mode: a click reads the label of the table's revealButton and
 * turns reveal mode on when it reads XÉT and off otherwise, and setRevealMode then rewrites that
 * label.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class RevealButton extends MyButton {

    final XiDachTable screen;


    RevealButton(XiDachTable table, TextureRegion region, String text, BitmapFont font, Color color) {
        super(region, text, font, color);
        screen = table;
    }

    @Override
    public void precessClicked() {
        if (screen.revealButton.getText().equals("XÉT")) {
            screen.setRevealMode(true);
        } else {
            screen.setRevealMode(false);
        }
    }
}
