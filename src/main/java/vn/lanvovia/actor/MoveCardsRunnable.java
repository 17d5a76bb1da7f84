/*
 * Replaces a MessageScreen's cards and slides each one into its slot from the grid origin. It acts
 * only while the screen's turnFlag is set.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class MoveCardsRunnable implements Runnable {

    final MessageScreen screen;
    private final int[] cards;

    MoveCardsRunnable(MessageScreen screen, int[] cardIds) {
        this.screen = screen;
        this.cards = cardIds;
    }

    @Override
    public void run() {
        if (this.screen.turnFlag) {
            Vector2[] pointAr = new Vector2[this.cards.length];
            for (int i = 0; i < this.screen.cardGroup.getSlotCount(); i++) {
                this.screen.cardGroup.getSlot(i).clearActions();
            }
            this.screen.cardGroup.setItems(this.cards, false, false, false);
            this.screen.betLabel.setVisible(false);
            // All targets are read after setItems lays the cards out and before any card moves.
            // Each card then goes to (0, 0) and slides back over 0.3 seconds. A value with no slot
            // gets a zero placeholder and is not animated.
            for (int i = 0; i < this.cards.length; i++) {
                if (this.screen.cardGroup.findSlot(this.cards[i]) != null) {
                    pointAr[i] = new Vector2(this.screen.cardGroup.findSlot(this.cards[i]).getX(),
                            this.screen.cardGroup.findSlot(this.cards[i]).getY());
                } else {
                    pointAr[i] = new Vector2(0, 0);
                }
            }
            for (int i = 0; i < this.cards.length; i++) {
                if (this.screen.cardGroup.findSlot(this.cards[i]) != null) {
                    this.screen.cardGroup.findSlot(this.cards[i]).setPosition(0f, 0f);
                    this.screen.cardGroup.findSlot(this.cards[i]).addAction(Actions.moveTo(pointAr[i].x, pointAr[i].y, 0.3f));
                }
            }


        }
    }
}
