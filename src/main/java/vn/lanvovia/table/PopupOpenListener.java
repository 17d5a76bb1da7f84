/*
 * Listener on the popup's oversized dimmer: a click outside the panel starts the fade-out without
 * changing the selection.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PopupOpenListener extends ClickListener {
    final ChoicePopup owner;

    PopupOpenListener(ChoicePopup owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.fadeOut();
        super.clicked(event, x, y);
    }
}
