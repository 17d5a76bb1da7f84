/*
 * Final step of MessageSwapper's lower sequence, hiding the ResultActor's nameLabel after the
 * bounce and pause.
 */
package vn.lanvovia.actor;

class HideLowerLabel implements Runnable {
    final MessageSwapper owner;

    HideLowerLabel(MessageSwapper messageSwapper) {
        this.owner = messageSwapper;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.nameLabel.setVisible(false);
    }
}
