/*
 * Skip button: sends report choice 0 and hides itself and the report button. Unlike ReportButton
 * it leaves the countdown effect running.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class SkipButton extends MyButton {
    final TlmnTableScreen table;

    SkipButton(TlmnTableScreen context, TextureRegion skipIcon, String skipLabel, BitmapFont font, Color labelColor) {
        super(skipIcon, skipLabel, font, labelColor);
        this.table = context;
    }

    @Override
    public void precessClicked() {
        PacketSender.sendReportChoice(0);
        this.table.reportButton.setVisible(false);
        this.table.skipButton.setVisible(false);
    }
}
