/*
 * Final step of MessageSwapper's upper sequence, hiding the ResultActor's moneyLabel after the
 * bounce and pause.
 */
package vn.lanvovia.actor;

class HideUpperLabel implements Runnable {
    final MessageSwapper owner;

    HideUpperLabel(MessageSwapper messageSwapper) {
        this.owner = messageSwapper;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.moneyLabel.setVisible(false);
    }
}
