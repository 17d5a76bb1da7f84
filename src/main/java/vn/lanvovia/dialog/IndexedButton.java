/*
 * Tab button of RulesPanel that keeps the index it was given at construction; a click passes that
 * index to the panel's selectTab.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class IndexedButton extends MyButton {

    final RulesPanel owner;
    private final int index;

    IndexedButton(RulesPanel owner, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text,
            BitmapFont font, Color color, int i) {
        super(region, text, font, color);
        this.owner = owner;
        index = i;
    }

    @Override
    public void precessClicked() {
        owner.selectTab(index);
    }
}
