/*
 * Handles clicks on a player seat. The action depends on the seat type and on whether the table's
 * current player matches the PokerTable dealer's name. If it matches, clicking another seat
 * toggles that seat's controls. Clicking seat 0 opens the context dialog with the dealer.
 * Otherwise the clicked seat's name is sent and the login panel is hidden.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;

class ScreenClickListener extends ClickListener {

    final PlayerSeat seat;
    private final BaseTable table;

    ScreenClickListener(PlayerSeat seat, BaseTable table) {
        this.seat = seat;
        this.table = table;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        // A seat other than 0, clicked by the dealer, toggles its highlight and toggles its kick and
        // info buttons.
        if (this.seat.seatType != 0 && PokerTable.getInstance().dealer.name.equals(this.table.currentPlayer)) {
            this.seat.clickHighlight.setVisible(!this.seat.clickHighlight.isVisible());
            this.seat.setKickVisible(!this.seat.kickButton.isVisible());
            this.seat.setInfoVisible(!this.seat.infoButton.isVisible());
        } else {
            // The first test needs a seat other than 0, so seat 0 opens the dialog even when the
            // dealer clicks it.
            if (this.seat.seatType == 0) {
                this.table.context.dialog.show(PokerTable.getInstance().dealer);
            } else {
                PacketSender.sendPlayerName(this.seat.getName());
                this.table.context.loginPanel.hide();
            }
        }
    }
}
