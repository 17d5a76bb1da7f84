/*
 * Click handler for the label beside the hide-full checkbox, so the text works like the box: it
 * flips the box, then follows the same path as HideFullCheckListener.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;

class HideFullLabelListener extends ClickListener {
    final TableListScreen tableScreen;
    private final MainScreen game;
    private final CheckBox checkBox;

    HideFullLabelListener(TableListScreen tableScreen, MainScreen game, CheckBox checkBox) {
        this.tableScreen = tableScreen;
        this.game = game;
        this.checkBox = checkBox;
    }

    @Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		game.loginPanel.show();
		// A click on the label does not reach the checkbox, so the toggle happens here; it must
		// come before the next line, which reads the new state.
		checkBox.setChecked(!checkBox.isChecked());
		PokerTable.getInstance().hasSeated = checkBox.isChecked();
		PacketSender.sendEmptyI();
	}
}
