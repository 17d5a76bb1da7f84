/*
 * Shows text in the seat's extra label for four seconds, after which HideTimedTextRunnable hides
 * it. Nothing happens when the seat has no extra label. Earlier actions are cleared, so each new
 * text restarts the four-second timer.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ShowTimedTextRunnable implements Runnable {

    final PlayerSeat seat;
    private final String text;

    ShowTimedTextRunnable(PlayerSeat seat, String text) {
        this.seat = seat;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.seat.extraLabel != null) {
            this.seat.extraLabel.setText(this.text);
            this.seat.extraLabel.setVisible(true);
            this.seat.extraLabel.clearActions();
            this.seat.extraLabel.addAction(Actions.sequence(Actions.delay(4f), Actions.run(new HideTimedTextRunnable(this))));
        }
    }
}
