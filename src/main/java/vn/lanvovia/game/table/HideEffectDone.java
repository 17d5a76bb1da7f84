/*
 * Final step of the hide animation, which makes the effect widget invisible.
 */
package vn.lanvovia.game.table;

class HideEffectDone implements Runnable {
    final HideEffectTask hideTask;

    HideEffectDone(HideEffectTask parentTask) {
        this.hideTask = parentTask;
    }

    @Override
    public void run() {
        this.hideTask.table.effect.setVisible(false);
    }
}
