/*
 * Shows a text on one of two ResultActor labels and hides the other: showUpper picks moneyLabel,
 * otherwise nameLabel is used. The chosen label starts 30 px below the origin at the avatar's x,
 * bounces up to y 40 over one second, waits four seconds and is then hidden by HideUpperLabel or
 * HideLowerLabel. clearActions runs first, so a newer message drops the older sequence and is not
 * hidden early by its pending hide step.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

class MessageSwapper implements Runnable {
    final ResultActor owner;
    private final boolean showUpper;
    private final String text;

    MessageSwapper(ResultActor resultActor, boolean showUpper, String text) {
        this.owner = resultActor;
        this.showUpper = showUpper;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.showUpper) {
            this.owner.nameLabel.setVisible(false);
            this.owner.moneyLabel.setVisible(true);
            this.owner.moneyLabel.clearActions();
            this.owner.moneyLabel.setText(this.text);
            this.owner.moneyLabel.setPosition(this.owner.avatarBg.getX(), -30.0f);
            MoveToAction upperMove = Actions.moveTo(this.owner.moneyLabel.getX(), 40.0f, 1.0f);
            upperMove.setInterpolation(Interpolation.bounceOut);
            this.owner.moneyLabel.addAction(Actions.sequence(upperMove, Actions.delay(4.0f), Actions.run(new HideUpperLabel(this))));
            return;
        }
        this.owner.moneyLabel.setVisible(false);
        this.owner.nameLabel.clearActions();
        this.owner.nameLabel.setText(this.text);
        this.owner.nameLabel.setVisible(true);
        this.owner.nameLabel.setPosition(this.owner.avatarBg.getX(), -30.0f);
        MoveToAction lowerMove = Actions.moveTo(this.owner.nameLabel.getX(), 40.0f, 1.0f);
        lowerMove.setInterpolation(Interpolation.bounceOut);
        this.owner.nameLabel.addAction(Actions.sequence(lowerMove, Actions.delay(4.0f), Actions.run(new HideLowerLabel(this))));
    }
}
