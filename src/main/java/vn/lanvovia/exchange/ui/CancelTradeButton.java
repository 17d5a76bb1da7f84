/*
 * Button that asks the user, through the table's shared confirmation dialog, whether to cancel the
 * trade it was built with. It only shows the prompt: it hands its trade to a CancelTradeConfirm
 * callback, so nothing reaches the server until the user confirms.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;

import vn.lanvovia.model.Option;
import vn.lanvovia.utils.MyButton;

class CancelTradeButton extends MyButton {

	final GiftExchangeScreen owner;
	private final Option trade;

	CancelTradeButton(GiftExchangeScreen owner, NinePatch region,
			String label, BitmapFont font, Color fontColor, float scale, Option trade) {
		super(region, label, font, fontColor, scale);
		this.owner = owner;
		this.trade = trade;
	}

	@Override
	public void precessClicked() {
		owner.game.table.confirmDialog.show(
				"Bạn muốn hủy giao dịch này?",
				new CancelTradeConfirm(this, this.trade));
	}

}
