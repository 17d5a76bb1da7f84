/*
 * Click listener on an in-app package's backdrop. It starts the same purchase as BuyPackageButton
 * for the same index, so tapping the package body also buys it.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class BuyPackageListener extends ClickListener {
    final TopUpPanel panel;
    private final int index;
    private final String[] labels;

    BuyPackageListener(TopUpPanel panel, int index, String[] labels) {
        this.panel = panel;
        this.index = index;
        this.labels = labels;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // If the hand-card lookup throws, the id falls back to the passed id array at this index.
        try {
            panel.game.purchaseHandler.purchase(PokerTable.getInstance().handCards.get(index).name);
        } catch (Exception e) {
            panel.game.purchaseHandler.purchase(labels[index]);
        }
    }
}
