/*
 * Shows text on a MessageScreen's label at the avatar's x and y -30. The label bounces up to y 0
 * over one second and stays two seconds before HideMessageRunnable hides it. Old actions are
 * cleared first, so a new message restarts the timing and is not hidden early by an earlier
 * sequence.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

class ShowMessageRunnable implements Runnable {

    final MessageScreen screen;
    private final String message;

    ShowMessageRunnable(MessageScreen screen, String message) {
        this.screen = screen;
        this.message = message;
    }

    @Override
    public void run() {
        this.screen.messageLabel.clearActions();
        this.screen.messageLabel.setText(this.message);
        this.screen.messageLabel.setVisible(true);
        this.screen.messageLabel.setPosition(this.screen.avatarBg.getX(), -30f);

        MoveToAction moveToAction = Actions.moveTo(this.screen.messageLabel.getX(), 0f, 1f);
        moveToAction.setInterpolation(Interpolation.bounceOut);
        this.screen.messageLabel.addAction(Actions.sequence(moveToAction, Actions.delay(2f), Actions.run(new HideMessageRunnable(this))));
    }
}
