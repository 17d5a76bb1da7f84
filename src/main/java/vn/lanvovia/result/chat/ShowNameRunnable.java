/*
 * Sets the banner text and shows it, fading from transparent to opaque in 0.5 s, holding 3 s,
 * fading out over 0.5 s and then hiding it through HideNameRunnable.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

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
        // Clearing earlier actions keeps an old fade-out from hiding a newer message.
        owner.clearActions();
        owner.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.5f), Actions.delay(3f), Actions.alpha(0f, 0.5f), Actions.run(new HideNameRunnable(this))));
    }
}
