/*
 * Click handler for one cell of a ChoicePopup: it passes its cell index to choose, then starts the
 * popup's fade-out before the normal click handling runs.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ChoiceClickListener extends ClickListener {
    final ChoicePopup owner;
    private final int index;

    ChoiceClickListener(ChoicePopup owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.choose(this.index);
        owner.fadeOut();
        super.clicked(event, x, y);
    }
}
