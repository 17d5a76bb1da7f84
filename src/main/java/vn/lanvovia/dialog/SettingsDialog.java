/*
 * Animated settings panel with four labeled checkboxes, each initialized from a flag of the shared
 * PokerTable. buildContent places a label and a checkbox per row, reads each flag to set the
 * initial check state, and only then attaches the toggle listeners FlagOneToggleListener through
 * FlagFourToggleListener. The boxes are package-visible fields while the labels and close button
 * are private.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class SettingsDialog extends AnimatedPanel {

    CheckBox musicBox;
    CheckBox soundBox;
    CheckBox inviteBox;
    CheckBox autoReadyBox;

    private MyButton closeButton;
    private Label musicLabel;
    private Label soundLabel;
    private Label inviteLabel;
    private Label autoReadyLabel;




    public SettingsDialog(Display game, BaseDialog parent) {
        super(game, parent);
    }

    @Override
    public void buildContent() {

        final Image bkgImage = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        // Fixed panel size, unlike the screen-relative width of the list panels.
        bkgImage.setSize(500, 420);
        addActor(bkgImage);
        setSize(bkgImage.getWidth(), bkgImage.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        final Label title = new Label("CÀI ĐẶT", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        title.setWidth(getWidth() - 30);
        title.setPosition(15, getHeight() - 60);
        title.setAlignment(1); // center
        addActor(title);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);

        // Rows are one frame-region height plus 5 apart, counting down from half the panel height
        // plus that gap; with a 55-pixel region, distance is 60 and rows sit at y 270, 210, 150
        // and 90.
        float distance = GameAssets.getInstance().cardAtlas.findRegion("khungcaidat").getRegionHeight() + 5;

        musicLabel = new Label("Nhạc nền", labelStyle);
        musicLabel.setPosition(getWidth() / 5, getHeight() / 2 + distance);
        addActor(musicLabel);

        musicBox = new CheckBox("", GameAssets.getInstance().gameSkin);
        // Every box shares this x, three box widths in from the right edge, and sits 10 pixels
        // below its label's y.
        musicBox.setPosition(getWidth() - musicBox.getWidth() * 3, musicLabel.getY() - 10);

        soundLabel = new Label("Âm thanh", labelStyle);
        soundLabel.setPosition(musicLabel.getX(), musicLabel.getY() - distance);

        soundBox = new CheckBox("", GameAssets.getInstance().gameSkin);
        soundBox.setPosition(musicBox.getX(), soundLabel.getY() - 10);

        inviteLabel = new Label("Nhận lời mời chơi", labelStyle);
        inviteLabel.setPosition(musicLabel.getX(), soundLabel.getY() - distance);

        inviteBox = new CheckBox("", GameAssets.getInstance().gameSkin);
        inviteBox.setPosition(musicBox.getX(), inviteLabel.getY() - 10);

        autoReadyLabel = new Label("Tự động sẵn sàng", labelStyle);
        autoReadyLabel.setPosition(inviteLabel.getX(), inviteLabel.getY() - distance);

        autoReadyBox = new CheckBox("", GameAssets.getInstance().gameSkin);
        autoReadyBox.setPosition(inviteBox.getX(), autoReadyLabel.getY() - 10);


        closeButton = new SettingsCloseButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // Offsetting by three quarters of the button's size lets it overhang the top-right corner
        // by a quarter.
        closeButton.setPosition(getWidth() - closeButton.getWidth() * 3 / 4f, getHeight() - closeButton.getHeight() * 3 / 4f);
        addActor(closeButton);

        addActor(musicBox);
        addActor(soundLabel);
        addActor(soundBox);
        addActor(inviteLabel);
        addActor(inviteBox);
        addActor(autoReadyLabel);
        addActor(autoReadyBox);

        // Initial states come from table flags: this box follows autoPlay, the next ones
        // soundEnabled, animationsOn and vibrate in that order.
        if(PokerTable.getInstance().autoPlay) musicBox.setChecked(true);
        else musicBox.setChecked(false);
        // Listeners are added after setChecked, so setting the initial state does not reach them
        // as a change.
        musicBox.addListener(new FlagOneToggleListener(this));

        if(PokerTable.getInstance().soundEnabled) soundBox.setChecked(true);
        else soundBox.setChecked(false);
        soundBox.addListener(new FlagTwoToggleListener(this));

        if(PokerTable.getInstance().animationsOn) inviteBox.setChecked(true);
        else inviteBox.setChecked(false);
        inviteBox.addListener(new FlagThreeToggleListener(this));

        if(PokerTable.getInstance().vibrate) autoReadyBox.setChecked(true);
        else autoReadyBox.setChecked(false);
        autoReadyBox.addListener(new FlagFourToggleListener(this));



    }
}
