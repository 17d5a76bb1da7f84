/*
 * View button of a mailbox row. Its click turns the row's key, sender and time labels white, sends
 * markMessageRead with entry.height only when the entry's width is 0, and shows the full entry.key
 * in the HUD message viewer.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.model.LabeledField;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class ViewMessageButton extends MyButton {

    final HistoryPanel owner;
    private final Label key;
    private final Label sender;
    private final Label time;
    private final LabeledField entry;

    ViewMessageButton(HistoryPanel owner, NinePatch patch, String text,
            BitmapFont font, Color color, Label key1, Label sender1, Label time1,
            LabeledField entry) {
        super(patch, text, font, color);
        this.owner = owner;
        key = key1;
        sender = sender1;
        time = time1;
        this.entry = entry;
    }

    @Override
    public void precessClicked() {
        key.setColor(1, 1, 1, 1);
        sender.setColor(1, 1, 1, 1);
        time.setColor(1, 1, 1, 1);
        // Rows whose width is anything other than 0 send no packet; only the labels and the viewer
        // change.
        if (entry.width == 0) {
            PacketSender.markMessageRead(entry.height);
        }
        owner.game.hud.messageViewer.showMessage(entry.key);
    }
}
