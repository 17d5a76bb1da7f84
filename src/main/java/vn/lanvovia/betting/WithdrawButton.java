/*
 * Routes a withdraw click by balance. If the dealer's chips are below PokerTable's countdown
 * value, it asks via a confirm dialog whether to top up. Otherwise it opens the shop panel with
 * mode 2 when seat 0 holds fewer chips than maxBet, and with mode 3 when it holds at least that
 * many.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class WithdrawButton extends MyButton {
    final BettingScreen table;

    WithdrawButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color) {
        super(region, str, bitmapFont, color);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        if (PokerTable.getInstance().dealer.chips < PokerTable.getInstance().countdown) {
            this.table.context.confirmDialog.show("Không đủ tiền để rút, bạn có muốn nạp thêm?", new SupportConfirmListener(this));
        } else if (this.table.seats[0].getChips() < PokerTable.getInstance().maxBet) {
            // Both shop calls pass maxBet and betStep; only the third argument differs.
            this.table.context.shopPanel.show(PokerTable.getInstance().maxBet, PokerTable.getInstance().betStep, 2, 0, 0, 0);
        } else {
            this.table.context.shopPanel.show(PokerTable.getInstance().maxBet, PokerTable.getInstance().betStep, 3, 0, 0, 0);
        }
    }
}
