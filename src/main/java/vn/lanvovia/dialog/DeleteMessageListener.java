/*
 * Confirmation callback for deleting one mailbox entry: it sends deleteMessage with entry.height,
 * removes the entry from PokerTable's ranking list and rebuilds the HUD history panel from that
 * list.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.model.LabeledField;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;

class DeleteMessageListener implements ConfirmCallback {

    final DeleteMessageButton button;
    private final LabeledField entry;

    DeleteMessageListener(DeleteMessageButton button,
            LabeledField entry) {
        this.button = button;
        this.entry = entry;
    }

    @Override
    public void execute() {
        // For a width-0 entry, potIndex drops by one but never below 0.
        if (entry.width == 0
                && PokerTable.getInstance().potIndex > 0) {
            PokerTable.getInstance().potIndex -= 1;
        }
        PacketSender.deleteMessage(entry.height);
        PokerTable.getInstance().ranking.remove(entry);
        button.owner.game.hud.historyPanel
                .setHistory(PokerTable.getInstance().ranking);
    }
}
