/*
 * Close button for a RulesPanel; a click hides the panel's dialog through hideAnimated and does
 * nothing else.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class CancelButton extends MyButton {

    final RulesPanel owner;

    CancelButton(RulesPanel owner, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
