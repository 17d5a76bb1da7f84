/*
 * A mailbox panel as wide as the screen and 540 high, with a caption and a close button, that
 * shows the messages as a vertical scroll list. showHistory, and setHistory, which only forwards
 * to it, rebuild the whole list from the given entries on each call. buildHistoryEntry makes one
 * row per LabeledField and wires a HistoryEntryListener on the row background and a
 * DeleteMessageButton to that entry.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.LabeledField;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class HistoryPanel extends AnimatedPanel {

    // scroll view
    private ScrollPane historyScroll;

    public HistoryPanel(Display game, BaseDialog baseDialog) {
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
        Label caption = new Label("HÒM THƯ", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        caption.setWidth(getWidth() - 30);
        caption.setPosition(15, getHeight() - 60);
        caption.setAlignment(1);
        addActor(caption);

        // cancel button
        MyButton cancelButton = new HistoryBackButton(this,
                GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        cancelButton.setPosition(getWidth() - cancelButton.getWidth(), getHeight()
                - cancelButton.getHeight());
        addActor(cancelButton);
    }

    /*
     * show the history
     */
    public void setHistory(ArrayList<LabeledField> keyValues) {
        showHistory(keyValues);
    }

    /*
     * build one history entry
     */
    private Group buildHistoryEntry(final LabeledField entry) {
        Group tabComponent = new Group();

        // create the background of nofification
        Image background = new Image(GameAssets.getInstance().cardAtlas.createPatch("bkg2"));
        // set the size of background
        background.setWidth(getWidth() * 0.9f);
        // Row height follows the screen width; for example, a 1000-wide screen gives rows 80 high.
        background.setHeight(Display.screenWidth * 0.08f);
        tabComponent.addActor(background);

        // key
        String node = entry.key;
        // Keys over 40 characters are cut to their first 40 plus "...", so a 45-character key
        // shows as 43 characters.
        if (node.length() > 40) {
            node = entry.key.substring(0, 40) + "...";
        }

        LabelStyle style = new LabelStyle(GameAssets.getInstance().defaultFont,
                Color.WHITE);
        Label key = new Label(node, style);
        tabComponent.addActor(key);
        key.setWidth(getWidth() / 2 - 60);
        key.setHeight(background.getHeight());
        key.setPosition(30, 0);
        // Alignment 9 is left plus center in libGDX's Align bits, which gives left-aligned,
        // vertically centred text.
        key.setAlignment(9);
        key.setTouchable(Touchable.disabled);
        key.setFontScale(0.8f);

        Label sender = new Label("Từ:  " + entry.value, style);
        tabComponent.addActor(sender);
        // The sender and time labels stack to the right of the key column, with heights set as
        // fractions of the screen height (0.06 and 0.015).
        sender.setPosition(key.getX() + key.getWidth() + 10,
                0.06f * Display.screenHeight);
        sender.setFontScale(0.8f);
        sender.setTouchable(Touchable.disabled);

        Label time = new Label("Lúc: " + entry.hint, style);
        tabComponent.addActor(time);
        time.setPosition(sender.getX(), 0.015f * Display.screenHeight);
        time.setTouchable(Touchable.disabled);
        time.setFontScale(0.8f);

        // Only the background listens; the three labels ignore touches, so clicks on them fall
        // through to it.
        background.addListener(new HistoryEntryListener(this, key, sender, time, entry));

        // Rows with width 1 are drawn white and rows with any other width in cyan; both view
        // actions turn a row white when it is opened.
        if (entry.width == 1) {
            key.setColor(1, 1, 1, 1);
            sender.setColor(1, 1, 1, 1);
            time.setColor(1, 1, 1, 1);
        } else {
            key.setColor(0, 255, 255, 1);
            sender.setColor(0, 255, 255, 1);
            time.setColor(0, 255, 255, 1);
        }

        // delete button
        MyButton deleteButton = new DeleteMessageButton(this,
                GameAssets.getInstance().cardAtlas.findRegion("trash"), entry);
        // The row group is sized after the background so the buttons below can be centred on its
        // height; the extra 2 makes the row slightly taller than the background.
        tabComponent.setSize(getWidth() * 0.9f, background.getHeight() + 2);
        // The delete button sits 30 in from the row's right edge, vertically centred and then
        // lowered by 5.
        deleteButton.setPosition(tabComponent.getWidth() - deleteButton.getWidth()
                - 30, tabComponent.getHeight() / 2 - deleteButton.getHeight() / 2 - 5);
        tabComponent.addActor(deleteButton);

        // view button
        ViewMessageButton viewButton = new ViewMessageButton(this,
                new NinePatch(
                GameAssets.getInstance().cardAtlas.findRegion("button1"),
                20, 20, 20, 20), "Xem", GameAssets.getInstance().defaultFont, Color.WHITE,
                key, sender, time, entry);
        viewButton.setWidth(100);
        viewButton.setPosition(deleteButton.getX() - deleteButton.getWidth() + 5,
                tabComponent.getHeight() / 2 - viewButton.getHeight() / 2 - 5);
        return tabComponent;
    }

    /*
     * show the key values
     */
    public void showHistory(ArrayList<LabeledField> keyValues) {
        // The old pane is removed even when the new list is empty, so passing an empty list clears
        // the panel.
        if (historyScroll != null) {
            removeActor(historyScroll);
        }

        // don't show any history
        if (keyValues.size() == 0) {
            return;
        }

        Table historyList = new Table();
        // Align 2 is top, so a short list sits at the top of the pane.
        historyList.align(2);
        for (int i = 0; i < keyValues.size(); i++) {
            historyList.add(buildHistoryEntry(keyValues.get(i)));
            historyList.row();
        }

        historyScroll = new ScrollPane(historyList, GameAssets.getInstance().gameSkin);
        historyScroll.setScrollingDisabled(true, false);
        historyScroll.setSize(getWidth() * 0.9f, getHeight() - 100);
        // The pane is centred horizontally: x = w/2 - 0.45w = 0.05w.
        historyScroll.setPosition(getWidth() / 2 - historyScroll.getWidth()/2, 20);
        addActor(historyScroll);
    }
}
