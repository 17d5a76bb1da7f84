/*
 * Builds the pre-login screen: a logo with decorations, plus three panels (menu, login, register)
 * in one root group. Only one panel is visible at a time, and `mode` tracks which (0 menu, 1
 * login, 2 register). Buttons, labels and field listeners defined in sibling classes call back
 * into this screen's package-private methods. Those methods validate input locally through
 * `credential`, then build a `Packet` and hand it to `Connection`. The saved username and password
 * in the game settings prefill the login fields, drive an automatic login when the login panel
 * opens, and are rewritten on login and registration.
 */
package vn.lanvovia.lobby;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.IOException;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTableScreen;
import vn.lanvovia.net.Connection;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.MyTextField;

public class AuthScreen extends BaseTableScreen
{
    // The hub screen and the tween manager, under the names this file reads them by
    private final MainScreen Services = this.context;
    private final TweenManager tweenManager = this.table;

    public AuthScreen(MainScreen gameScreen)
    {
        // Instance field initializers run after this super call and before the next line,
        // including `rootGroup` and the three panels declared further down, so those groups
        // already exist when they are added here. `Services` and `tweenManager` are likewise read
        // from the superclass only after it returns.
        super(gameScreen);
        rootGroup.addActor(loginPanel);
        rootGroup.addActor(registerPanel);
        rootGroup.addActor(menuPanel);
        setContent(rootGroup);
        logoImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("logo"));
        // The origin is put at the image centre, so any scale or rotation applied to the logo
        // pivots about its middle.
        logoImage.setOrigin(logoImage.getWidth() / 2.0F,
                logoImage.getHeight() / 2.0F);

        logoImage.setPosition(Display.width / 2
                - logoImage.getWidth() / 2.0F, Display.height/2-20);

        rootGroup.addActor(logoImage);
        topDecor = new com.badlogic.gdx.graphics.g2d.Sprite(
                GameAssets.getInstance().sangtrenRegion);
        // The top strip's bottom edge sits half its height below the screen top, so half of it is
        // drawn off screen; the bottom strip mirrors this, half below y = 0.
        topDecor.setPosition(0.0F, Display.height
                - topDecor.getHeight() / 2.0F);
        bottomDecor = new com.badlogic.gdx.graphics.g2d.Sprite(
                GameAssets.getInstance().sangduoiRegion);
        bottomDecor.setPosition(0.0F, -bottomDecor.getHeight() / 2.0F);
        spinningLogo = new com.badlogic.gdx.graphics.g2d.Sprite(
                GameAssets.getInstance().cardAtlas.findRegion("xoaylogo"));

        // Centres the ring on the logo's centre: logo x plus half the logo width minus half the
        // ring width, and the same for y.
        spinningLogo.setPosition(this.logoImage.getX()
                + this.logoImage.getWidth() / 2.0F
                - spinningLogo.getWidth() / 2.0F,
                this.logoImage.getY()
                + this.logoImage.getHeight() / 2.0F
                - spinningLogo.getHeight() / 2.0F);
        // endlessly rotates the ring behind the logo
        aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.set(spinningLogo, 4).target(0.0F)).beginSequence()
                .push(aurelienribon.tweenengine.Tween.to(spinningLogo, 4, 5.0F).target(360.0F))
                .repeat(-1, 0.0F).end().start(tweenManager);
        // Bottom-left corner at 10,10; the current r, g and b are kept and only alpha drops to
        // 0.75.
        this.versionLabel = new Label("version 1.0.0",
                GameAssets.getInstance().gameSkin);
        this.versionLabel.setPosition(10.0F, 10.0F);
        this.versionLabel.setColor(this.versionLabel.getColor().r,
                this.versionLabel.getColor().g,
                this.versionLabel.getColor().b, 0.75F);

        usernameField = new MyTextField("", GameAssets.getInstance().gameSkin);
        usernameField.setMessageText("  Tên đăng nhập");
        // Prefills only when settings hold a non-empty username; otherwise the field stays empty
        // and its hint text shows.
        if (gameScreen.game.settings.getUsername().length() > 0)
            usernameField.setText(gameScreen.game.settings.getUsername());
        // The same 10-unit left and right inset goes on both the normal and the focused
        // background, so the text does not shift when the field gains focus.
        usernameField.getStyle().background.setLeftWidth(10.0F);
        usernameField.getStyle().focusedBackground.setLeftWidth(10.0F);
        usernameField.getStyle().background.setRightWidth(10.0F);
        usernameField.getStyle().focusedBackground.setRightWidth(10.0F);
        usernameField.setName("txtUsername");
        usernameField.addListener(new LoginInputListener(this,gameScreen));
        // Unlike the other three fields, the password and re-password fields are taken from
        // `GameAssets` instead of being constructed here.
        passwordField = GameAssets.getInstance().textField3;
        passwordField.setPasswordCharacter('*');
        passwordField.setPasswordMode(true);
        passwordField.setMessageText("  Mật khẩu");
        passwordField.setName("txtPassword");
        if (gameScreen.game.settings.getPassword().length() > 0)
            passwordField.setText(gameScreen.game.settings.getPassword());
        passwordField.addListener(new PasswordChangeListener(this,gameScreen));
        registerUsernameField = new MyTextField("", GameAssets.getInstance()
                .gameSkin);
        registerUsernameField.setMessageText("  Tên đăng nhập");
        registerUsernameField.getStyle().background.setLeftWidth(10.0F);
        registerUsernameField.getStyle().focusedBackground.setLeftWidth(10.0F);
        registerUsernameField.getStyle().background.setRightWidth(10.0F);
        registerUsernameField.getStyle().focusedBackground.setRightWidth(10.0F);
        registerUsernameField.setName("txtUsernameReg");
        registerUsernameField.addListener(new ShowFirstPanelListener(this));
        registerPasswordField = new MyTextField("", GameAssets.getInstance()
                .gameSkin);
        registerPasswordField.setPasswordCharacter('*');
        registerPasswordField.setPasswordMode(true);
        registerPasswordField.setMessageText("  Mật khẩu");
        registerPasswordField.setName("txtPasswordReg");
        registerPasswordField.addListener(new ShowSecondPanelListener(this));
        registerRePasswordField = GameAssets.getInstance().textField4;
        registerRePasswordField.setPasswordCharacter('*');
        registerRePasswordField.setPasswordMode(true);
        registerRePasswordField.setMessageText("  Nhập lại mật khẩu");
        registerRePasswordField.setName("txtRePasswordReg");
        registerRePasswordField
                .addListener(new ShowThirdPanelListener(this));
        loginButton = new FifthActionButton(this, GameAssets
                .getInstance().cardAtlas.findRegion("button_black"), "Đăng nhập",
                GameAssets.getInstance().blueFont, Color.WHITE);
        registerButton = new SixthActionButton(this, GameAssets
                .getInstance().cardAtlas.findRegion("button_black"), "Đăng ký",
                GameAssets.getInstance().blueFont, Color.WHITE);//Đăng ký
        facebookButton = new SupportButton(this, GameAssets
                .getInstance().cardAtlas.findRegion("facebook"), gameScreen);
        playTrialButton = new PlayTrialButton(this, GameAssets.getInstance().cardAtlas.findRegion("button3"), "CHƠI THỬ",
                GameAssets.getInstance().defaultFont, Color.WHITE, 0.8F);
        supportButton = new CallSupportButton(
                this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("cskh1"), gameScreen);
        // The support button sits 10 units from the left and top edges; the settings button goes
        // directly to its right with the same top margin.
        supportButton.setPosition(10.0F, Display.height
                - supportButton.getHeight() - 10.0F);
        settingsButton = new EndGameButton(
                this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("setting1"), gameScreen);
        settingsButton.setPosition(
                supportButton.getX() + supportButton.getWidth(),
                Display.height
                        - settingsButton.getHeight() - 10.0F);
        forgotPasswordLabel = new Label("Quên mật khẩu?", new Label.LabelStyle(
                GameAssets.getInstance().defaultFont, new Color(0.0F, 255.0F,
                255.0F, 1.0F)));
        forgotPasswordLabel.addListener(new TabZeroClickListener(this,gameScreen));
        updateVersionLabel = new Label("Cập nhật version", new Label.LabelStyle(
                 GameAssets.getInstance().defaultFont,
                 Color.WHITE));
        updateVersionLabel
                 .addListener(new LeaveRoomClickListener(this,gameScreen));
        introLabel = new Label("Giới thiệu bạn chơi", new Label.LabelStyle(
                 GameAssets.getInstance().defaultFont,
                 Color.WHITE));
        introLabel
                 .addListener(new LeaveRoomIfReadyListener(this,gameScreen));
        // A 270x70 wrapping label that holds the error text written by `showRegisterError`.
        statusLabel = new Label("", new Label.LabelStyle(
                GameAssets.getInstance().defaultFont, Color.YELLOW));
        statusLabel.setSize(270.0F, 70.0F);
        statusLabel.setAlignment(12);
        statusLabel.setWrap(true);
        statusLabel.setFontScale(0.8F);
        MyButton okButton = new FirstActionButton(this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("button1"), "Đồng ý",
                GameAssets.getInstance().blueFont, Color.WHITE);
        MyButton backButton = new SecondActionButton(this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("button2"), "Quay lại",
                GameAssets.getInstance().blueFont, Color.WHITE);
        Label rememberPasswordLabel = new Label("Ghi nhớ mật khẩu",
                new Label.LabelStyle(
                        GameAssets.getInstance().defaultFont,
                        Color.WHITE));
        // Starts checked, so `submitLogin` keeps the typed credentials unless the player unticks
        // it. Clicking the label text next to the box also reaches the box, through
        // `ToggleCheckedListener`.
        rememberCheckBox = new CheckBox("",
                GameAssets.getInstance().gameSkin);
        rememberCheckBox.setChecked(true);
        rememberPasswordLabel
                .addListener(new ToggleCheckedListener(this));
        MyButton registerOkButton = new ThirdActionButton(
                this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("button1"), "Đồng ý",
                GameAssets.getInstance().blueFont, Color.WHITE);
        MyButton registerBackButton = new FourthActionButton(
                this,
                GameAssets
                        .getInstance().cardAtlas.findRegion("button2"), "Quay lại",
                GameAssets.getInstance().blueFont, Color.WHITE);

        // All five input fields take the username field's 374x57 size.
        this.usernameField.setSize(374.0F, 57.0F);
        this.passwordField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        this.registerUsernameField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        this.registerRePasswordField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        this.registerPasswordField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        this.registerRePasswordField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        this.registerRePasswordField.setSize(this.usernameField.getWidth(),
                this.usernameField.getHeight());
        // Vertical step between stacked fields: 57 + 5 = 62.
        this.fieldSpacing = (this.usernameField.getHeight() + 5.0F);
        // Login stack: the password field is centred horizontally with its bottom 100 units below
        // mid-screen, and the username field sits one step (62) above it.
        this.passwordField.setPosition(Display.width / 2
                - this.passwordField.getWidth() / 2.0F,  Display.height / 2-100);
        this.usernameField.setPosition(this.passwordField.getX(),
                this.passwordField.getY() + this.fieldSpacing);
        // The checkbox goes just under the password field, its left edge 120 units left of the
        // field's centre; the label follows right of the box, raised 5 units.
        this.rememberCheckBox.setPosition(this.passwordField.getX()
                + this.passwordField.getWidth() / 2.0F - 120.0F,
                this.passwordField.getY() - this.rememberCheckBox.getHeight()
                        - 5.0F);
        rememberPasswordLabel.setPosition(this.rememberCheckBox.getX()
                + this.rememberCheckBox.getWidth(),
                this.rememberCheckBox.getY() + 5.0F);
        // Back and OK buttons sit 10 units either side of the vertical centre line, under the
        // checkbox.
        backButton.setPosition( Display.width / 2 - 10
                - backButton.getWidth(),
                this.rememberCheckBox.getY() - backButton.getHeight());
        okButton.setPosition( Display.width / 2 + 10,
                backButton.getY());
        this.statusLabel.setPosition(this.registerUsernameField.getX(),
                this.registerUsernameField.getY()
                        + this.registerUsernameField.getHeight() + 5.0F);
        // The register stack uses the same anchor as the login password field: username 62 above
        // the password field, re-password 62 below it.
        this.registerPasswordField.setPosition(
                 Display.width / 2 - this.registerPasswordField.getWidth()
                        / 2.0F,  Display.height / 2-100);
        this.registerUsernameField.setPosition(
                this.registerPasswordField.getX(),
                this.registerPasswordField.getY() + this.fieldSpacing);
        this.registerRePasswordField.setPosition(
                this.registerPasswordField.getX(),
                this.registerPasswordField.getY() - this.fieldSpacing);
        // Register back and OK buttons mirror the login pair, placed 10 units under the
        // re-password field.
        registerBackButton.setPosition( Display.width / 2
                - 10 - registerBackButton.getWidth(),
                this.registerRePasswordField.getY()
                        - registerBackButton.getHeight() - 10.0F);
        registerOkButton.setPosition( Display.width / 2 + 10,
                registerBackButton.getY());
        // Placed after the register username field has its final position: 10 units to its right,
        // on the same baseline.
        this.statusLabel.setPosition(this.registerUsernameField.getX()
                + this.registerUsernameField.getWidth() + 10.0F,
                this.registerUsernameField.getY());
        // The login button ends exactly at the horizontal centre and the register button starts
        // there, so the pair meets in the middle; the login button's top is at mid-screen.
        this.loginButton.setPosition( Display.width / 2
                - this.loginButton.getWidth(),  Display.height / 2-this.loginButton.getHeight());
        this.registerButton.setPosition( Display.width / 2,
                this.loginButton.getY());
        this.playTrialButton.setPosition(this.loginButton.getX(),
                this.loginButton.getY() - this.playTrialButton.getHeight()
                        * 1.6F - 10.0F);
        // Centred horizontally, 20 units below the login/register pair.
        this.facebookButton.setPosition( Display.width / 2
                - this.facebookButton.getWidth() / 2.0F,
                this.loginButton.getY() - this.facebookButton.getHeight()
                        - 20.0F);
        // Gives the label the Facebook button's width before centring it, so its x is computed
        // from that width; it sits 5 units above the bottom edge.
        this.forgotPasswordLabel.setWidth(this.facebookButton.getWidth());
        this.forgotPasswordLabel.setAlignment(1);
        this.forgotPasswordLabel.setPosition( Display.width / 2
                - this.forgotPasswordLabel.getWidth() / 2.0F, 5.0F);
        this.updateVersionLabel.setFontScale(0.9F);
        this.introLabel.setFontScale(0.9F);
        // The intro label's x subtracts the update label's width, so the two labels sit either
        // side of centre (intro on the left, update starting at centre + 15), just under the
        // Facebook button.
        this.introLabel.setPosition( Display.width / 2
                - this.updateVersionLabel.getWidth(),
                this.facebookButton.getY() - this.updateVersionLabel.getHeight()
                        - 5.0F);
        this.updateVersionLabel.setPosition( Display.width / 2 + 15,
                this.introLabel.getY());

        // The root group holds what is always shown; each panel holds only the actors for its own
        // mode.
        rootGroup.addActor(versionLabel);
        rootGroup.addActor(supportButton);
        rootGroup.addActor(settingsButton);
        menuPanel.addActor(updateVersionLabel);
        menuPanel.addActor(this.loginButton);
        menuPanel.addActor(registerButton);
        menuPanel.addActor(introLabel);
        menuPanel.addActor(facebookButton);
        loginPanel.addActor(usernameField);
        loginPanel.addActor(passwordField);
        loginPanel.addActor(forgotPasswordLabel);
        loginPanel.addActor(statusLabel);
        loginPanel.addActor(backButton);
        loginPanel.addActor(okButton);
        loginPanel.addActor(rememberPasswordLabel);
        loginPanel.addActor(rememberCheckBox);
        // scene2d's `addActor` detaches an actor from its previous parent, so the status label
        // ends up only in `registerPanel`, not in `loginPanel`.
        registerPanel.addActor(statusLabel);
        registerPanel.addActor(registerRePasswordField);
        registerPanel.addActor(registerUsernameField);
        registerPanel.addActor(registerPasswordField);
        registerPanel.addActor(registerBackButton);
        registerPanel.addActor(registerOkButton);
        // Only `menuPanel` starts visible, matching the initial `mode` of 0.
        loginPanel.setVisible(false);
        registerPanel.setVisible(false);
        // Copies the saved settings into the shared `PokerTable` before `activateMusic` is called.
        PokerTable.getInstance().autoPlay = gameScreen.game.settings.getAutoPlay();
        PokerTable.getInstance().soundEnabled = gameScreen.game.settings.getButtonsEnabled();
        PokerTable.getInstance().animationsOn = gameScreen.game.settings.getAnimationsOn();
        PokerTable.getInstance().vibrate = gameScreen.game.settings.getVibrate();
        PokerTable.getInstance().activateMusic();
    }

    /**
     * Shows the loading dialog, then sends a device login keyed by `getDeviceId2`;
     * `sendDeviceLogin` writes that same id again as its last field, so the packet carries the
     * value twice.
     */
    final void playAsGuest()
    {
        Services.loadingDialog.show();
        this.sendDeviceLogin(Services.game.platform.getDeviceId2());
    }

    /**
     * Set by the three `show…Panel` methods: 0 menu, 1 login, 2 register. `showPasswordKeyboard`
     * reads it to choose its keyboard action.
     */
    int mode = 0;

    /**
     * Returns an empty string when accepted. Only code -3, equality with the second argument, and
     * code -4 produce a message, tested in that order.
     */
    final String validatePassword(String password, String mobileDevice)
    {
        String str = "";
        if(credential(password)==-3){
            str="Mật khẩu phải nhiều hơn 4 và ít hơn 10 ký tự";
        }else if (password.equals(mobileDevice))
            str = "Mật khẩu không được trùng tên đăng nhập!";
        else if (credential(password) == -4) {
            str = "Mật khẩu quá đơn giản";
        }
        return str;
    }
    /**
     * Returns -3 for a bad length, -1 for a character outside ASCII letters and digits, -4 for a
     * too simple string, and 1 otherwise. It never returns -2.
     */
    public static int credential(String scr) {

        //-3 Tên đăng nhập không có độ dài hợp lệ
        //-1 Tên đăng nhập có ký tự đặc biệt không hợp lệ
        //-4 Mật khẩu quá đơn giản

        int x = 0, i = 0;
        char ch;

        // The accepted length is 6 to 15 inclusive: "abcde" (5) and a 16-character string both
        // return -3 before any character is looked at.
        if (scr.length() > 15 || scr.length() < 6)
            return -3;


        // The first non-alphanumeric character returns -1 at once, ahead of the simplicity tests,
        // so "ab c12" gives -1 rather than -4.
        while (x < scr.length()) {
            ch = scr.charAt(x);
            if (('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
            } else {
                return -1;
            }
            x++;
        }
        x = 0;

        // all characters identical -> too simple
        while (x < scr.length() - 1) {
            // `i` becomes 1 at the first neighbouring pair that differs, so it stays 0 only when
            // every character matches, e.g. "777777".
            if (scr.charAt(x) != scr.charAt(x + 1)) {
                i++;
                break;
            }
            x++;
        }
        x = 0;
        if (i == 0) {
            return -4;
        }
        int y = 0;
        //1234,0123
        if ((scr.charAt(0) == '0') || (scr.charAt(0) == '1')) {
            // Runs only when the first character is '0' or '1'. `y` stays 0 only if each next
            // character is a digit exactly one above the previous: "123456" and "012345" return
            // -4, while "123457" (5 then 7) and "1a2345" set `y` and pass. "234567" skips this
            // test entirely.
            while (x < scr.length() - 1) {
                ch = scr.charAt(x);
                char ch1 = scr.charAt(x + 1);
                if (('0' <= ch && ch <= '9') && ('0' <= ch1 && ch1 <= '9')) {
                    // Converts each single digit character to its value by parsing a one-character
                    // string.
                    int iChar = Integer.parseInt(ch + "");
                    int iChar1 = Integer.parseInt(ch1 + "");
                    if (iChar == iChar1 - 1) {
                    } else {
                        y++;
                        break;
                    }
                } else {
                    y++;
                    break;
                }
                x++;
            }
            if (y == 0) {
                return -4;
            }
        }
        //neu k sai j` cho qua
        return 1;
    }
    /**
     * Exact, case-sensitive comparison; returns an empty string when the two match.
     */
    final String checkRePassword(String password, String rePassword)
    {
        String str = "";
        if (!password.equals(rePassword))
            str = "Mật khẩu không trùng nhau!";
        return str;
    }

    public static boolean isPhoneValid(String s) {
        return true;


    }

    /**
     * The empty check comes first because `credential("")` would return -3 as well. There is no -4
     * test, so a username like "aaaaaa" yields an empty string.
     */
    private String validateUsername(String username) {
        String str = "";
        if (username.equals(""))
            str = "Nhập vào tên đăng nhập";
        else if (credential(username) == -1)
            str = "Tên không được chứa ký tự đặc biệt!";
        else if (credential(username) == -3) {
            str = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
        }
        return str;
    }

    /**
     * Registration proceeds only when `checkNetwork` passes; otherwise the no-network dialog is
     * already showing.
     */
    final void tryRegister()
    {
        if (checkNetwork()) {
            submitRegister();
        }
    }

    /**
     * On a missing network it shows the message dialog itself, so callers only need the returned
     * false to stop.
     */
    final boolean checkNetwork()
    {
        boolean flag = true;
        if (!Services.game.platform.isNetworkAvailable()) {
            Services.messageDialog.show("Thiết bị chưa có kết nối mạng, vui lòng kiểm tra lại!");
            flag = false;
        }
        return flag;
    }

    /**
     * Each keyboard method resets the shared keyboard, binds one register field with its hint, and
     * installs a "Done" action on `rootGroup`. The listener class differs per field.
     */
    final void showUsernameKeyboard()
    {
        Services.keyboard.reset();
        Services.keyboard.attachField(registerUsernameField, true, "  Tên đăng nhập");
        Services.keyboard.setAction("Done", false, rootGroup,
                new NameFieldListener(this));
    }

    /**
     * In register mode the password keyboard gets a "Done" action with `ConfirmFieldListener`; in
     * any other mode it gets an empty label and `NoopListener`.
     */
    final void showPasswordKeyboard()
    {
        Services.keyboard.reset();
        Services.keyboard.attachField(registerPasswordField, true, "  Mật khẩu");
        if (mode == 2)
            Services.keyboard.setAction("Done", false, rootGroup,
                    new ConfirmFieldListener(this));
        else {
            Services.keyboard.setAction("", false, rootGroup,
                    new NoopListener(this));
        }
    }

    final void showRePasswordKeyboard()
    {
        Services.keyboard.reset();
        Services.keyboard.attachField(registerRePasswordField, true, "  Mật khẩu");
        Services.keyboard.setAction("Done", false, rootGroup,
                new PairFieldListener(this));
    }



    @Override
    public void dispose()
    {
        super.dispose();
    }

    Label statusLabel;

    /**
     * Maps server result codes onto the status label. Any code other than -3, -1 or -2 leaves the
     * previous text unchanged. Code -2 comes only from the server, since `credential` never
     * returns it.
     */
    public void showRegisterError(byte loginCode) {
        switch (loginCode) {
            case -3:
                this.statusLabel.setText("Tên đăng nhập có độ dài không hợp lệ");
                break;
            case -1:
                this.statusLabel.setText("Tên đăng nhập không được chứa ký tự đặc biệt!");
                break;

            case -2:
                this.statusLabel.setText("Tên đăng nhập này đã được sử dụng");
                break;
        }

    }

    /**
     * Packet op -1 carries the id, the client version, the int 1, and `getDeviceId2`, in that
     * order. `PokerTable` is marked not enabled for this login, unlike `sendLogin`. An
     * `IOException` is only printed, and the packet is still handed to `connect` with whatever was
     * written.
     */
    public void sendDeviceLogin(String deviceId) {
        PokerTable.getInstance().enabled = false;
        PokerTable.getInstance().rebuyAllowed = false;

        Packet packet = new Packet((byte) -1);

        try {
            packet.getOutput().writeUTF(deviceId);
            packet.getOutput().writeUTF(PokerConstants.version);
            packet.getOutput().writeInt(1);
            packet.getOutput().writeUTF(Services.game.platform.getDeviceId2());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().connect(packet);
    }

    /**
     * Packet op 0 carries username, password, version and the int 1. It sets the `PokerTable`
     * flags before sending, in the same way as the device login.
     */
    public void sendLogin(String username, String password) {
        PokerTable.getInstance().enabled = true;
        PokerTable.getInstance().rebuyAllowed = false;

        Packet packet = new Packet((byte) 0);

        try {
            packet.getOutput().writeUTF(username);
            packet.getOutput().writeUTF(password);
            // Logging between the writes does not change the packet's byte order; only the
            // username goes into the event.
            Services.game.platform.logEvent("Đăng nhập", "Username: " + username);
            packet.getOutput().writeUTF(PokerConstants.version);
            packet.getOutput().writeInt(1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().connect(packet);
    }

    /**
     * Packet op -69 carries a single string; `sendPasswordRecovery` passes the username here.
     */
    public void sendCheckCode(String checkCode) {
        Packet packet = new Packet((byte) -69);
        try {
            packet.getOutput().writeUTF(checkCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().connect(packet);

    }

    private Label forgotPasswordLabel;
    private Group loginPanel = new Group();
    private Image logoImage;
    private Label versionLabel;
    private Label introLabel;
    private MyButton loginButton;
    private MyButton registerButton;
    private MyButton facebookButton;
    private Group menuPanel = new Group();
    MyTextField usernameField;
    MyTextField passwordField;
    MyTextField registerUsernameField;
    MyTextField registerPasswordField;
    private Group registerPanel = new Group();
    MyTextField registerRePasswordField;
    private Label updateVersionLabel;
    CheckBox rememberCheckBox;
    private MyButton playTrialButton;
    private MyButton settingsButton;
    private MyButton supportButton;

    /**
     * Checks run in a fixed order: empty fields, username characters, username length, password
     * length, mismatch, password equal to username, then simplicity. The first match decides the
     * message.
     */
    protected void submitRegister() {
        String username = registerUsernameField.getText().toString();
        String password = registerPasswordField.getText().toString();
        String rePassword = registerRePasswordField.getText().toString();
        String str = "";
        if (username.equals(""))
            str = "Nhập vào tên đăng nhập";
        else if (password.equals(""))
            str = "Nhập vào mật khẩu";
        else if (rePassword.equals(""))
            str = "Nhập vào nhập lại mật khẩu";
        else if (credential(username) == -1)
            str = "Tên không được chứa ký tự đặc biệt!";
        else if (credential(username) == -3) {
            // The length and simplicity failures show their message and return at once; every
            // other failure reaches the shared show call at the end, with the same visible result.
            str = "Tên phải nhiều hơn 5 và ít hơn 15 ký tự";
            Services.messageDialog.show(str);
            return;
        } else if (credential(password) == -3) {
            str = "Mật khẩu phải nhiều hơn 5 và ít hơn 15 ký tự";
            Services.messageDialog.show(str);
            return;
        } else if (!password.equals(rePassword))
            str = "Mật khẩu không giống nhau";
        else if (username.equals(password))
            str = "Mật khẩu không được trùng tên đăng nhập!";
        else if (credential(password) == -4) {
            str = "Mật khẩu quá đơn giản";
            Services.messageDialog.show(str);
            return;
        } else if (!isPhoneValid("")) {
            str = "Số điện thoại không hợp lệ, bạn hãy nhập số điện thoại đúng để nhận được QUYỀN LỢI tối đa!";
        } else if (password.equals(rePassword)) {
            // Reached only when every earlier test fails to match, since a mismatch was already
            // caught above. Credentials are saved before sending, so a later `showLoginPanel` can
            // log in with them automatically.
            Services.game.settings.setUsername(username);
            Services.game.settings.setPassword(password);
            Services.loadingDialog.show();
            Services.game.platform.logEvent("Đăng ký", "Username: " + username);
            // The register message carries username, password, an empty string and the device id,
            // built by `PacketSender.buildQuadTextMessage`.
            Connection.getInstance().connect(PacketSender.buildQuadTextMessage(username, password, "", Services.game.platform.getDeviceId2()));
            return;
        }
        Services.messageDialog.show(str);
    }


    public void showRegisterPanel() {
        loginPanel.setVisible(false);
        menuPanel.setVisible(false);
        registerPanel.setVisible(true);
        mode = 2;
    }

    public void showLoginPanel() {
        loginPanel.setVisible(true);
        menuPanel.setVisible(false);
        registerPanel.setVisible(false);
        mode = 1;

        // Auto-login needs both a saved username and a saved password. The `&&` short-circuit
        // means `checkNetwork`, and its dialog, runs only when both are present.
        if ((Services.game.settings.getUsername().length() > 0) && (Services.game.settings.getPassword().length() > 0) && checkNetwork()) {
            Services.loadingDialog.show();
            sendLogin(Services.game.settings.getUsername(), Services.game.settings.getPassword());
        }
        logoImage.setVisible(true);
    }

    public void showMenuPanel() {
        loginPanel.setVisible(false);
        menuPanel.setVisible(true);
        registerPanel.setVisible(false);
        logoImage.setVisible(true);
        mode = 0;
    }

    public void submitLogin() {
        // `checkNetwork` is evaluated last, so an empty field never triggers the no-network
        // dialog.
        if ((usernameField.getText().length() > 0) && (passwordField.getText().length() > 0) && checkNetwork()) {
            Services.loadingDialog.show();
            sendLogin(usernameField.getText(), passwordField.getText());
            // `sendLogin` has already read the text. Clearing the fields before the save stores
            // empty strings in settings, which turns off the auto-login in `showLoginPanel` on the
            // next visit.
            if (!rememberCheckBox.isChecked()) {
                usernameField.setText("");
                passwordField.setText("");
            }
            Services.game.settings.setUsername(usernameField.getText());
            Services.game.settings.setPassword(passwordField.getText());
        }
    }

    private com.badlogic.gdx.graphics.g2d.Sprite topDecor;
    private com.badlogic.gdx.graphics.g2d.Sprite bottomDecor;
    private com.badlogic.gdx.graphics.g2d.Sprite spinningLogo;


    @Override
    public void refresh()
    {
        super.refresh();
    }

    Group rootGroup = new Group();

    /**
     * Adds the group to this screen itself, through the inherited `addActor`.
     */
    private void setContent(Group content) {
        addActor(content);
    }

    // The names the buttons, listeners and dialogs call these by

    final void doLogin() {
        submitLogin();
    }

    final boolean isNetworkConnected() {
        return checkNetwork();
    }

    final void showUsernameInput() {
        showUsernameKeyboard();
    }

    final void showPasswordInput() {
        showPasswordKeyboard();
    }

    final void showRePasswordInput() {
        showRePasswordKeyboard();
    }

    final String passwordError(String password, String username) {
        return validatePassword(password, username);
    }

    final String confirmPasswordError(String password, String rePassword) {
        return checkRePassword(password, rePassword);
    }

    /**
     * Static, taking the screen explicitly, so that callers can reach the private
     * `validateUsername`.
     */
    static String accessUsernameError(AuthScreen screen, String username) {
        return screen.validateUsername(username);
    }

    final void sendPasswordRecovery(String username) {
        sendCheckCode(username);
    }

    public static int validateCredential(String name) {
        return credential(name);
    }

    // Facebook's sign-in gave the token: op -2 as sendDeviceLogin's fields, the token first; the
    // server answers as a login (op 0). The loading window is already shown (loginFacebookWithUi).
    public void loginWithFacebook(String accessToken) {
        // Marks `PokerTable` enabled, as `sendLogin` does and unlike the device login.
        PokerTable.getInstance().enabled = true;
        PokerTable.getInstance().rebuyAllowed = false;

        Packet packet = new Packet((byte) -2);

        try {
            packet.getOutput().writeUTF(accessToken);
            packet.getOutput().writeUTF(PokerConstants.version);
            packet.getOutput().writeInt(1);
            packet.getOutput().writeUTF(Services.game.platform.getDeviceId2());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Connection.getInstance().connect(packet);
    }

    /**
     * Computed once in the constructor from the username field's height (57 + 5) and used only for
     * the layout there.
     */
    private float fieldSpacing;
}
