/*
 * Action-end callback that hides the seat's icon image once the float started by
 * ShowAvatarRunnable finishes.
 */
package vn.lanvovia.actor;

class HideAvatarRunnable implements Runnable {

    final ShowAvatarRunnable owner;

    HideAvatarRunnable(ShowAvatarRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.owner.emptySeatImage.setVisible(false);
    }
}
