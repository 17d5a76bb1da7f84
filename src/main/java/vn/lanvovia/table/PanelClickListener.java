/*
 * Click listener that keeps its seat panel; clicked does nothing beyond the base ClickListener
 * handling.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PanelClickListener extends ClickListener {

	@Override
	public void clicked(InputEvent actor, float x, float y) {
		super.clicked(actor, x, y);
	}

	PanelClickListener(SeatPanel seat) {
		parent = seat;
	}

	final SeatPanel parent;
}
