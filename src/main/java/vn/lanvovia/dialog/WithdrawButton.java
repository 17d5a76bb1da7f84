/*
 * Withdraw confirm button: on click it records the auto-withdraw choice on the shared PokerTable,
 * sends a request chosen by the dialog's withdrawMode using its selected amount and account
 * fields, then hides the dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class WithdrawButton extends MyButton {


    WithdrawButton(WithdrawDialog parent, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color, CheckBox autoWd) {
        super(region, text, font, color);
        this.autoWithdrawBox = autoWd;
        this.parent = parent;
    }
    final WithdrawDialog parent;
    private final CheckBox autoWithdrawBox;

    @Override
    public void precessClicked() {

        // With the box checked the table is locked and the selected amount is stored in
        // playerCount; unchecked only clears the lock.
        if (autoWithdrawBox.isChecked()) {
            PokerTable.getInstance().isLocked = true;
            PokerTable.getInstance().playerCount = parent.selectedAmount;
        } else
            PokerTable.getInstance().isLocked = false;

        // Modes 0 and 1 send different packets, mode 0 also showing the lobby loading view; modes
        // 2 and 3 send the same withdraw packet; any other mode sends nothing.
        switch (parent.withdrawMode){
            case 0:
                parent.game.screen.lobby.showLoading();
                PacketSender.sendShortTextInt(PokerTable.getInstance().dealer.id, parent.accountId, "", parent.selectedAmount);
                break;
            case 1:
                PacketSender.sendByteShortShortInt((byte) parent.bankId, (short) parent.bankType, (short)parent.accountId, parent.selectedAmount);
                break;
            case 2:
                PacketSender.sendWithdraw(parent.selectedAmount);
                break;
            case 3:
                PacketSender.sendWithdraw(parent.selectedAmount);
                break;
        }

        // The dialog hides after every click, whatever the mode.
        parent.dialog.hideAnimated();
    }
}
