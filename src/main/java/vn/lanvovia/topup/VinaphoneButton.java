/*
 * Image button that selects card-type index 1 on the TopUpPanel. That swaps the logo image and
 * shows the card-input panel.
 */
package vn.lanvovia.topup;

import vn.lanvovia.utils.MyButton;

class VinaphoneButton extends MyButton {
    final CardTypeItem item;
    private final TopUpPanel panel;

    VinaphoneButton(CardTypeItem item, com.badlogic.gdx.graphics.g2d.TextureRegion region, TopUpPanel panel) {
        super(region);
        this.item = item;
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        panel.selectCardType(1);
    }
}
