/*
 * Animated withdraw panel with a fixed frame, title, current and maximum amount labels, an
 * auto-withdraw checkbox, and the withdraw and close buttons. The slider is not built here;
 * setLimits clamps the range to the dealer's balance and posts a WithdrawUpdateTask to the render
 * thread, which fills the labels and mode fields and rebuilds the slider. WithdrawButton and
 * SliderChangeListener then read and write the package-visible fields below, so buildContent must
 * have run before the posted task executes.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class WithdrawDialog extends AnimatedPanel {

    MyButton withdrawButton;
    MyButton closeButton;
    Label titleLabel;
    Label currentLabel;
    Label maxLabel;
    Label hintLabel;
    int accountId;
    int bankType;
    int bankId;

    /**
     * Selects which request WithdrawButton sends; set by the update task.
     */
    int withdrawMode;
    int maxAmount;
    int currentAmount = 0;
    Slider amountSlider;
    /**
     * Amount sent on withdraw; the update task sets it and the slider listener overwrites it on
     * each change.
     */
    int selectedAmount;


    public WithdrawDialog(Display game, BaseDialog parent) {
        super(game, parent);
    }

    @Override
    public void buildContent() {

        Image bkgImage = new Image(GameAssets.getInstance().bkgNotiRegion);
        bkgImage.setHeight(bkgImage.getHeight());
        addActor(bkgImage);
        setSize(bkgImage.getWidth(), bkgImage.getHeight());

        Image bkgIn = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_in"));
        addActor(bkgIn);
        bkgIn.setPosition(getWidth() / 2 - bkgIn.getWidth() / 2, getHeight() / 2 - bkgIn.getHeight() / 2);
        setOrigin(getWidth() / 2, getHeight() / 2);

        titleLabel = new Label("RÚT TIỀN", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        titleLabel.setWidth(getWidth() - 30);
        titleLabel.setPosition(15, getHeight() - 70);
        titleLabel.setTouchable(Touchable.disabled);
        titleLabel.setAlignment(1); // center
        addActor(titleLabel);

        CheckBox autoWd = new CheckBox("", GameAssets.getInstance().gameSkin);
        // Auto-withdraw starts checked, and WithdrawButton reads this box when clicked.
        autoWd.setChecked(true);
        addActor(autoWd);

        currentLabel = new Label(PokerTable.formatChipsShort(currentAmount) + "", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        currentLabel.setPosition(Display.screenWidth*0.06F, getHeight() / 3);
        addActor(currentLabel);

        maxLabel = new Label(PokerTable.formatChipsShort(maxAmount) + "", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        maxLabel.setPosition(Display.screenWidth*0.46F, currentLabel.getY());
        addActor(maxLabel);

        // Built before the checkbox is positioned, since the checkbox and hint are vertically
        // centered on this button's y and height.
        withdrawButton = new WithdrawButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Rút $2K", GameAssets.getInstance().blueFont, Color.WHITE, autoWd);
        withdrawButton.setPosition(getWidth() - withdrawButton.getWidth() - 20, 20);
        addActor(withdrawButton);

        autoWd.setPosition(40, withdrawButton.getY() + withdrawButton.getHeight() / 2 - autoWd.getHeight() / 2);

        hintLabel = new Label("Tự động rút $ khi hết", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        hintLabel.setPosition(autoWd.getX() + autoWd.getWidth() + 5, withdrawButton.getY() + withdrawButton.getHeight() / 2 - hintLabel.getHeight() / 2);
        addActor(hintLabel);

        closeButton = new WithdrawCloseButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        closeButton.setPosition(getWidth() - closeButton.getWidth() * 3 / 4f, getHeight() - closeButton.getHeight() * 3 / 4f);
        addActor(closeButton);
    }


    public void setLimits(int min, int max, int withdrawMode, int accountId, int bankType, int bankId) {
        // Clamps both bounds to the dealer's balance: with min 10000, max 500000 and balance
        // 200000 the range is 10000 to 200000; with balance 5000 both become 5000.
        int maxChips = max > PokerTable.getInstance().dealer.balance ?PokerTable.getInstance().dealer.balance : max;
        int minChips = PokerTable.getInstance().dealer.balance < min ? PokerTable.getInstance().dealer.balance : min;
        // Posting the update defers label, field and slider changes to the render thread, so
        // setLimits can be called from another thread.
        Gdx.app.postRunnable(new WithdrawUpdateTask(this, minChips, maxChips, withdrawMode, accountId, bankType, bankId));
    }
}
