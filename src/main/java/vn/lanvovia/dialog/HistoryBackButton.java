/*
 * Close button for a HistoryPanel; a click hides the panel's dialog through hideAnimated and does
 * nothing else.
 */
package vn.lanvovia.dialog;

import vn.lanvovia.utils.MyButton;

class HistoryBackButton extends MyButton {

    final HistoryPanel owner;

    HistoryBackButton(HistoryPanel owner, com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        owner.dialog.hideAnimated();
    }
}
