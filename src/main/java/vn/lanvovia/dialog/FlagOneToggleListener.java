/*
 * Settings click handler for the music check box. Checking it sets the table singleton's autoPlay
 * flag and starts music through activateMusic. Unchecking it clears the flag and stops the
 * background music.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

class FlagOneToggleListener extends ClickListener {
	final SettingsDialog owner;
	
	FlagOneToggleListener(SettingsDialog _this) {
		owner = _this;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {

        super.clicked(event, x, y);
            if(owner.musicBox.isChecked()){
            PokerTable.getInstance().autoPlay = true;
            PokerTable.getInstance().activateMusic();
            }
            else
            {
                 PokerTable.getInstance().autoPlay = false;
                 PokerTable.getInstance().backgroundMusic.stop();

            }
            // The save runs on both branches, so the stored autoPlay value follows the box after
            // every click.
            owner.game.settings.saveAutoPlay(PokerTable.getInstance().autoPlay);


    }
}
