/*
 * Carries the options and preselected value so that ChoicePopup.populate can run later on the
 * render thread through Gdx.app.postRunnable.
 */
package vn.lanvovia.table;

import java.util.ArrayList;

class PopulateTask implements Runnable {
    final ChoicePopup owner;
    private final ArrayList options;
    private final int selected;

    PopulateTask(ChoicePopup owner, ArrayList options, int i) {
        this.owner = owner;
        this.options = options;
        this.selected = i;
    }

    @Override
    public void run() {
        owner.populate(options, selected);
    }
}
