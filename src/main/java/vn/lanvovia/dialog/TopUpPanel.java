/*
 * A top-up panel as wide as the screen and 540 high, showing a caption, two 300 by 200 option
 * buttons side by side and a close button. The left option is a TopUpCardButton, whose click asks
 * game.payment for a payment; the right option is a ConfirmTransferButton and the close button is
 * a BackButton2, and both are given this panel. The amounts in the button texts are formatted with
 * PokerTable.formatMoney.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

public class TopUpPanel extends AnimatedPanel {

    public TopUpPanel(Display game, BaseDialog baseDialog) {
        super(game, baseDialog);
    }

    @Override
    public void buildContent() {
        
        // background
        Image mainFrame = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        mainFrame.setSize(Display.screenWidth, 540);
        addActor(mainFrame);
        setSize(mainFrame.getWidth(), mainFrame.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

       // caption
        Label caption = new Label("NẠP TIỀN", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        caption.setWidth(getWidth() - 30);
        caption.setPosition(15, getHeight() - 60);
        caption.setAlignment(1);
        addActor(caption);

        // top-up option for 1 dollar
        MyButton cardButton = new TopUpCardButton(this,
                GameAssets.getInstance().cardAtlas.createPatch("bkg2"),
                "Nạp "+PokerTable.formatMoney(150000)+"\n bằng 1 Dollar",
                GameAssets.getInstance().defaultFont, Color.WHITE);
        // The left option's lower-left corner is fixed at (150, 150) and does not depend on the
        // panel width.
        cardButton.setSize(300, 200);
        cardButton.setPosition(150, 150);
        addActor(cardButton);

        // top-up option for 2 dollars
        MyButton smsButton = new ConfirmTransferButton(this,
                GameAssets.getInstance().cardAtlas.createPatch("bkg2"),
            "Nạp "+PokerTable.formatMoney(300000)+"\n bằng 2 Dollar",
            GameAssets.getInstance().defaultFont, Color.WHITE);
        smsButton.setSize(300, 200);
        // The right option starts 50 past the centre at the same y; on a 1000-wide screen it spans
        // x 550 to 850.
        smsButton.setPosition(getWidth() / 2 + 50,cardButton.getY());
        addActor(smsButton);

        // cancel button
        MyButton cancelButton = new BackButton2(this, 
                GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // The cancel button is inset 6 from the right edge and 10 from the top.
        cancelButton.setPosition(getWidth() - cancelButton.getWidth() - 6,
            getHeight() - cancelButton.getHeight() - 10);
        addActor(cancelButton);
    }
}
