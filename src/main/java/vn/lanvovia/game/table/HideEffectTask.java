/*
 * Shrinks the countdown widget to nothing over 0.2 seconds and then hides it by running
 * HideEffectDone; TlmnTableScreen posts this task to the render thread.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

class HideEffectTask implements Runnable {
    final TlmnTableScreen table;

    HideEffectTask(TlmnTableScreen context) {
        this.table = context;
    }

    @Override
    public void run() {
        ScaleToAction scaleAction = Actions.scaleTo(0.0f, 0.0f, 0.2f);
        RunnableAction completeAction = Actions.run(new HideEffectDone(this));
        // Clearing pending actions first cancels any show animation still running, so the two
        // scale animations do not compete.
        this.table.effect.clearActions();
        this.table.effect.addAction(Actions.sequence(scaleAction, completeAction));
    }
}
