/*
 * Posted by TextDialog.setMessage, so the body label's text is replaced on the render thread and
 * not on the caller's thread.
 */
package vn.lanvovia.dialog;

class SetTextRunnable implements Runnable {
    final TextDialog owner;
    private final String message;

    SetTextRunnable(TextDialog owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        owner.bodyLabel.setText(message);
    }
}
