/*
 * Moves a seat's chip widget to the screen centre over 0.6 seconds, then runs
 * ResetPositionRunnable. The seat's position is subtracted to turn the centre into seat-local
 * coordinates.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.lanvovia.Display;

class CenterActorRunnable implements Runnable {

    final PlayerSeat seat;

    CenterActorRunnable(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public void run() {

        this.seat.chipWidget.clearActions();
        this.seat.chipWidget.addAction(Actions.sequence(Actions.moveTo(Display.width / 2 - this.seat.getX(),
                Display.height / 2 - this.seat.getY(), 0.6f), Actions.run(new ResetPositionRunnable(this))));
    }
}
