/*
 * Icon button inside a GiftCardPrimary that, when clicked, passes its card to the owning screen's
 * confirmExchange.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.model.CardData;
import vn.lanvovia.utils.MyButton;

class GiftCardPrimaryButton extends MyButton {

	final GiftCardPrimary parentView;
	private final GiftExchangeScreen owner;
	private final CardData card;

	GiftCardPrimaryButton(GiftCardPrimary parentView, TextureRegion icon,
			GiftExchangeScreen owner, CardData card) {
		super(icon);
		this.parentView = parentView;
		this.owner = owner;
		this.card = card;
	}

	@Override
	public void precessClicked() {
		owner.confirmExchange(card);
	}

}
