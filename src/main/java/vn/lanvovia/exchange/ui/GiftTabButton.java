/*
 * Switches the exchange screen back to the gift grid, the same view that showAnimated opens with.
 * A click gives the gift button full alpha and dims the other three to 0.5. It shows only
 * giftScroll and hides the card grid and both header panels. Then it removes and nulls any history
 * or exchange-list pane, because those panes sit directly on the screen and would otherwise stay
 * visible over the gift grid.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class GiftTabButton extends MyButton {
    final GiftExchangeScreen screen;

    GiftTabButton(GiftExchangeScreen screen, TextureRegion btnBkgRegion, String s, BitmapFont defaultFont, Color white, float v) {
        super(btnBkgRegion, s, defaultFont, white, v);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        // No request is sent; the gift grid keeps the items built earlier by showAnimated.
        screen.giftButton.setColor(screen.giftButton.getColor().r, screen.giftButton.getColor().g, screen.giftButton.getColor().b, 1);
        screen.cardButton.setColor(screen.cardButton.getColor().r, screen.cardButton.getColor().g, screen.cardButton.getColor().b, 0.5f);
        screen.historyButton.setColor(screen.historyButton.getColor().r, screen.historyButton.getColor().g, screen.historyButton.getColor().b, 0.5f);
        screen.exchangeListButton.setColor(screen.exchangeListButton.getColor().r, screen.exchangeListButton.getColor().g, screen.exchangeListButton.getColor().b, 0.5f);
        screen.cardScroll.setVisible(false);
        screen.giftScroll.setVisible(true);
        screen.historyPanel.setVisible(false);
        screen.exchangeListPanel.setVisible(false);

        if (screen.historyScroll != null) {
            screen.historyScroll.remove();
            screen.historyScroll = null;
        }
        if (screen.exchangeListScroll != null) {
            screen.exchangeListScroll.remove();
            screen.exchangeListScroll = null;
        }
    }
}
