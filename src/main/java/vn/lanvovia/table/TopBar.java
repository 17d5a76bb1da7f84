/*
 * Builds the header bar shared by lobby and table screens: exit, settings, message and add-money
 * buttons, a marquee notice, the player's avatar, name, id and coins. The layout is fixed once in
 * the constructor, mostly relative to the exit and settings buttons. act then refreshes the bar
 * every frame from the PokerTable singleton: the dealer's avatar, name, id and money, and the
 * message badge from potIndex. While the lobby is current it also refreshes the game title from
 * game.gameType.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.lobby.TableListScreen;
import vn.lanvovia.betting.BaseTableScreen;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

public class TopBar extends Group {
    /**
     * The child buttons read this through their owner reference to reach the current screen.
     */
    Display game;

    private MyButton exitButton;
    private MyButton addMoneyButton;
    private MyButton settingsButton;
    private Label statusLabel;
    private Image noticeBox;
    public MarqueeLabel notice;
    private MyButton messageButton;
    private Label badgeLabel;
    public Image avatar;
    private Label nameLabel;
    private Label idLabel;
   public  MyButton coinButton;

    public TopBar(BaseTableScreen screen) {
        this.game = screen.context.display;

        exitButton = new ExitButton(this, GameAssets.getInstance().cardAtlas.findRegion("thoat1"));
        // Top-left corner, 8 px below the top edge; the settings button and the labels align to
        // this row.
        exitButton.setPosition(5, Display.height - exitButton.getHeight() - 8);
        addActor(exitButton);

        addMoneyButton = new AddMoneyButton(this, GameAssets.getInstance().cardAtlas.findRegion("themxu1"));

        settingsButton = new OwnerButton(this, GameAssets.getInstance().cardAtlas.findRegion("setting1"));
        // Top-right corner; the message and add-money buttons are chained leftward from here with
        // 5 px gaps.
        settingsButton.setPosition(Display.width - settingsButton.getWidth() - 5, exitButton.getY());
        addActor(settingsButton);

        statusLabel = new Label("NHẤT ĂN TẤT", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        statusLabel.setWidth(Display.width * 0.2f);
        statusLabel.setAlignment(Align.center);
        statusLabel.setTouchable(Touchable.disabled);
        // Placed 10 px right of the exit button and centred vertically on the settings button's
        // row.
        statusLabel.setPosition(exitButton.getX() + exitButton.getWidth() + 10, settingsButton.getY() + settingsButton.getHeight() / 2f - statusLabel.getHeight() / 2f);


        boolean isLobby = screen instanceof TableListScreen;

        noticeBox = new Image(new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("thongbao_bkg"), 40, 20, 20, 20));
        noticeBox.addListener(new ForumButtonListener(this));
        noticeBox.setWidth(550);
        noticeBox.setPosition(Display.width / 2 - noticeBox.getWidth() / 2, Display.height - noticeBox.getHeight() * 3);
        // The marquee takes the box's position at this point, 60 px in from its left edge and 80
        // px narrower, so the lobby repositioning below does not move it.
        notice = new MarqueeLabel(noticeBox.getX()+60, noticeBox.getY(), noticeBox.getHeight(),noticeBox.getWidth()-80);

        // In the lobby the box is only moved next to the status label, and neither it nor the
        // marquee is added. On other screens both are added at the original position.
        if (screen instanceof TableListScreen) {
            noticeBox.setPosition(statusLabel.getX() + statusLabel.getWidth() + 10, settingsButton.getY() + settingsButton.getHeight() / 2f - noticeBox.getHeight() / 2f);
        } else {
            addActor(noticeBox);
            addActor(notice);
        }
        notice.setText("");


        messageButton = new ItemButton(this, GameAssets.getInstance().cardAtlas.findRegion("mess1"));

        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        labelStyle.background = new TextureRegionDrawable(GameAssets.getInstance().cardAtlas.findRegion("bkg_num"));
        badgeLabel = new Label("1", labelStyle);
        badgeLabel.setTouchable(Touchable.disabled);
        badgeLabel.setFontScale(0.8f);
        badgeLabel.setColor(Color.WHITE);
        badgeLabel.setSize(GameAssets.getInstance().cardAtlas.findRegion("bkg_num").getRegionWidth(), GameAssets.getInstance().cardAtlas.findRegion("bkg_num").getRotatedPackedHeight());
        badgeLabel.setAlignment(Align.center);


        messageButton.setPosition(settingsButton.getX() - 5 - messageButton.getWidth(), settingsButton.getY());
        // The badge sits over the message button's top-right corner and sticks out 10 px to the
        // right and 5 px upward.
        badgeLabel.setPosition(messageButton.getX() + messageButton.getWidth() - badgeLabel.getWidth() + 10, messageButton.getY() + messageButton.getHeight() - badgeLabel.getHeight() + 5);
        addActor(messageButton);

        addActor(badgeLabel);

        addMoneyButton.setPosition(messageButton.getX() - 5 - addMoneyButton.getWidth(), settingsButton.getY());
        addActor(addMoneyButton);


        Image backButton = new Image(GameAssets.getInstance().gameSkin.getDrawable("khungavata"));
        backButton.setSize(60, 60);
        backButton.setPosition(100, Display.height - backButton.getHeight() - 10);
        backButton.setTouchable(Touchable.disabled);
        avatar = new Image(GameAssets.getInstance().gameSkin.getDrawable("men_head1"));
        avatar.setSize(60, 60);
        avatar.setPosition(backButton.getX(), backButton.getY());

        addActor(avatar);
        // The frame is added after the avatar so it draws on top, and it is untouchable so clicks
        // reach the avatar's listener.
        addActor(backButton);

        avatar.addListener(new ListButtonListener(this));

        nameLabel = new Label("Player", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        nameLabel.setPosition(backButton.getX() + backButton.getWidth() + 5, backButton.getY() + 25);
        addActor(nameLabel);

        idLabel = new Label("ID: 123", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        // The id sits just below the name, 2 px further right.
        idLabel.setPosition(backButton.getX() + backButton.getWidth() + 7, nameLabel.getY() - idLabel.getHeight() + 10);
        idLabel.setFontScale(0.9f);
        addActor(idLabel);

        coinButton = new TextActionButton(this, GameAssets.getInstance().cardAtlas.findRegion("napxu1"), "$100000", GameAssets.getInstance().blueFontCopy, Color.WHITE, 0.9f);
        // Centred horizontally at the top; act replaces its placeholder text every frame.
        coinButton.setPosition(Display.width / 2 - coinButton.getWidth() / 2, Display.height - coinButton.getHeight() + 10);
        addActor(coinButton);

    }

    /**
     * Picks a title for game.gameType; a type with no case keeps the default text. For example,
     * type 5 shows "LIÊNG".
     */
    public void refreshStatus() {
        String status = "NHẤT ĂN TẤT";

        switch (game.gameType) {
            case 0:
                status = "PHỎM";
                break;
            case 1:
                status = "TIẾN LÊN";
                break;
            case 2:
                status = "XÌ TỐ";
                break;
            case 3:
                status = PokerConstants.mauBinhName;
                break;
            case 4:
                status = "BA CÂY";
                break;
            case 5:
                status = "LIÊNG";
                break;
            case 6:
                status = PokerConstants.samName;
                break;
            case 7:
                status = "XÌ DZÁCH";
                break;
            case 8:
                status = "POKER";
                break;
            case 9:
                status = "CHẮN";
                break;
            case 10:
                status = "MẬU BINH";
                break;
        }

        statusLabel.setText(status);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The title is recomputed only while the lobby screen is current, so on other screens it
        // keeps its last value.
        if(game.screen.currentScreen instanceof TableListScreen) refreshStatus();
        // The badge shows potIndex only when it is positive; at zero or below it is emptied and
        // hidden.
        if (PokerTable.getInstance().potIndex > 0) {
            badgeLabel.setText("" + PokerTable.getInstance().potIndex);
            badgeLabel.setVisible(true);
        } else {
            badgeLabel.setText("");
            badgeLabel.setVisible(false);
        }

        // Avatar "1" selects the male head and any other value the female one; dealer.avatar must
        // not be null because equals is called on it.
        if(PokerTable.getInstance().dealer.avatar.equals("1")) avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("men_head1"));
        else  avatar.setDrawable(GameAssets.getInstance().gameSkin.getDrawable("women_head1"));

        nameLabel.setText(PokerTable.getInstance().dealer.name);
        idLabel.setText("ID: "+PokerTable.getInstance().dealer.id);
        // The money text is prefixed with three spaces and formatted by PokerTable.formatMoney
        // each frame.
        coinButton.setText("   "+ PokerTable.formatMoney(PokerTable.getInstance().dealer.money));
    }

}
