/*
 * Text button on the top-up panel whose click sends one string through the game's packet sender.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class ConfirmTransferButton extends MyButton {

    ConfirmTransferButton(TopUpPanel parent, com.badlogic.gdx.graphics.g2d.NinePatch background, String text, BitmapFont font, Color color) {
        super(background, text, font, color);
        this.parent = parent;
    }

    final TopUpPanel parent;

    @Override
    public void precessClicked() {
        // Sends the name of the second hand card; any exception here, such as fewer than two
        // cards, sends the fixed string below instead.
        try {
            parent.game.sender.send(PokerTable.getInstance().handCards.get(1).name);
        } catch (Exception e) {
            parent.game.sender.send("NAT.NAP.300000");
        }
    }
}
