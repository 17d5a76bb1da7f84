/*
 * Click handler for the settings sound check box, one of four similar toggles that each map one
 * SettingsDialog box to one PokerTable flag.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

/**
 * Copies the sound check box state into the table's soundEnabled flag and persists it.
 */
class FlagTwoToggleListener extends ClickListener {
	final SettingsDialog owner;
	
	FlagTwoToggleListener(SettingsDialog _this) {
		owner = _this;
	}

	@Override
    public void clicked(InputEvent event, float x, float y) {

        super.clicked(event, x, y);
        if(owner.soundBox.isChecked()){
            PokerTable.getInstance().soundEnabled = true;
        }else{
            PokerTable.getInstance().soundEnabled = false;
        }
        // The value goes to saveButtonsEnabled, not a sound-named method, and it is always the
        // soundEnabled value just set on either branch.
        owner.game.settings.saveButtonsEnabled(PokerTable.getInstance().soundEnabled);
    }
}
