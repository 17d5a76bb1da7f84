/*
 * Opens a dialog on the render thread: it starts the panel's show tween, sets both open flags,
 * plays the key sound and adds the dialog to the root overlay stage.
 */
package vn.lanvovia.dialog2;

import vn.lanvovia.poker.PokerTable;

class ShowDialogTask implements Runnable {
    final BaseDialog dialog;

    ShowDialogTask(final BaseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
    	dialog.timer.showAnimated();
        dialog.visible = true;
        dialog.isOpen = true;
        PokerTable.getInstance().playKeySound();
        dialog.show(dialog.game.root.overlayStage);
    }
}
