/*
 * Animated form for changing a password, with labelled text fields for the old, new and retyped
 * password, a confirm button and a close button in the corner. A tap on any field opens the shared
 * on-screen text input for that field. ChangePasswordButton2 then reads the three fields directly
 * to validate them and send the request. The layout mixes fixed offsets with fractions of
 * Display.screenWidth and Display.screenHeight.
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

public class PasswordChangeDialog extends AnimatedPanel {
    private Label oldPasswordLabel;
    private Label newPasswordLabel;

    private Label retypePasswordLabel;

    /**
     * Package-private so the click listeners and ChangePasswordButton2 can read them; all three
     * are shared instances taken from GameAssets, not created here.
     */
    MyTextField oldPasswordField;
    MyTextField newPasswordField;
    MyTextField retypePasswordField;

    private MyButton confirmButton;

    private MyButton cancelButton;

    public PasswordChangeDialog(Display display, BaseDialog dialog) {
        super(display, dialog);
    }

    @Override
    public void buildContent() {
        // The NinePatch keeps the 20-unit side and bottom borders and the 100-unit top border from
        // stretching when the height changes.
        Image mbkg = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        addActor(mbkg);
        // The background is made 30 taller than its region, and the panel is then sized from this
        // stretched image.
        mbkg.setHeight(mbkg.getHeight() + 30);
        setSize(mbkg.getWidth(), mbkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label titleLabel = new Label("ĐỔI MẬT KHẨU", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        titleLabel.setWidth(getWidth() - 30);
        titleLabel.setPosition(15, getHeight() - 60);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);

        LabelStyle style = new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);

        oldPasswordLabel = new Label("Mật khẩu cũ:", style);
        // Label rows step down by 0.11 and then by about 0.09 of screen height, and the retype row
        // starts from 45 instead of 50; at screenHeight 480 that gives y values of 237.2, 184.4
        // and about 134.8.
        oldPasswordLabel.setPosition(Display.screenWidth * 0.04f, 50 + 0.39f * Display.screenHeight);
        addActor(oldPasswordLabel);

        newPasswordLabel = new Label("Mật khẩu mới:", style);
        newPasswordLabel.setPosition(Display.screenWidth * 0.04f, 50 + 0.28f * Display.screenHeight);
        addActor(newPasswordLabel);

        retypePasswordLabel = new Label("Nhập lại:", style);
        retypePasswordLabel.setPosition(Display.screenWidth * 0.04f, 45 + 0.187f * Display.screenHeight);
        addActor(retypePasswordLabel);

        // Each field starts at 0.23 of screen width and sits 0.03 of screen height below its
        // label, for example 0.36 here against 0.39 for the old-password label.
        oldPasswordField = GameAssets.getInstance().textField8;
        oldPasswordField.setPosition(Display.screenWidth * 0.23f, 50 + 0.36f * Display.screenHeight);
        oldPasswordField.setWidth(Display.screenWidth * 0.31f);
        oldPasswordField.setMessageText("  Mật khẩu cũ");
        oldPasswordField.addListener(new OldPasswordClickListener(this));
        addActor(oldPasswordField);

        newPasswordField = GameAssets.getInstance().textField9;
        newPasswordField.setPosition(Display.screenWidth * 0.23f, 50 + 0.25f * Display.screenHeight);
        newPasswordField.setWidth(Display.screenWidth * 0.31f);
        newPasswordField.setMessageText("  Mật khẩu mới");
        newPasswordField.addListener(new NewPasswordClickListener(this));
        addActor(newPasswordField);

        retypePasswordField = GameAssets.getInstance().textField10;
        retypePasswordField.setPosition(Display.screenWidth * 0.23f, 50 + 0.14f * Display.screenHeight);
        retypePasswordField.setWidth(Display.screenWidth * 0.31f);
        retypePasswordField.setMessageText("  Nhập lại");
        retypePasswordField.addListener(new RetypePasswordClickListener(this));
        addActor(retypePasswordField);

        confirmButton = new ChangePasswordButton2(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Đồng ý", GameAssets.getInstance().blueFont, Color.WHITE);
        // The confirm button is centred horizontally, 20 above the bottom edge.
        confirmButton.setPosition(getWidth() / 2 - confirmButton.getWidth() / 2, 20);
        addActor(confirmButton);

        cancelButton = new CloseButton2(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // The close button overhangs the top-right corner by a quarter of its size, the same way
        // as in NotificationDialog.
        cancelButton.setPosition(getWidth() - cancelButton.getWidth() * 3 / 4, getHeight() - cancelButton.getHeight() * 3 / 4);
        addActor(cancelButton);
    }

}
