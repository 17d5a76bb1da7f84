/*
 * Runnable posted by WithdrawDialog.setLimits that applies a new withdraw range: it stores the
 * bounds and mode fields on the dialog, refreshes the labels and button text, writes the bounds
 * into PokerTable's maxBet and betStep, and replaces the slider.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;

class WithdrawUpdateTask implements Runnable {

    WithdrawUpdateTask(WithdrawDialog parent, int min, int max, int withdrawMode, int accountId, int bankType, int bankId) {
        this.parent = parent;
        this.minAmount = min;
        this.maxAmount = max;
        this.withdrawMode = withdrawMode;
        this.accountId = accountId;
        this.bankType = bankType;
        this.bankId = bankId;
    }

    final WithdrawDialog parent;
    private final int minAmount;
    private final int maxAmount;
    private final int withdrawMode;
    private final int accountId;
    private final int bankType;
    private final int bankId;


    @Override
    public void run() {
        parent.currentAmount = minAmount;
        parent.maxAmount = maxAmount;
        parent.currentLabel.setText(PokerTable.formatChipsShort(minAmount) + "");
        parent.maxLabel.setText(PokerTable.formatChipsShort(maxAmount) + "");
        parent.titleLabel.setText(PokerTable.formatMoney(minAmount));
        PokerTable.getInstance().maxBet = minAmount;
        PokerTable.getInstance().betStep = maxAmount;
        parent.withdrawButton.setText("Rút " + PokerTable.formatChipsShort(minAmount));
        parent.withdrawMode = withdrawMode;
        parent.accountId = accountId;
        parent.bankType = bankType;
        parent.bankId = bankId;
        // The previous slider is removed so repeated calls leave a single slider.
        if(parent.amountSlider != null) parent.removeActor(parent.amountSlider);
        parent.selectedAmount = minAmount;

        // Step 0.1 over the clamped range; the slider is half the screen wide, centered, 20 below
        // the middle.
        parent.amountSlider = new Slider(minAmount, maxAmount, 0.1f, false, GameAssets.getInstance().gameSkin);
        parent.amountSlider.setWidth(Display.screenWidth*0.5F);
        parent.amountSlider.setPosition(parent.getWidth() / 2 - parent.amountSlider.getWidth() / 2, parent.getHeight() / 2 - 20);

        parent.amountSlider.addListener(new SliderChangeListener(this));
        // The listener is attached before setValue, so moving to the maximum fires it and sets the
        // selected amount and texts to the maximum; when min equals max nothing changes and the
        // minimum set above stays.
        parent.amountSlider.setValue(parent.maxAmount);
        parent.addActor(parent.amountSlider);
    }
}
