package vn.lanvovia.topup;

import vn.lanvovia.utils.MyButton;

/**
 * Tile button for the 10k SMS top-up. Nothing is sent until the user confirms the message box.
 */
class Sms10Button extends MyButton {
    final CardTypeItem item;
    private final TopUpPanel panel;

    Sms10Button(final CardTypeItem item, final com.badlogic.gdx.graphics.g2d.TextureRegion region, final TopUpPanel panel) {
        super(region);
        this.item = item;
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        // The 10k SMS fee buys $4,000, matching the tile label.
        this.panel.game.dialogs.messageBox.show("Nhắn tin để nạp $4,000 (phí 10k)?", new Sms10ConfirmCallback(this, this.panel));
    }
}
