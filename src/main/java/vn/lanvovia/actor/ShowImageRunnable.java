/*
 * Shows an ImageScreen's overlay with the type icon at index, then animates it. The overlay takes
 * the icon region's size and is centred horizontally at y -10. It rises to y 100 over half a
 * second, waits two seconds, and is then hidden by HideImageRunnable. Old actions are cleared
 * first, so a new icon restarts the whole sequence.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.lanvovia.assets.GameAssets;

class ShowImageRunnable implements Runnable {

    final ImageScreen screen;
    private final int index;

    ShowImageRunnable(ImageScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        this.screen.avatarOverlay.clearActions();
        this.screen.avatarOverlay.setVisible(true);
        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().typeIcons[this.index]);
        this.screen.avatarOverlay.setDrawable(drawable);
        this.screen.avatarOverlay.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
        // Example: a 60-pixel-wide icon is placed at x -30.
        this.screen.avatarOverlay.setPosition(-this.screen.avatarOverlay.getWidth() / 2, -10f);
        this.screen.avatarOverlay.addAction(Actions.sequence(
                Actions.moveTo(this.screen.avatarOverlay.getX(), 100f, 0.5f),
                Actions.delay(2.0f),
                Actions.run(new HideImageRunnable(this))
        ));
    }
}
