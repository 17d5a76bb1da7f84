/*
 * Change listener on the withdraw slider that copies the slider value, truncated to int, into the
 * dialog's selected amount, title and withdraw button text.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.lanvovia.poker.PokerTable;

class SliderChangeListener extends ChangeListener {

    SliderChangeListener(WithdrawUpdateTask parent) {
        this.parent = parent;
    }

    final WithdrawUpdateTask parent;

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The cast truncates, so a value of 2500.7 selects 2500; parent.parent reaches the dialog
        // through the task.
        parent.parent.selectedAmount = (int) parent.parent.amountSlider.getValue();
        parent.parent.titleLabel.setText(PokerTable.formatMoney((int) parent.parent.amountSlider.getValue()));

        parent.parent.withdrawButton.setText("Rút " + PokerTable.formatChipsShort((int) parent.parent.amountSlider.getValue()));
    }
}
