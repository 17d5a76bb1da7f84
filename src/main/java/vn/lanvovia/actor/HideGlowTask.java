/*
 * Final step of ShowGlowTask's sequence, hiding the glowImage of that task's BadgeActor.
 */
package vn.lanvovia.actor;

class HideGlowTask implements Runnable {
    final ShowGlowTask owner;

    HideGlowTask(ShowGlowTask showGlowTask) {
        this.owner = showGlowTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.glowImage.setVisible(false);
    }
}
