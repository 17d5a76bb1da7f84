package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.g2d.ag;

import vn.lanvovia.utils.MyButton;

class CancelButton2 extends MyButton {
    final NotificationDialog owner;

    CancelButton2(NotificationDialog owner, ag region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        if (owner.cancelCallback != null)
            owner.cancelCallback.execute();
        owner.dialog.hideAnimated();
    }
}
