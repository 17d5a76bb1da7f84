/*
 * Closes the exchange screen: a click asks the screen's dialog to hide itself with its animation.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class BackButton extends MyButton {
    final GiftExchangeScreen screen;

    BackButton(GiftExchangeScreen screen, TextureRegion texture) {
        super(texture);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        screen.dialog.hideAnimated();
    }
}
