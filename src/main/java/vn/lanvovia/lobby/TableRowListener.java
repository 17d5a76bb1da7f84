/*
 * Click handler attached to each table-list row, holding that row's LayoutStats. It compares the
 * dealer's chips with the row's rows value: too few raises a confirm dialog whose
 * BuyCoinConfirmListener leads to tableSelectPanel. Otherwise it stores maxPlayers and countdown
 * on PokerTable, then continues along one of two paths chosen by gameType.
 */
package vn.lanvovia.lobby;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.model.LayoutStats;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerTable;

class TableRowListener extends ClickListener {
    final TableListScreen tableScreen;
    private final LayoutStats table;

    TableRowListener(TableListScreen tableScreen, LayoutStats table) {
        this.tableScreen = tableScreen;
        this.table = table;
    }

    @Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// Example: rows 5000 with 3000 chips raises the prompt; exactly 5000 chips takes the else
		// branch.
		if (PokerTable.getInstance().dealer.chips < table.rows) {
			tableScreen.context.confirmDialog.showConfirm("Bạn cần có ít nhât "
					+ PokerTable.formatChipsShort((long) table.rows)
					+ " để vào bàn! Bạn muốn nạp thêm xu?",
					new BuyCoinConfirmListener(this));

		} else {
			PokerTable.getInstance().maxPlayers = table.height;
			PokerTable.getInstance().countdown = table.rows;
			
			// Types 8, 2 and 5 open shopPanel with rows, index and x; every other type shows
			// loginPanel and sends the dealer name with x.
			if (tableScreen.context.game.gameType == 8 || tableScreen.context.game.gameType == 2 || tableScreen.context.game.gameType == 5){
				tableScreen.context.shopPanel.open(table.rows, table.index, 0, table.x, 0, 0);
			} else {
				tableScreen.context.loginPanel.show();
				PacketSender.sendShortTextInt(
						PokerTable.getInstance().dealer.name,table.x, "", -1);
			}
		}
	}

}
