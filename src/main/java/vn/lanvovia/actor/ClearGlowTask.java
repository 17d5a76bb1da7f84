/*
 * Posted by BadgeActor.onGameAction to cancel every pending action on that seat's glowImage.
 */
package vn.lanvovia.actor;

class ClearGlowTask implements Runnable {
    final BadgeActor owner;

    ClearGlowTask(BadgeActor badgeActor) {
        this.owner = badgeActor;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.glowImage.clearActions();
    }
}
