/*
 * Animates a just-dealt card from the screen centre back to the slot position it already holds,
 * playing the deal sound, then re-lays its grid through PileFlushTask. The start point is the
 * screen centre offset by half the card size and by the position of the grid's parent.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import vn.lanvovia.Display;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

class MoveCardTask implements Runnable {
    final CardDealerActor owner;
    private final Card card;
    private final SlotGrid pile;

    MoveCardTask(CardDealerActor cardDealerActor, Card card, SlotGrid slotGrid) {
        this.owner = cardDealerActor;
        this.card = card;
        this.pile = slotGrid;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The deal sound plays on every dealt card, before the animation starts.
        PokerTable.getInstance().playDealSound();
        this.card.clearActions();
        // The slot position is saved before the jump so moveTo returns the card exactly there;
        // PokerConstants.scale serves as the move duration in seconds.
        float x = this.card.getX();
        float y = this.card.getY();
        this.card.setPosition(((Display.screenWidth / 2) - (this.card.getWidth() / 2.0f)) - this.pile.getParent().getX(), ((Display.screenHeight / 2) - (this.card.getHeight() / 2.0f)) - this.pile.getParent().getY());
        this.card.addAction(Actions.sequence(Actions.moveTo(x, y, PokerConstants.scale), Actions.run(new PileFlushTask(this, this.pile))));
    }
}
