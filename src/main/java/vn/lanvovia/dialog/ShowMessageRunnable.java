/*
 * Posted by NotificationDialog.showMessage; when it runs on the render thread it replaces the body
 * and title text together, within the same frame.
 */
package vn.lanvovia.dialog;

class ShowMessageRunnable implements Runnable {
    final NotificationDialog owner;
    private final String body;
    private final String title;

    ShowMessageRunnable(NotificationDialog owner, String body, String title) {
        this.owner = owner;
        this.body = body;
        this.title = title;
    }

    @Override
    public void run() {
        owner.bodyLabel.setText(body);
        owner.titleLabel.setText(title);
    }
}
