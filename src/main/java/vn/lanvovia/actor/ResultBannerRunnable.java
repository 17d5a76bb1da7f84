/*
 * Shows a result text on one of a seat's two labels, sliding it up from below and hiding it after
 * a pause. With showTop the money label carries the text and the name label is hidden; otherwise
 * the roles swap. Each run clears the chosen label's earlier actions, so a new banner restarts the
 * animation instead of being cut short by an old hide.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ResultBannerRunnable implements Runnable {
    final PlayerSeat owner;

    private final boolean showTop;
    private final String text;

    ResultBannerRunnable(PlayerSeat owner, boolean showTop, String text) {
        this.owner = owner;
        this.showTop = showTop;
        this.text = text;
    }

    @Override
    public void run() {
        if (showTop) {
            owner.nameLabel.setVisible(false);//ẩn tên đi
            owner.moneyLabel.setVisible(true);
            owner.moneyLabel.clearActions();
            owner.moneyLabel.setText(text);
            // Starts at y -30 relative to the seat, slides to y 130 over 0.5 s and holds 3 s
            // before the hide callback, about 3.5 s in all.
            owner.moneyLabel.setPosition(owner.avatarBg.getX(), -30f);
            owner.moneyLabel.addAction(Actions.sequence(Actions.moveTo(owner.moneyLabel.getX(), 130, 0.5f),
                    Actions.delay(3f), Actions.run(new HideTopBannerRunnable(this))));
        } else {
            owner.moneyLabel.setVisible(false);//ẩn tiền đi
            owner.nameLabel.clearActions();
            owner.nameLabel.setText(text);
            owner.nameLabel.setVisible(true);
            owner.nameLabel.setPosition(owner.avatarBg.getX(), -30f);
            owner.nameLabel.addAction(Actions.sequence(Actions.moveTo(owner.nameLabel.getX(), 130, 0.5f),
                    Actions.delay(3f), Actions.run(new HideBottomBannerRunnable(this))));
        }

    }

}
