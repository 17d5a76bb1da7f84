/*
 * Pops a BadgeActor's glowImage up with the type icon for index. It cancels earlier actions, sizes
 * the image to the icon's region so icons of different sizes keep their proportions, centres it
 * horizontally 10 px below the origin, scales it from zero to full over 0.3 seconds, holds two
 * seconds, then HideGlowTask hides it.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import vn.lanvovia.assets.GameAssets;

class ShowGlowTask implements Runnable {
    final BadgeActor owner;
    private final int index;

    ShowGlowTask(BadgeActor badgeActor, int index) {
        this.owner = badgeActor;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.glowImage.clearActions();
        this.owner.glowImage.setVisible(true);
        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().typeIcons[this.index]);
        this.owner.glowImage.setDrawable(drawable);
        this.owner.glowImage.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
        this.owner.glowImage.setPosition((-this.owner.glowImage.getWidth()) / 2.0f, -10.0f);
        this.owner.glowImage.setScale(0.0f, 0.0f);
        this.owner.glowImage.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.delay(2.0f), Actions.run(new HideGlowTask(this))));
    }
}
