/*
 * Trash button for one mailbox entry. A click first hides the owning panel's dialog, then asks the
 * HUD alert box to confirm, passing it a DeleteMessageListener bound to this button and the entry.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.model.LabeledField;
import vn.lanvovia.utils.MyButton;

class DeleteMessageButton extends MyButton {

    final HistoryPanel owner;
    private final LabeledField entry;

    DeleteMessageButton(HistoryPanel owner, com.badlogic.gdx.graphics.g2d.TextureRegion region,
            LabeledField entry) {
        super(region);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
        owner.game.hud.alertBox.showAlert("Bạn  muốn xóa tin nhắn này?",
                new DeleteMessageListener(this, entry));
    }
}
