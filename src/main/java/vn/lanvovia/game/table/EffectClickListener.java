/*
 * Click handler for the countdown widget: when the local seat's alternate turn flag is on, a click
 * sends report choice 1, hides both report buttons and stops the countdown, matching ReportButton.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import vn.lanvovia.packet.PacketSender;

class EffectClickListener extends ClickListener {
    final TlmnTableScreen table;

    EffectClickListener(TlmnTableScreen context) {
        this.table = context;
    }

    @Override
    public void clicked(InputEvent inputEvent, float touchX, float touchY) {
        super.clicked(inputEvent, touchX, touchY);
        // Clicks made while seat 0's alternate flag is off are ignored, so the widget cannot send
        // a choice for a seat that was not offered one.
        if (this.table.seats[0].isTurnFlagAlt()) {
            PacketSender.sendReportChoice(1);
            this.table.reportButton.setVisible(false);
            this.table.skipButton.setVisible(false);
            this.table.effect.stop();
        }
    }
}
