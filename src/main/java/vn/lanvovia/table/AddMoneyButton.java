/*
 * Top-bar button that fades in the money popup of the game's current screen, reached through its
 * owning TopBar.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

class AddMoneyButton extends MyButton {
    final TopBar owner;

    AddMoneyButton(TopBar owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.game.screen.moneyPopup.fadeIn();
    }
}
