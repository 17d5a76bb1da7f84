/*
 * Button in the event panel that asks libGDX to open the panel's current url, which is serverUrl
 * until an event is selected and afterwards the selected entry's token.
 */
package vn.lanvovia.ui.event;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Gdx;

import vn.lanvovia.utils.MyButton;

class OpenUrlButton extends MyButton {

	final EventPanel panel;

	OpenUrlButton(EventPanel panel, TextureRegion region, String label,
			BitmapFont font, Color fontColor) {
		super(region, label, font, fontColor);
		this.panel = panel;
	}

	@Override
	public void precessClicked() {
		Gdx.net.openURI(panel.url);
	}

}
