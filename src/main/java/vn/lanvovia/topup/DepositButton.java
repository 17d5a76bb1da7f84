/*
 * Labelled, scaled button that switches the TopUpPanel to tab 0. That tab shows the card-type
 * strip and the card-input panel and lights this button at full alpha.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class DepositButton extends MyButton {
    final TopUpPanel panel;

    DepositButton(TopUpPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion region, String label,
                  BitmapFont font, Color color, float scale) {
        super(region, label, font, color, scale);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.showTab(0);
    }
}
