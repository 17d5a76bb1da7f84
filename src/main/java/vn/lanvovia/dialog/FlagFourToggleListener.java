/*
 * Settings click handler that copies the auto-ready check box state into the table singleton's
 * vibrate flag and saves that flag through the game settings.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class FlagFourToggleListener extends ClickListener {
	final SettingsDialog owner;
	
	FlagFourToggleListener(SettingsDialog _this) {
		owner = _this;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {

        super.clicked(event, x, y);
        if(owner.autoReadyBox.isChecked()){
            PokerTable.getInstance().vibrate = true;
        }else{
            PokerTable.getInstance().vibrate = false;
        }
        // Both branches fall through to this save, so after a click the stored value matches the
        // in-memory flag.
        owner.game.settings.saveVibrate(PokerTable.getInstance().vibrate);
    }
}
