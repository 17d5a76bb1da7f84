/*
 * Runs as the final step of a card's deal flight, after CardFlyRunnable's move and rotation end.
 * It restores the rotation, replaces the -1 value the card flew with by the real one, and re-lays
 * out the row.
 */
package vn.lanvovia.actor;

import vn.lanvovia.table.Card2;
import vn.lanvovia.table.CardLayout;

class CardFlyDoneRunnable implements Runnable {
    final CardFlyRunnable owner;
    private final Card2 card;
    private final float rotation;
    private final int index;
    private final CardLayout group;

    CardFlyDoneRunnable(CardFlyRunnable owner, Card2 card, float rotation, int index, CardLayout group) {
        this.owner = owner;
        this.card = card;
        this.rotation = rotation;
        this.index = index;
        this.group = group;
    }

    @Override
    public void run() {
        card.setRotation(rotation);
        card.setValue(index);
        group.layoutCards();
    }
}
