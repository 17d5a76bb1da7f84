/*
 * Dialog hosting the event panel. It refuses to open while the table's deckInfo reports active,
 * and refresh simply reopens it so a new event list is shown.
 */
package vn.lanvovia.ui.event;

import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import vn.lanvovia.Display;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.BaseDialog;

public class EventDialog extends BaseDialog {

	public EventDialog(WindowStyle windowStyle, Display screen) {
		super(windowStyle, screen);
	}

	@Override
	public void buildContent() {
		// The panel is stored in the inherited timer field.
		timer = new EventPanel(game, this);
	}

	@Override
	public void showAnimated() {
		// Showing is skipped entirely while deckInfo is active, so refresh does nothing then
		// either.
		if (!PokerTable.getInstance().deckInfo.isActive()) {
			super.showAnimated();
		}
	}


	/** Called when a new event list arrives: shows it. */
	public void refresh() {
		showAnimated();
	}
}
