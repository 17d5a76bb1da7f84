package vn.lanvovia.dialog2;

class HideDialogTask implements Runnable {
    final BaseDialog dialog;

    HideDialogTask(final BaseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
    	// visible is cleared at once. HideDoneCallback clears it again when the animation ends.
    	dialog.timer.hideAnimated();
        dialog.visible = false;
        dialog.hide();
        dialog.game.root.sounds.play();
    }
}
