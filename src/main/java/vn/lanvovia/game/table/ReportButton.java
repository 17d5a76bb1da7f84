/*
 * Report button: sends report choice 1, hides itself and the skip button, and stops the countdown
 * effect, as a click on the countdown widget does.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ReportButton extends MyButton {
    final TlmnTableScreen table;

    ReportButton(TlmnTableScreen context, TextureRegion reportIcon, String reportLabel, BitmapFont font, Color labelColor) {
        super(reportIcon, reportLabel, font, labelColor);
        this.table = context;
    }

    @Override
    public void precessClicked() {
        // Choice 1 is the value this button sends; SkipButton sends 0 for the same prompt.
        PacketSender.sendReportChoice(1);
        this.table.reportButton.setVisible(false);
        this.table.skipButton.setVisible(false);
        this.table.effect.stop();
    }
}
