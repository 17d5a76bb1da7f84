/*
 * Top-bar exit button whose effect depends on the screen state: in the menu it asks for
 * confirmation before exiting, in a room it returns to the menu, and in any other state a click
 * does nothing.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.ScreenState;
import vn.lanvovia.utils.MyButton;

class ExitButton extends MyButton {
    final TopBar owner;

    ExitButton(TopBar owner, TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        if (owner.game.screen.state == ScreenState.MENU)
            owner.game.screen.confirmDialog.show("Bạn muốn thoát game?", new ExitConfirmCallback(this));
        else if (owner.game.screen.state == ScreenState.ROOM) {
            owner.game.screen.switchTo(ScreenState.MENU);
        }
    }
}
