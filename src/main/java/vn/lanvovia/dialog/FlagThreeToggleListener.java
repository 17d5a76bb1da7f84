/*
 * Settings click handler that copies the invite check box state into the table singleton's
 * animationsOn flag and saves it through the game settings.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class FlagThreeToggleListener extends ClickListener {
	final SettingsDialog owner;
	
	FlagThreeToggleListener(SettingsDialog _this) {
		owner = _this;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {

        super.clicked(event, x, y);
        if(owner.inviteBox.isChecked()){
            PokerTable.getInstance().animationsOn = true;
        }else{
            PokerTable.getInstance().animationsOn = false;
        }
        // The save runs on both branches, so the stored animationsOn value follows the box after
        // every click.
        owner.game.settings.saveAnimationsOn(PokerTable.getInstance().animationsOn);
    }
}
