/*
 * Handles clicks on the bet/confirm button, which alternates between opening a bet slider and
 * sending the chosen bet, tracked by the table's waiting flag. While checkBox5 is visible, a click
 * only toggles that pre-selection box and leaves waiting untouched. Otherwise the click either
 * shows the slider with a clamped start value or sends the bet, then flips waiting so the next
 * click takes the other path.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class BetConfirmButton extends MyButton {
    final BettingScreen table;

    BetConfirmButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color, float f) {
        super(region, str, bitmapFont, color, f);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        boolean z = false;
        // While the pre-select box is shown, a click only toggles checked5 and its checkbox and
        // then returns, so waiting is never flipped on this path.
        if (this.table.checkBox5.isVisible()) {
            if (this.table.checked5) {
                this.table.resetCheckBoxes();
                this.table.checked5 = false;
                this.table.checkBox5.setChecked(false);
                return;
            }
            this.table.resetCheckBoxes();
            this.table.checked5 = true;
            this.table.checkBox5.setChecked(true);
            return;
        }
        // Second click: sends the -99 pair with the chosen bet and refreshes the labels later.
        if (this.table.waiting) {
            this.table.seats[0].setCountingDown(false);
            PacketSender.sendIntPair(-99, PokerTable.getInstance().chosenBet);
            this.table.setControlsVisible(true, false, true);
            this.table.refreshLater();
        } else {
            // Clamp the starting bet into the allowed range before showing the slider
            this.table.minRaise = this.table.getMaxRaise();
            if (this.table.minRaise > PokerTable.getInstance().phase) {
                this.table.minRaise = PokerTable.getInstance().phase;
            }
            if (this.table.minRaise < 0) {
                this.table.minRaise = 0;
            }
            if (this.table.minRaise > this.table.getMaxRaise()) {
                this.table.minRaise = this.table.getMaxRaise();
            }
            this.table.setBetValue(this.table.minRaise);
            this.table.showBetSlider((float) ((this.table.minRaise + this.table.getMaxBet()) - this.table.seats[0].getTimeLeft()), (float) ((this.table.getMaxRaise() + this.table.getMaxBet()) - this.table.seats[0].getTimeLeft()));
            this.table.button5.setText(PokerConstants.okLabels[this.table.mode]);
        }
        BettingScreen bettingScreen = this.table;
        if (!this.table.waiting) {
            z = true;
        }
        bettingScreen.waiting = z;
    }
}
