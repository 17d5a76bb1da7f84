/*
 * Flashes an action icon over a seat: it takes the icon by index from the shared asset table,
 * shows it at 70% of its region size, floats it upward and then lets HideAvatarRunnable hide it.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.lanvovia.assets.GameAssets;

class ShowAvatarRunnable implements Runnable {

    final PlayerSeat owner;
    private final int index;

    ShowAvatarRunnable(PlayerSeat owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public void run() {

        // Clearing first keeps an earlier float's hide step from hiding the new icon midway.
        owner.emptySeatImage.clearActions();
        owner.emptySeatImage.setVisible(true);
        TextureRegionDrawable dr = new TextureRegionDrawable(GameAssets.getInstance().actionIcons[index]);
        owner.emptySeatImage.setDrawable(dr);
        owner.emptySeatImage.setSize(dr.getRegion().getRegionWidth() * 0.7f, dr.getRegion().getRegionHeight() * 0.7f);
        // The negative half width centers the icon on the seat's x origin; e.g. a 100 px region
        // becomes 70 wide at x -35, then rises from y -30 to y 70 over 1.2 s.
        owner.emptySeatImage.setPosition(-owner.emptySeatImage.getWidth() / 2, -30f);

        owner.emptySeatImage.addAction(Actions.sequence(Actions.moveTo(owner.emptySeatImage.getX(), 70, 1.2f),
                Actions.run(new HideAvatarRunnable(this))));
    }
}
