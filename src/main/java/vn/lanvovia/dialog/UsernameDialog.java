/*
 * Animated form with a single field, whose label and hint switch between three uses through
 * setMode. buildContent lays out a title, the label, a shared text field that opens the on-screen
 * text input when tapped, a LoginButton and a BackButton in the corner, all built with this dialog
 * as owner.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.MyTextField;

public class UsernameDialog extends AnimatedPanel {
    private Label fieldLabel;

    MyTextField inputField;

    private MyButton confirmButton;

    private MyButton cancelButton;
    /**
     * Last value passed to setMode; package-private, so other classes in this package can read the
     * active mode.
     */
    int mode;

    public UsernameDialog(Display display, BaseDialog dialog) {
        super(display, dialog);
    }

    @Override
    public void buildContent() {
        Image mbkg = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        addActor(mbkg);
        // The background is not stretched here, so the panel keeps the region's own size.
        setSize(mbkg.getWidth(), mbkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label titleLabel = new Label("THÔNG TIN", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        titleLabel.setWidth(getWidth() - 30);
        titleLabel.setPosition(15, getHeight() - 60);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);

        fieldLabel = new Label("Tên đăng nhập:", new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        // The label and field are placed relative to a third of the panel height, with the field
        // 15 lower than the label; a panel 300 high puts them at 140 and 125.
        fieldLabel.setPosition(Display.screenWidth * 0.04f, 40 + getHeight() / 3 );
        addActor(fieldLabel);

        inputField = GameAssets.getInstance().textField2;

        inputField.setPosition(Display.screenWidth * 0.23f, 25 + getHeight() / 3);
        // This field is 20 wider than the password fields, which use 0.31 of screen width.
        inputField.setWidth(Display.screenWidth * 0.31f + 20);

        inputField.setMessageText("Tên đăng nhập");
        inputField.addListener(new UsernameClickListener(this));
        addActor(inputField);

        confirmButton = new LoginButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Đồng ý", GameAssets.getInstance().blueFont, Color.WHITE);
        confirmButton.setPosition(getWidth() / 2 - confirmButton.getWidth() / 2, 20);
        addActor(confirmButton);

        cancelButton = new BackButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        cancelButton.setPosition(getWidth() - cancelButton.getWidth() * 3 / 4, getHeight() - cancelButton.getHeight() * 3 / 4);
        addActor(cancelButton);
    }

    /**
     * Modes 0, 1 and 2 set a matching label and hint; any other value is stored but leaves the
     * text unchanged. Call this only after buildContent, since fieldLabel and inputField are
     * created there.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                fieldLabel.setText("Tên đăng nhập");
                inputField.setMessageText("Tên đăng nhập");
                break;
            case 1:
                fieldLabel.setText("Số điện thoại");
                inputField.setMessageText("Số điện thoại");
                break;
            case 2:
                fieldLabel.setText("Tên hiển thị");
                inputField.setMessageText("Tên hiển thị");
                break;
        }
    }

}
