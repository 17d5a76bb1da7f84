/*
 * Deals a new hand into a seat's grid with a slide-in animation. The seat is cleared five seconds
 * later. Nothing happens once the table's game has started or while the seat's turnFlag is off.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class DealCardsRunnable implements Runnable {

    final PlayerSeat seat;
    private final int[] cards;

    DealCardsRunnable(PlayerSeat seat, int[] cardIds) {
        this.seat = seat;
        this.cards = cardIds;
    }

    @Override
    public void run() {
        if (this.seat.table.gameStarted || !this.seat.turnFlag)
            return;

        Vector2[] pointAr = new Vector2[this.cards.length];
        for (int i = 0; i < this.seat.cardGroup.getSlotCount(); i++) {
            this.seat.cardGroup.getSlot(i).clearActions();
        }
        this.seat.cardGroup.clearActions();
        // Earlier grid actions are cleared first, so only one five-second ResumeRunnable is
        // pending. That runnable clears the seat unless the table has a reset pending.
        this.seat.cardGroup.addAction(Actions.sequence(Actions.delay(5f), Actions.run(new ResumeRunnable(this))));
        this.seat.cardGroup.setItems(this.cards, false, false, false);

        this.seat.betLabel.setVisible(false);

        // Targets are read from the laid-out slots before any card moves. Each card is then set to
        // (0, 0) and slides back over 0.3 seconds. A value without a slot gets (0, 0) and is not
        // animated.
        for (int i = 0; i < this.cards.length; i++) {
            if (this.seat.cardGroup.findSlot(this.cards[i]) != null) {
                pointAr[i] = new Vector2(this.seat.cardGroup.findSlot(this.cards[i]).getX(),
                        this.seat.cardGroup.findSlot(this.cards[i]).getY());
            } else {
                pointAr[i] = new Vector2(0, 0);
            }
        }
        for (int i = 0; i < this.cards.length; i++) {
            if (this.seat.cardGroup.findSlot(this.cards[i]) != null) {
                this.seat.cardGroup.findSlot(this.cards[i]).setPosition(0f, 0f);
                this.seat.cardGroup.findSlot(this.cards[i]).addAction(Actions.moveTo(pointAr[i].x, pointAr[i].y, 0.3f));
            }
        }

    }
}
