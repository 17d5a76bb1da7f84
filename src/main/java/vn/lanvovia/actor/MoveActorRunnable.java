/*
 * Flies one card from the screen centre back to its slot and plays the deal sound. The card's
 * current position is saved first. The card then jumps to the centre, converted to the grid
 * parent's coordinates by subtracting the parent's position. It moves back over
 * PokerConstants.scale seconds, and FinishMoveRunnable then lays the grid slots out again.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.lanvovia.Display;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

class MoveActorRunnable implements Runnable {

    final PlayerSeat seat;
    private final Card card;
    private final SlotGrid cardGroup;

    MoveActorRunnable(PlayerSeat seat, Card slot, SlotGrid cardGroup) {
        this.seat = seat;
        this.card = slot;
        this.cardGroup = cardGroup;
    }

    @Override
    public void run() {
        PokerTable.getInstance().playDealSound();

        this.card.clearActions();
        float x = this.card.getX();
        float y = this.card.getY();
        this.card.setPosition(
                Display.width / 2 - this.card.getWidth() / 2 - this.cardGroup.getParent().getX(),
                Display.height / 2 - this.card.getHeight() / 2 - this.cardGroup.getParent().getY()
        );
        this.card.addAction(Actions.sequence(Actions.moveTo(x, y, PokerConstants.scale), Actions.run(new FinishMoveRunnable(this, cardGroup))));

    }
}
