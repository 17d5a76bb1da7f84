/*
 * Handles clicks on the second action button. While checkBox2 is shown, a click toggles that
 * pre-selection. Otherwise it sends a check packet, switches the controls, clears waiting and
 * stops seat 0's countdown.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class SecondaryBetButton extends MyButton {
    final BettingScreen table;

    SecondaryBetButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color, float f) {
        super(region, str, bitmapFont, color, f);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        if (this.table.checkBox2.isVisible()) {
            if (this.table.checked2) {
                this.table.resetCheckBoxes();
                this.table.checkBox2.setChecked(false);
                return;
            }
            this.table.resetCheckBoxes();
            this.table.checked2 = true;
            this.table.checkBox2.setChecked(true);
            return;
        }
        // Reached only when checkBox2 is hidden; the same check packet is sent as by the third and
        // fourth buttons.
        PacketSender.sendCheck();
        this.table.setControlsVisible(true, false, true);
        this.table.waiting = false;
        this.table.seats[0].setCountingDown(false);
    }
}
