package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.MyTextField;

/**
 * Submits a top-up card for the card type currently selected on the panel. It checks the code and
 * serial fields before sending.
 */
class CardSubmitButton extends MyButton {
    final CardInputPanel inputPanel;
    private final MyTextField codeField;
    private final TopUpPanel panel;
    private final MyTextField serialField;

    CardSubmitButton(final CardInputPanel inputPanel, final com.badlogic.gdx.graphics.g2d.TextureRegion region, final String text, final BitmapFont bitmapFont, final Color color, final MyTextField codeField, final TopUpPanel panel, final MyTextField serialField) {
        super(region, text, bitmapFont, color);
        this.inputPanel = inputPanel;
        this.codeField = codeField;
        this.panel = panel;
        this.serialField = serialField;
    }

    @Override
    public void precessClicked() {
        // The code is rejected when it is blank or longer than 15 characters. Only the code field
        // has a length limit here.
        if (this.codeField.getText().toString() == null || this.codeField.getText().toString().trim().equals("") || this.codeField.getText().toString().length() > 15) {
            this.panel.game.dialogs.messageBox.show("Mã số thẻ không hợp lệ!");
        }
        else {
            // Card type 4 (FPT) is submitted without a serial
            if (this.panel.selectedType != 4 && this.serialField.getText().toString().trim().equals("")) {
                this.panel.game.dialogs.messageBox.show("Bạn hãy nhập vào số Serial");
                return;
            }
            this.panel.game.analytics.logEvent("Nạp Thẻ Cào", "1");
            // The request is tied to the dealer id from the shared PokerTable instance and to the
            // type chosen through selectCardType.
            this.inputPanel.sendCardRequest(PokerTable.getInstance().dealer.id, this.panel.selectedType, this.codeField.getText().toString(), this.serialField.getText().toString());
            // This message only confirms that the request was sent; nothing here waits for a
            // reply.
            this.panel.game.dialogs.messageBox.show("Hệ thống đang xử lý!");
        }
    }
}
