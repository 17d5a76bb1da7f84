/*
 * Hides the table view of the ResultTask's screen; ResultTask schedules it after a delay.
 */
package vn.lanvovia.game.table;

class HideMessageTask implements Runnable {

    final ResultTask task;

    HideMessageTask(ResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.screen.tableView.setVisible(false);
    }
}
