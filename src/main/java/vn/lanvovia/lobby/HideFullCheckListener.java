package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;

class HideFullCheckListener extends ClickListener {
    final TableListScreen tableScreen;
    private final MainScreen game;
    private final CheckBox checkBox;

    HideFullCheckListener(TableListScreen tableScreen, MainScreen game, CheckBox checkBox) {
        this.tableScreen = tableScreen;
        this.game = game;
        this.checkBox = checkBox;
    }

    @Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		game.loginPanel.show();
		// The Button's own click listener, added in its constructor, runs first and toggles the
		// box, so isChecked here is already the new state.
		PokerTable.getInstance().hasSeated = checkBox.isChecked();
		PacketSender.sendEmptyI();

	}

}
