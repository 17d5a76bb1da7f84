/*
 * Game-slot button: when locked it only shows a toast. Otherwise it turns its slot into the
 * server's game id, resets the level choice, fades in loginPanel and sends the chosen game to the
 * server.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.Display;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyGameButton;

class GameTypeButton extends MyGameButton {
    final GameListPanel owner;
    private final Display game;
    private final int index;

    GameTypeButton(GameListPanel owner, TextureRegion region, Display game, int i) {
        super(region);

        this.owner = owner;
        this.game = game;
        this.index = i;
    }

    @Override
    public void precessClicked() {
        if (isLock){
            game.screen.toast.show("Coming soon!");
        }
        else {
            // Maps the button slot to the server game id
            switch (index){
                case 0:game.gameType = 1;break;
                case 1:game.gameType = 6;break;
                case 2:game.gameType = 3;break;
                case 3:game.gameType = 5;break;
                // For example, slot 4, the 'phom' button, selects game 0.
                case 4:game.gameType = 0;break;
                case 5:game.gameType = 8;break;
                case 6:game.gameType = 9;break;
                case 7:game.gameType = 2;break;
                case 8:game.gameType = 4;break;
            }
            // Changing game resets the chosen level to -1 (all levels) and the button text before
            // the loading panel opens.
            game.screen.tableList.selectedLevel = -1;
            game.screen.tableList.chooseLevelButton.setText("CHỌN MỨC CƯỢC");

            game.screen.loginPanel.fadeIn();
            // The id is sent as a byte, which holds every id set above, all between 0 and 9.
            PacketSender.selectGameType((byte) game.gameType);
        }

    }
}
