/*
 * Animates the seat's cardGroup into the order given by cardIds. It records where each id's slot
 * sits now, lets setItems place the cards in the new order, reads the new positions, then puts
 * each card back at its old spot and moves it to the new one over PokerConstants.scale seconds. An
 * id with no slot gets (0, 0) for that position and is not moved. The first clearActions pass
 * stops earlier moves so the recorded start is where each card is at that moment; e.g. a card at x
 * 0 whose new slot is at x 60 is set to 0 and slides to 60.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import vn.lanvovia.poker.PokerConstants;

class RearrangeCardsTask implements Runnable {
    final CardDealerActor owner;
    private final int[] cardIds;

    RearrangeCardsTask(CardDealerActor cardDealerActor, int[] cardIds) {
        this.owner = cardDealerActor;
        this.cardIds = cardIds;
    }

    @Override // java.lang.Runnable
    public void run() {
        Vector2[] startPositions = new Vector2[this.cardIds.length];
        Vector2[] endPositions = new Vector2[this.cardIds.length];
        for (int i = 0; i < this.owner.cardGroup.getSlotCount(); i++) {
            this.owner.cardGroup.getSlot(i).clearActions();
        }
        for (int i2 = 0; i2 < this.cardIds.length; i2++) {
            if (this.owner.cardGroup.findSlot(this.cardIds[i2]) != null) {
                startPositions[i2] = new Vector2(this.owner.cardGroup.findSlot(this.cardIds[i2]).getX(), this.owner.cardGroup.findSlot(this.cardIds[i2]).getY());
            } else {
                startPositions[i2] = new Vector2(0.0f, 0.0f);
            }
        }
        // Positions read after this call are the targets; those read before it are the starts.
        this.owner.cardGroup.setItems(this.cardIds, false, false, false);
        for (int i3 = 0; i3 < this.cardIds.length; i3++) {
            if (this.owner.cardGroup.findSlot(this.cardIds[i3]) != null) {
                endPositions[i3] = new Vector2(this.owner.cardGroup.findSlot(this.cardIds[i3]).getX(), this.owner.cardGroup.findSlot(this.cardIds[i3]).getY());
            } else {
                endPositions[i3] = new Vector2(0.0f, 0.0f);
            }
        }
        for (int i4 = 0; i4 < this.cardIds.length; i4++) {
            if (this.owner.cardGroup.findSlot(this.cardIds[i4]) != null) {
                this.owner.cardGroup.findSlot(this.cardIds[i4]).setPosition(startPositions[i4].x, startPositions[i4].y);
                this.owner.cardGroup.findSlot(this.cardIds[i4]).addAction(Actions.moveTo(endPositions[i4].x, endPositions[i4].y, PokerConstants.scale));
            }
        }
    }
}
