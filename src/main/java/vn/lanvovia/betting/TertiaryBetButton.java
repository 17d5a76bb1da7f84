/*
 * Handles clicks on the third action button. While checkBox3 is shown, a click toggles that
 * pre-selection. Otherwise it sends a check packet, shows the controls with the same flags as the
 * other check buttons, clears waiting and stops seat 0's countdown.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class TertiaryBetButton extends MyButton {
    final BettingScreen table;

    TertiaryBetButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color, float f) {
        super(region, str, bitmapFont, color, f);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        if (this.table.checkBox3.isVisible()) {
            if (this.table.checked3) {
                this.table.resetCheckBoxes();
                this.table.checkBox3.setChecked(false);
                return;
            }
            // Selecting this box sets checked3 only after resetCheckBoxes has run.
            this.table.resetCheckBoxes();
            this.table.checked3 = true;
            this.table.checkBox3.setChecked(true);
            return;
        }
        PacketSender.sendCheck();
        this.table.setControlsVisible(true, false, true);
        this.table.waiting = false;
        this.table.seats[0].setCountingDown(false);
    }
}
