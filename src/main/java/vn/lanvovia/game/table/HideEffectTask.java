package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.a.a_2;
import com.badlogic.gdx.scenes.scene2d.a.m;
import com.badlogic.gdx.scenes.scene2d.a.n;

class HideEffectTask implements Runnable {
    final TlmnTableScreen table;

    HideEffectTask(TlmnTableScreen context) {
        this.table = context;
    }

    @Override
    public void run() {
        n scaleAction = a_2.c(0.0f, 0.0f, 0.2f);
        m completeAction = a_2.a(new HideEffectDone(this));
        // Earlier actions are cleared so a move still running cannot override the shrink.
        this.table.effect.clearActions();
        // The shrink to zero over 0.2 seconds runs first; visibility is turned off only after it
        // ends.
        this.table.effect.addAction(a_2.a(scaleAction, completeAction));
    }
}
