package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

/**
 * Task lưu unitId vào bàn chơi, rồi gửi lệnh hoặc mở bảng cược tùy theo slot
 */
class UnitPlacementTask implements ConfirmCallback {

    final MessageHandler owner;
    private final int unitId;
    private final int slot;
    private final byte kind;
    private final short x;
    private final short y;

    UnitPlacementTask(MessageHandler owner, int unitId, int slot, byte kind, short x, short y) {
        this.owner = owner;
        this.unitId = unitId;
        this.slot = slot;
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    @Override
    public void execute() {
        // The unitId is stored in countdown before either branch runs.
        PokerTable.getInstance().countdown = unitId;

        // slot -1: gửi lệnh ngay thay vì mở bảng cược
        if (slot == -1) {
            PacketSender.sendByteShortShortInt(kind, x, y, -1);
            owner.client.screens.loadingView.show();
        } else {
            // The argument order differs from the fields: y comes before x and kind comes last.
            owner.client.screens.shopPanel.attemptAction(unitId, slot, 1, y, x, kind);
        }

        // This runs in both branches, so the loadingView shown for slot -1 is hidden again
        // straight away.
        owner.client.screens.loadingView.hide();
    }
}
