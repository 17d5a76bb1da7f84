/*
 * Button on the table list screen whose click fades in that screen's bet-level dropdown.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.utils.MyButton;

class ChooseLevelButton extends MyButton {
    final TableListScreen tableScreen;

    ChooseLevelButton(TableListScreen tableScreen, com.badlogic.gdx.graphics.g2d.TextureRegion region, String text, BitmapFont font, Color color) {
        super(region, text, font, color);
        this.tableScreen = tableScreen;
    }

    @Override
	public void precessClicked() {
        // betDropdown is created in TableListScreen.setTableList, so it is null until the first
        // table list has been applied.
        tableScreen.betDropdown.fadeIn();
    }
}
