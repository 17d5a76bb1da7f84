/*
 * Labelled, scaled button that switches the TopUpPanel to tab 1. That tab keeps the card-type
 * strip but replaces the card-input panel with the denomination price list.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class ExchangeRateButton extends MyButton {
    final TopUpPanel panel;

    ExchangeRateButton(TopUpPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion region, String label,
                       BitmapFont font, Color color, float scale) {
        super(region, label, font, color, scale);
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.showTab(1);
    }
}
