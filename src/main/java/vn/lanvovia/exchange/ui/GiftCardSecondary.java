/*
 * Builds the alternate gift card tile. It has the same background, caption plate and price layout
 * as GiftCardPrimary, but captions with the third and fourth title words. Its icon comes only from
 * findGiftIcon(data, true). The centred icon button is added last and, on click, asks the owning
 * screen to confirm the exchange.
 */
package vn.lanvovia.exchange.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.CardData;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

public class GiftCardSecondary extends Group {

	public GiftCardSecondary(GiftExchangeScreen owner, CardData data) {
		// Background
		Image bkg = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_item"));
		// The background stays at x 0, so the 10 extra pixels of width all fall to its right,
		// unlike the primary tile.
		this.setSize(bkg.getWidth() + 10, bkg.getHeight() + 10);
		this.addActor(bkg);
		String[] splits = data.title.split(" ");

		Image title_bkg = new Image(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
		title_bkg.setPosition(this.getWidth() / 2 - title_bkg.getWidth() / 2, this.getHeight() - title_bkg.getHeight()
				- 20);
		Label title = new Label(data.title, new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
		title.setSize(title_bkg.getWidth(), title_bkg.getHeight());
		title.setAlignment(1);
		title.setFontScale(0.7f);
		title.setPosition(title_bkg.getX(), title_bkg.getY());

		Label amount = new Label(PokerTable.formatMoney(data.amount), new Label.LabelStyle(
				GameAssets.getInstance().defaultFont, Color.WHITE));
		amount.setSize(this.getWidth(), 20);
		amount.setAlignment(1);
		amount.setFontScale(0.7f);
		amount.setPosition(0, 10);

		this.addActor(title_bkg);
		this.addActor(title);
		this.addActor(amount);

		try {
			// Takes the third and fourth words, e.g. "A B C D" gives "C D". A title of three words
			// or fewer throws here; the exception is swallowed and the full title remains.
			title.setText(splits[2] + " " + splits[3]);
		} catch (Exception e) {
		}

		// No remote image is requested for this tile, so the bundled icon is final.
		MyButton btnImage = new GiftCardSecondaryButton(this, GiftExchangeScreen.findGiftIcon(data, true), owner, data);
		btnImage.setPosition(this.getWidth() / 2 - btnImage.getWidth() / 2, this.getHeight() / 2 - btnImage.getHeight()
				/ 2);
		this.addActor(btnImage);
	}

}
