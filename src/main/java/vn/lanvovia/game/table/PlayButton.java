/*
 * Play button: sends the ids of the cards stacked in the local seat's group as the move, then
 * hides the play and pass buttons.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class PlayButton extends MyButton {
    final TlmnTableScreen table;

    PlayButton(TlmnTableScreen context, TextureRegion playIcon, String playLabel, BitmapFont font, Color labelColor, float sizeFactor) {
        super(playIcon, playLabel, font, labelColor, sizeFactor);
        this.table = context;
    }

    @Override
    public void precessClicked() {
        int[] playCards = this.table.seats[0].cardGroup.getStackedIds();
        // getStackedIds returns null when nothing is stacked; the click then only shows a toast
        // message, and both buttons stay visible so the player can select cards and try again.
        if (playCards == null) {
            this.table.context.toast.show("Ch\u01b0a ch\u1ecdn b\u00e0i!");
        } else {
            // The buttons are hidden at once; if the move is refused, showInvalidMove makes them
            // visible again.
            PacketSender.sendIntArrayAsBytes(playCards);
            this.table.playButton.setVisible(false);
            this.table.passTurnButton.setVisible(false);
        }
    }
}
