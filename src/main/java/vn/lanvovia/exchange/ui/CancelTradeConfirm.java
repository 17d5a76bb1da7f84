/*
 * Callback for cancelling one trade: on confirm it sends a cancel packet keyed by the trade's key,
 * then hides the trade dialog, which it reaches through the button's owning screen.
 */
package vn.lanvovia.exchange.ui;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.model.Option;
import vn.lanvovia.packet.PacketSender;

class CancelTradeConfirm implements ConfirmCallback {

	final CancelTradeButton button;
	private final Option trade;

	CancelTradeConfirm(CancelTradeButton button, Option trade) {
		this.button = button;
		this.trade = trade;
	}

	@Override
	public void onConfirm() {
		PacketSender.cancelTrade(trade.key);
		button.owner.game.table.tradeDialog.hide();
	}
}
