/*
 * Click handler on a mailbox row's background. It turns the row's three labels white, sends
 * markMessageRead with entry.height only when entry.width is 0, and opens entry.key in the HUD
 * message viewer, matching what the row's ViewMessageButton does.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.model.LabeledField;
import vn.lanvovia.packet.PacketSender;

class HistoryEntryListener extends ClickListener {

    final HistoryPanel owner;
    private final Label key;
    private final Label sender;
    private final Label time;
    private final LabeledField entry;

    HistoryEntryListener(HistoryPanel owner, Label key1, Label sender1,
            Label time1, LabeledField entry) {
        super();
        this.owner = owner;
        key = key1;
        sender = sender1;
        time = time1;
        this.entry = entry;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        key.setColor(1, 1, 1, 1);
        sender.setColor(1, 1, 1, 1);
        time.setColor(1, 1, 1, 1);
        if (entry.width == 0) {
            PacketSender.markMessageRead(entry.height);
        }
        owner.game.hud.messageViewer.showMessage(entry.key);
    }
}
