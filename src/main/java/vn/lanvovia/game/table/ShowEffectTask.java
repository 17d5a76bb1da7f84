/*
 * Animates the countdown widget to a seat. It is made visible, then scaled to half size and moved
 * over 0.5 seconds in parallel, to a point centred horizontally on the seat's x and a quarter of
 * its height below the seat's y.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

class ShowEffectTask implements Runnable {
    final TlmnTableScreen table;
    /**
     * Index into TlmnTableScreen.seats; it is read only when the task runs, so it must still be a
     * valid seat index at that time.
     */
    private final int seat;

    ShowEffectTask(TlmnTableScreen context, int seatIndex) {
        this.table = context;
        this.seat = seatIndex;
    }

    @Override
    public void run() {
        this.table.effect.setVisible(true);
        ScaleToAction scaleAction = Actions.scaleTo(0.5f, 0.5f, 0.5f);
        // Example: an effect 100 by 80 at a seat at (300, 200) moves to (250, 180); the offsets
        // use the unscaled size.
        MoveToAction moveAction = Actions.moveTo(this.table.seats[this.seat].getX() - this.table.effect.getWidth() / 2.0f, this.table.seats[this.seat].getY() - this.table.effect.getHeight() / 4.0f, 0.5f);
        this.table.effect.addAction(Actions.parallel(scaleAction, moveAction));
    }
}
