/*
 * Builds one gift card tile. The tile has a background, a caption plate with the first two words
 * of the card's title, the formatted price along the bottom and a centred clickable icon. Clicking
 * the icon asks the owning screen to confirm exchanging this card. Actors are added in a fixed
 * order, so the icon button, added last, draws on top and receives touches first.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.CardData;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.HttpImageNew;
import vn.lanvovia.utils.MyButton;

/**
 * Caption, card image, and price
 */
public class GiftCardPrimary extends Group {

	public GiftCardPrimary(GiftExchangeScreen owner, CardData data) {

		// Background
		Image bkg = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_item"));
		// The group is 10 px larger than the background each way; setting x to 5 centres the
		// background horizontally.
		this.setSize(bkg.getWidth() + 10, bkg.getHeight() + 10);
		this.addActor(bkg);
		bkg.setX(5);
		String[] splits = data.title.split(" ");

		Image title_bkg = new Image(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
		// Centred horizontally, with its top 20 px below the group's top edge.
		title_bkg.setPosition(this.getWidth() / 2 - title_bkg.getWidth() / 2, this.getHeight() - title_bkg.getHeight()
				- 20);
		Label title = new Label(data.title, new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		title.setSize(title_bkg.getWidth(), title_bkg.getHeight());
		// 1 is Align.center in libGDX.
		title.setAlignment(1);
		title.setFontScale(0.7f);
		title.setPosition(title_bkg.getX(), title_bkg.getY());

		try {
			// Keeps only the first two space-separated words, e.g. "A B C D" shows "A B". With
			// fewer than two words the index throws, the exception is swallowed, and the label
			// keeps the full title it was created with.
			title.setText(splits[0] + " " + splits[1]);
		} catch (Exception e) {
		}

		Label amount = new Label(PokerTable.formatMoney(data.amount), new Label.LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE));
		amount.setSize(this.getWidth(), 20);
		amount.setAlignment(1);
		amount.setFontScale(0.7f);
		amount.setPosition(0, 10);

		this.addActor(title_bkg);
		this.addActor(title);
		this.addActor(amount);

		MyButton btnImage = new GiftCardPrimaryButton(this, GiftExchangeScreen.findGiftIcon(data, false), owner, data);

		// Request icon
		if (data.imageUrl.length() > 5) {
			HttpImageNew btnRequest = new HttpImageNew();
			btnRequest.requestGift(data.imageUrl, btnImage.image);
		}

		// Centred in the group, then lowered by 2 px.
		btnImage.setPosition(this.getWidth() / 2 - btnImage.getWidth() / 2,
				this.getHeight() / 2 - btnImage.getHeight() / 2 - 2);
		this.addActor(btnImage);
	}
}
