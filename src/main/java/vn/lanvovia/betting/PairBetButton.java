/*
 * Handles clicks on the fold button. While checkBox1 is shown, a click only toggles that
 * pre-selection and its checked1 flag. Otherwise it sends a fold packet, switches the controls,
 * clears waiting and stops seat 0's countdown.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class PairBetButton extends MyButton {
    final BettingScreen table;

    PairBetButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color, float f) {
        super(region, str, bitmapFont, color, f);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        if (this.table.checkBox1.isVisible()) {
            if (this.table.checked1) {
                this.table.resetCheckBoxes();
                this.table.checked1 = false;
                this.table.checkBox1.setChecked(false);
                return;
            }
            this.table.resetCheckBoxes();
            this.table.checked1 = true;
            this.table.checkBox1.setChecked(true);
            return;
        }
        // After folding, waiting is cleared, so the confirm button's next click starts from its
        // slider path again.
        PacketSender.sendFold();
        this.table.setControlsVisible(true, false, false);
        this.table.waiting = false;
        this.table.seats[0].setCountingDown(false);
    }
}
