/*
 * Click listener that selects card-type index 2 on the TopUpPanel when its actor is clicked. It is
 * the same action as ViettelButton, for actors that are not buttons.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ViettelListener extends ClickListener {
    final CardTypeItem item;
    private final TopUpPanel panel;

    ViettelListener(CardTypeItem item, TopUpPanel panel) {
        this.item = item;
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        panel.selectCardType(2);
    }
}
