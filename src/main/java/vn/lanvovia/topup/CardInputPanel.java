/*
 * Lower section of the top-up panel where the player types a prepaid card's code and serial
 * number. It lays out the operator logo, the two text fields and a submit button, and
 * sendCardRequest packs a card request and sends it to the server. TopUpPanel swaps cardImage's
 * drawable when a card type is chosen. The submit button and both field listeners are given this
 * panel, the TopUpPanel and the fields they work on.
 */
package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.net.Connection;
import vn.lanvovia.net.Packet;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.MyTextField;

public class CardInputPanel extends Group {

	// ---------------------------------------------------------------
	//  UI widgets
	// ---------------------------------------------------------------

	/** Logo image of the selected telecom operator. */
	public Image cardImage;

	// ---------------------------------------------------------------
	//  Construction
	// ---------------------------------------------------------------

	public CardInputPanel(final TopUpPanel panel) {
		// Both fields are GameAssets singleton instances, so every panel built reuses the same two
		// objects; addActor below moves them into this group.
		MyTextField cardCode   = GameAssets.getInstance().textField6; // card-code input
		MyTextField serialCode = GameAssets.getInstance().textField7; // serial-number input

		// Size and position come from the TopUpPanel's size, so that panel must be sized before
		// this one is built; a 1280×540 panel gives 1240×270 here.
		setSize(panel.getWidth() - 40, panel.getHeight() / 2);
		setPosition(20, 20);

		cardImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("viettel"));
		cardImage.setPosition(50, 90);
		cardImage.setTouchable(Touchable.disabled);
		addActor(cardImage);

		MyButton submitButton = new CardSubmitButton(this,
				GameAssets.getInstance().cardAtlas.findRegion("button1"),
				"NẠP", GameAssets.getInstance().blueFont, Color.WHITE,
				cardCode, panel, serialCode);
		// The button is centred vertically, with its right edge a third of its own width in from
		// this group's right edge.
		submitButton.setPosition(getWidth() - submitButton.getWidth() * 4f / 3f,
				getHeight() / 2 - submitButton.getHeight() / 2);
		addActor(submitButton);

		cardCode.setWidth(340);
		cardCode.setPosition(getWidth() / 2 - cardCode.getWidth() / 2, getHeight() / 2);
		cardCode.setMessageText("Mã số thẻ");
		cardCode.addListener(new CardCodeListener(this, panel, cardCode));

		serialCode.setWidth(340);
		// Centring uses cardCode's width; both fields are 340 wide, so the serial field lines up
		// directly below the code field.
		serialCode.setPosition(getWidth() / 2 - cardCode.getWidth() / 2,
				getHeight() / 2 - serialCode.getHeight());
		serialCode.setMessageText("Số Seri");
		serialCode.addListener(new SerialListener(this, panel, serialCode));

		addActor(cardCode);
		addActor(serialCode);
	}

	// ---------------------------------------------------------------
	//  Network
	// ---------------------------------------------------------------

	/**
	 * Sends the top-up request to the server.
	 */
	final void sendCardRequest(String cardCode, int cardType, String seri, String pin) {
		// Fields are written as code, type (cast to short), serial, then pin, and the receiving
		// side must read them in that order. Any exception while writing or sending is caught and
		// dropped, so the caller gets no sign that the request failed.
		Packet pk = new Packet((byte) 108);
		try {
			pk.getOutput().writeUTF(cardCode);
			pk.getOutput().writeShort((short) cardType);
			pk.getOutput().writeUTF(seri);
			pk.getOutput().writeUTF(pin);
			Connection.getInstance().send(pk);
		} catch (Exception ignored) {
		}
	}
}
