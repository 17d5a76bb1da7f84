/*
 * Final step of SortedCardActor's ten-second result sequence, hiding its actionImage.
 */
package vn.lanvovia.actor;

class HideStackTask implements Runnable {
    final SortedCardActor owner;

    HideStackTask(SortedCardActor sortedCardActor) {
        this.owner = sortedCardActor;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.actionImage.setVisible(false);
    }
}
