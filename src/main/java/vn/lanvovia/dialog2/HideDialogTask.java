/*
 * Closes a dialog on the render thread: it starts the panel's hide tween, clears both open flags,
 * fades the dialog out and plays the key sound.
 */
package vn.lanvovia.dialog2;

import vn.lanvovia.poker.PokerTable;

class HideDialogTask implements Runnable {
    final BaseDialog dialog;

    HideDialogTask(final BaseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
    	dialog.timer.hideAnimated();
        dialog.visible = false;
        dialog.isOpen = false;
        // This is the hide(Action) overload; the overridden hide() would post this task again.
        dialog.hide(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(0.4f, com.badlogic.gdx.math.Interpolation.fade));
        PokerTable.getInstance().playKeySound();
    }
}
