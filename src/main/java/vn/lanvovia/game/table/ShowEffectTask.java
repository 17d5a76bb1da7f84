package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.a.a_2;
import com.badlogic.gdx.scenes.scene2d.a.e;
import com.badlogic.gdx.scenes.scene2d.a.n;

class ShowEffectTask implements Runnable {
    final TlmnTableScreen table;
    private final int seat;

    ShowEffectTask(TlmnTableScreen context, int seatIndex) {
        this.table = context;
        this.seat = seatIndex;
    }

    @Override
    public void run() {
        this.table.effect.setVisible(true);
        // Shrinks to half scale and moves beside the seat together over 0.5 seconds, matching the
        // non-animated placement in showEffectAt.
        n scaleAction = a_2.c(0.5f, 0.5f, 0.5f);
        e moveAction = a_2.a(this.table.seats[this.seat].getX() - this.table.effect.getWidth() / 2.0f, this.table.seats[this.seat].getY() - this.table.effect.getHeight() / 4.0f, 0.5f);
        this.table.effect.addAction(a_2.b(scaleAction, moveAction));
    }
}
