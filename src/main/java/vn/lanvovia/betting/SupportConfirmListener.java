/*
 * Confirm callback that opens tableSelectPanel through the context of the WithdrawButton's table.
 */
package vn.lanvovia.betting;

import vn.lanvovia.ConfirmCallback;

class SupportConfirmListener implements ConfirmCallback {
   final WithdrawButton owner;

   SupportConfirmListener(WithdrawButton owner) {
      this.owner = owner;
   }

   @Override
   public void onConfirm() {
      this.owner.table.context.tableSelectPanel.show();
   }
}
