package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.g2d.ag;

import vn.lanvovia.utils.MyButton;

class CloseButton2 extends MyButton {
    final PasswordChangeDialog owner;

    CloseButton2(PasswordChangeDialog owner, ag region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
