/*
 * Switches the exchange screen to the history tab and asks for fresh data. Old history and
 * exchange-list panes are removed first, so no earlier rows are visible while waiting. Then the
 * loading dialog is shown and the history request is sent. The header panel appears immediately,
 * while the rows are built separately by the screen's showHistory, which creates a new
 * historyScroll.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class HistoryTabButton extends MyButton {
    final GiftExchangeScreen screen;

    HistoryTabButton(GiftExchangeScreen screen, TextureRegion btnBkgRegion, String s, BitmapFont defaultFont, Color white, float v) {
        super(btnBkgRegion, s, defaultFont, white, v);
        this.screen = screen;
    }

    @Override
    public void precessClicked() {
        if (screen.historyScroll != null) {
            screen.historyScroll.remove();
            screen.historyScroll = null;
        }
        if (screen.exchangeListScroll != null) {
            screen.exchangeListScroll.remove();
            screen.exchangeListScroll = null;
        }
        // The loading dialog is opened before the request; this class does not close it.
        screen.game.mainScreen.loadingDialog.show();
        PacketSender.sendHistoryRequest();
        // Alpha marks the active tab: 1 for history and 0.5 for the other three, with each
        // button's colour channels kept.
        screen.giftButton.setColor(screen.giftButton.getColor().r, screen.giftButton.getColor().g, screen.giftButton.getColor().b, 0.5f);
        screen.cardButton.setColor(screen.cardButton.getColor().r, screen.cardButton.getColor().g, screen.cardButton.getColor().b, 0.5f);
        screen.historyButton.setColor(screen.historyButton.getColor().r, screen.historyButton.getColor().g, screen.historyButton.getColor().b, 1);
        screen.exchangeListButton.setColor(screen.exchangeListButton.getColor().r, screen.exchangeListButton.getColor().g, screen.exchangeListButton.getColor().b, 0.5f);
        screen.cardScroll.setVisible(false);
        screen.giftScroll.setVisible(false);
        screen.historyPanel.setVisible(true);
        screen.exchangeListPanel.setVisible(false);
    }
}
