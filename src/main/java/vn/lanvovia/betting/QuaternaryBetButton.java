/*
 * Handles clicks on the fourth action button. With checkBox4 shown, it only toggles that
 * pre-selection and checked4. Otherwise it sends a check packet, calls setControlsVisible(true,
 * false, true), clears waiting and stops seat 0's countdown.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class QuaternaryBetButton extends MyButton {
    final BettingScreen table;

    QuaternaryBetButton(BettingScreen bettingScreen, TextureRegion region, String str,
            BitmapFont bitmapFont, Color color, float f) {
        super(region, str, bitmapFont, color, f);
        this.table = bettingScreen;
    }

    @Override
    public void precessClicked() {
        if (this.table.checkBox4.isVisible()) {
            if (this.table.checked4) {
                this.table.resetCheckBoxes();
                this.table.checked4 = false;
                this.table.checkBox4.setChecked(false);
                return;
            }
            this.table.resetCheckBoxes();
            this.table.checked4 = true;
            this.table.checkBox4.setChecked(true);
            return;
        }
        // The steps after the send match the other check buttons, so waiting is reset for the
        // confirm button's next click.
        PacketSender.sendCheck();
        this.table.setControlsVisible(true, false, true);
        this.table.waiting = false;
        this.table.seats[0].setCountingDown(false);
    }
}
