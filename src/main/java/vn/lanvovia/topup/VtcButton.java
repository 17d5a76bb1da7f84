package vn.lanvovia.topup;

import vn.lanvovia.utils.MyButton;

/**
 * Tile button for VTC. It selects card type 3 on the top-up panel.
 */
class VtcButton extends MyButton {
    final CardTypeItem item;
    private final TopUpPanel panel;

    VtcButton(final CardTypeItem item, final com.badlogic.gdx.graphics.g2d.TextureRegion region, final TopUpPanel panel) {
        super(region);
        this.item = item;
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        this.panel.selectCardType(3);
    }
}
