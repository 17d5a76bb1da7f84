/*
 * Labelled list button in the event panel that reports its fixed index to selectEvent when
 * clicked.
 */
package vn.lanvovia.ui.event;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class EventButton extends MyButton {
	final EventPanel panel;
	/**
	 * Position in the panel's button array, and also the index into the table's deck list.
	 */
	private final int index;

	EventButton(EventPanel panel, TextureRegion region, String label,
			BitmapFont font, Color fontColor, float scale, int index) {
		super(region, label, font, fontColor, scale);
		this.panel = panel;
		this.index = index;
	}

	@Override
	public void precessClicked() {
		panel.selectEvent(index);
	}
}
