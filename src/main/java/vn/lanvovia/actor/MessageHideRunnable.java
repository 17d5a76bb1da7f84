/*
 * Hides the seat's message label as the last step of the sequence MessageShowRunnable starts,
 * reaching it through that runnable's owner.
 */
package vn.lanvovia.actor;

class MessageHideRunnable implements Runnable {
    final MessageShowRunnable owner;

    MessageHideRunnable(MessageShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.message.setVisible(false);
    }
}
