/*
 * Runs at the end of ChoicePopup.fadeOut to hide the popup once it is transparent.
 */
package vn.lanvovia.table;

class HidePopupTask implements Runnable {
    final ChoicePopup owner;

    HidePopupTask(ChoicePopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisible(false);
    }
}
