package vn.lanvovia.topup;

import vn.lanvovia.utils.MyButton;

/**
 * Tile button for the 15k SMS top-up. Nothing is sent until the user confirms the message box.
 */
class Sms15Button extends MyButton {
    final CardTypeItem item;
    private final TopUpPanel panel;

    Sms15Button(final CardTypeItem item, final com.badlogic.gdx.graphics.g2d.TextureRegion region, final TopUpPanel panel) {
        super(region);
        this.item = item;
        this.panel = panel;
    }

    @Override
    public void precessClicked() {
        // The 15k SMS fee buys $6,000, matching the tile label.
        this.panel.game.dialogs.messageBox.show("Nhắn tin để nạp $6,000 (phí 15k)?", new Sms15ConfirmCallback(this, this.panel));
    }
}
