/*
 * Switches the exchange screen to the card tab on a click. It raises the card button to alpha 1
 * and dims the other three to 0.5. It shows only the card grid and hides both header panels. It
 * then removes any history or exchange-list scroll pane and sets that field to null. The removal
 * matters because those panes are added directly to the screen, not inside the header panels, so
 * hiding a panel would leave its rows on screen.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class CardTabButton extends MyButton {
    final GiftExchangeScreen screen;

    CardTabButton(GiftExchangeScreen screen, TextureRegion btnBkgRegion, String s, BitmapFont defaultFont, Color white, float v) {
        super(btnBkgRegion, s, defaultFont, white, v);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        // Only alpha changes; each button keeps its red, green and blue.
        screen.giftButton.setColor(screen.giftButton.getColor().r, screen.giftButton.getColor().g, screen.giftButton.getColor().b, 0.5f);
        screen.cardButton.setColor(screen.cardButton.getColor().r, screen.cardButton.getColor().g, screen.cardButton.getColor().b, 1);
        screen.historyButton.setColor(screen.historyButton.getColor().r, screen.historyButton.getColor().g, screen.historyButton.getColor().b, 0.5f);
        screen.exchangeListButton.setColor(screen.exchangeListButton.getColor().r, screen.exchangeListButton.getColor().g, screen.exchangeListButton.getColor().b, 0.5f);
        screen.cardScroll.setVisible(true);
        screen.giftScroll.setVisible(false);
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
