/*
 * Callback for the exchange confirmation dialog: on confirm it sends an exchange request with the
 * chosen item's id through PacketSender.
 */
package vn.lanvovia.exchange.ui;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.model.CardData;
import vn.lanvovia.packet.PacketSender;

class ConfirmExchangeAction implements ConfirmCallback {
    final GiftExchangeScreen screen;
    private final CardData item;

    ConfirmExchangeAction(GiftExchangeScreen screen, CardData item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public void onConfirm() {
        PacketSender.sendExchangeRequest(item.id);
    }
}
