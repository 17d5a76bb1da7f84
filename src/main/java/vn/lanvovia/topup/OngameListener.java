package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Caption listener for the Ongame tile. It must select the same type 6 as OngameButton.
 */
class OngameListener extends ClickListener {
    final CardTypeItem item;
    private final TopUpPanel panel;

    OngameListener(final CardTypeItem item, final TopUpPanel panel) {
        this.item = item;
        this.panel = panel;

    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.panel.selectCardType(6);
    }
}
