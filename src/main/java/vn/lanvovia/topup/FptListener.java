package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Caption listener for the FPT tile. Type 4 is the one type that CardSubmitButton lets through
 * without a serial.
 */
class FptListener extends ClickListener {
    final CardTypeItem item;
    private final TopUpPanel panel;

    FptListener(final CardTypeItem item, final TopUpPanel panel) {
        this.item = item;
        this.panel = panel;

    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        this.panel.selectCardType(4);
    }
}
