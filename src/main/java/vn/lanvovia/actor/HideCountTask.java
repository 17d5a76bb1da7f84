/*
 * Final step of SortedCardActor's ten-second result sequence, hiding its spinImage.
 */
package vn.lanvovia.actor;

class HideCountTask implements Runnable {
    final SortedCardActor owner;

    HideCountTask(SortedCardActor sortedCardActor) {
        this.owner = sortedCardActor;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.spinImage.setVisible(false);
    }
}
