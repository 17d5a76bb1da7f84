package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.poker.PokerTable;

/**
 * Task mở bảng cược với maxBet và betStep của bàn chơi
 */
class RoomJoinTask implements ConfirmCallback {

    final MessageHandler owner;

    RoomJoinTask(MessageHandler owner) { this.owner = owner; }

    @Override
    public void execute() {
        // The bet panel opens with the table's current maxBet and betStep; the other four
        // arguments are fixed at 2, 0, 0 and 0.
        owner.client.screens.shopPanel.attemptAction(
                PokerTable.getInstance().maxBet,
                PokerTable.getInstance().betStep,
                2,
                0,
                0,
                0
        );
    }
}
