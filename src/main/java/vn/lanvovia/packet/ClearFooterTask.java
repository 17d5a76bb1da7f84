package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;

/**
 * Task mở bảng nạp tiền (top-up) khi người chơi đồng ý nạp thêm
 */
class ClearFooterTask implements ConfirmCallback {

    final MessageHandler owner;

    ClearFooterTask(MessageHandler owner) { this.owner = owner; }

    @Override
    public void execute() {
        // Opens the top-up panel.
        owner.client.screens.tableSelectPanel.showAnimated();
    }
}
