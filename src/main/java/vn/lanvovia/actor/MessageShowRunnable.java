/*
 * Shows text in a seat's message label. The label drops in from y -30 to 20 with a bounce over one
 * second and stays two more seconds. MessageHideRunnable then hides it;
 * BaseTableActor.showMessage2 posts it to the render thread.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

class MessageShowRunnable implements Runnable {
    final BaseTableActor owner;
    private final String text;

    MessageShowRunnable(BaseTableActor owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // Clearing pending actions first makes a new message restart the timing, so an older hide
        // step can't cut it short.
        owner.message.clearActions();
        owner.message.setText(text);
        owner.message.setVisible(true);
        owner.message.setPosition(owner.avatarBg.getX(), -30);
        MoveToAction mover = Actions.moveTo(owner.message.getX(), 20, 1);
        mover.setInterpolation(Interpolation.bounceOut);
        owner.message.addAction(Actions.sequence(mover, Actions.delay(2), Actions.run(new MessageHideRunnable(this))));
    }
}
