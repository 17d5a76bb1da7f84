/*
 * Buy button under one in-app package: a click starts a store purchase through the game's purchase
 * handler for the package at this button's index.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class BuyPackageButton extends MyButton {
    final TopUpPanel panel;
    private final int index;
    private final String[] labels;

    BuyPackageButton(TopUpPanel panel, com.badlogic.gdx.graphics.g2d.TextureRegion region, String label,
                     BitmapFont font, Color color, int index, String[] labels) {
        super(region, label, font, color);
        this.panel = panel;
        this.index = index;
        this.labels = labels;
    }

    @Override
    public void precessClicked() {
        // The product id is first taken from the name of PokerTable's hand card at the same index.
        // If that lookup throws, for example because the list is shorter than the index,
        // labels[index] is used instead; TopUpPanel passes its productIds array as labels.
        try {
            panel.game.purchaseHandler.purchase(PokerTable.getInstance().handCards.get(index).name);
        } catch (Exception e) {
            panel.game.purchaseHandler.purchase(labels[index]);
        }
    }
}
