/*
 * Runnable that clears every action queued on the owning card table's tableView when it runs.
 */
package vn.lanvovia.game.table;

class ClearActionsTask implements Runnable {
   final CardTableScreen table;
   ClearActionsTask(final CardTableScreen table) {
      this.table = table;
   }
   
   @Override
   public void run() {
      this.table.tableView.clearActions();
   }
}
