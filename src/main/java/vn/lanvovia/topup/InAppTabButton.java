/*
 * Labelled, scaled button that switches the TopUpPanel to tab 2. That tab hides the card sections
 * and shows only the row of in-app purchase packages.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class InAppTabButton extends MyButton {
    final TopUpPanel panel;

    InAppTabButton(TopUpPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion region, String label,
                   BitmapFont font, Color color, float scale) {
        super(region, label, font, color, scale);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.showTab(2);
    }
}
