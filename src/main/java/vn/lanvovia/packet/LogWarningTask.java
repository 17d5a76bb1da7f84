package vn.lanvovia.packet;

import vn.lanvovia.ConfirmCallback;

/**
 * Task chuyển chuỗi đã lưu cho com.badlogic.gdx.Gdx.f
 */
class LogWarningTask implements ConfirmCallback {

    final MessageHandler owner;
    private final String text;

    LogWarningTask(MessageHandler owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void execute() {
        // Passes the stored text on unchanged.
        com.badlogic.gdx.Gdx.net.openURI(text);
    }
}
