/*
 * Confirm callback for the not-enough-chips prompt of a table row; confirming opens the context's
 * tableSelectPanel through the row's screen.
 */
package vn.lanvovia.lobby;

import vn.lanvovia.ConfirmCallback;

class BuyCoinConfirmListener implements ConfirmCallback {
    final TableRowListener rowListener;

    BuyCoinConfirmListener(TableRowListener rowListener) {
        this.rowListener = rowListener;
    }

    @Override
	public void onConfirm() {
		rowListener.tableScreen.context.tableSelectPanel.show();

	}
}
