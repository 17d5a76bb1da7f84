package vn.lanvovia.result.chat;

import com.badlogic.gdx.scenes.scene2d.a.a_2;

/**
 * Sets the banner text and runs its fade sequence from zero alpha.
 */
class ShowNameRunnable implements Runnable {

    final PlayerNameBanner owner;
    private final String text;

    ShowNameRunnable(PlayerNameBanner owner, String s) {
        this.owner = owner;
        text = s;
    }

    @Override
    public void run() {
        owner.nameLabel.setText(text);

        owner.setVisible(true);
        // Clearing first lets a new name restart the timing instead of being cut short by the old
        // hide.
        owner.clearActions();
        // Alpha 0, fade in over 0.5s, hold 3s, fade out over 0.5s, then hide.
        owner.addAction(a_2.a(a_2.a(0f), a_2.e(1f, 0.5f), a_2.b(3f), a_2.e(0f, 0.5f), a_2.a(new HideNameRunnable(this))));
    }
}
