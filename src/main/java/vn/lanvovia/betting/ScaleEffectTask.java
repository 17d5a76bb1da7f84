/*
 * Runnable that animates a card being dealt: it moves the card to the given layer, plays the
 * table's deal sound, then widens the card from zero width back to full width.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;

class ScaleEffectTask
        implements Runnable {
    final BaseTable owner;
    private final Card target;
    private final int layer;

    ScaleEffectTask(BaseTable baseTable, Card card, int layer) {
        this.owner = baseTable;
        this.target = card;
        this.layer = layer;
    }

    @Override
    public void run() {
        float scaleX = this.target.getScaleX();
        float scaleY = this.target.getScaleY();
        // a card already squeezed below 0.44 grows back to its vertical scale
        float targetScaleX = scaleX < 0.44f ? scaleY : scaleX;
        this.target.setIndex(this.layer);
        PokerTable.getInstance().playDealSound();
        // Width starts at zero and height stays as it is, so the card appears to unfold sideways.
        this.target.setScale(0.0f, scaleY);
        // Clearing earlier actions stops an unfinished scale animation from fighting this one.
        this.target.clearActions();
        // For example, with scales 0.3 and 0.5, the width grows from 0 to 0.5 over 0.6 seconds.
        this.target.addAction(Actions.scaleTo(targetScaleX, scaleY, 0.6f));
    }
}
