/*
 * Builds and runs the full-screen dialog where a player picks winning combinations, and shows the
 * messages, roll values and countdown around that choice. The constructor lays out a scrollable
 * list of rows. Each row is wired to a CardClickListener that edits selectedItems through
 * indexOfItem, findSelected and copyEntry and reports through setMessage. Most show methods queue
 * a Runnable task behind a 3-second delay. Those tasks switch between the selection layout and a
 * centred, message-only layout with setLayout, and they restart the countdown that act draws from
 * countdownSeconds and startTime.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.utils.MyButton;

public class GameDialog extends Group {

    /**
     * Selected entries in the order first picked; tier upgrades edit an entry in place, so each
     * row adds at most one entry.
     */
    ArrayList<BetEntry> selectedItems = new ArrayList<BetEntry>();
    /**
     * Row labels in itemNames order; reset relies on index i here matching itemNames[i].
     */
    private ArrayList<Label> labels = new ArrayList<Label>();

    // every combination name; the index is the id sent with a selection
    String[] allNames = {"Xuông", "Thông", "Chì", "Thiên ù", "Địa ù", "Tôm", "2 Tôm", "3 Tôm", "4 Tôm", "Lèo", "2 Lèo",
            "4 Lèo", "Bạch định", "Tám đỏ", "Kính tứ Chi", "Thập thành", "Có thiên khai", "2 thiên khai",
            "3 thiên khai", "4 thiên khai", "Có ăn bòn", "2 bòn", "3 bòn", "4 bòn", "Ù Bòn", "Có chíu", "2 chíu",
            "3 chíu", "4 chíu", "Chíu Ù", "Bạch thủ", "Bạch thủ chi", "Không Chắn", "Hoa rơi cửa phật",
            "Cá lội sân đình", "Nhà lầu xe hơi HRCP", "Ngư ông bắt cá"};

    // names initially shown in the selection list
    String[] itemNames = {"Xuông", "Thông", "Chì", "Thiên ù", "Địa ù", "Tôm", "Lèo", "Bạch thủ", "Bạch thủ chi", "Bạch định",
            "Tám đỏ", "Có chíu", "Có ăn bòn", "Chíu Ù", "Ù Bòn", "Có thiên khai", "Kính tứ Chi", "Thập thành",
            "Không Chắn", "Hoa rơi cửa phật", "Cá lội sân đình", "Nhà lầu xe hơi HRCP", "Ngư ông bắt cá"};
    /**
     * Table screen; ResetTask reads its roomState.
     */
    CardTableScreen gameState;
    Image scrollImage;
    /**
     * Scroll height before any text is set, which setMessage uses as the minimum.
     */
    float maxHeight;
    private Label messageLabel;
    Group panel;
    /**
     * Row backgrounds in the same order as labels, so reset can clear every colour lock.
     */
    private Image[] itemImages;
    public MyButton startButton;
    public MyButton autoButton;
    MyButton viewPotButton;
    CardLayout resultTable;
    Label countdownLabel;
    /**
     * Length of the current countdown; act subtracts the whole seconds elapsed since startTime.
     */
    long countdownSeconds;
    long startTime;
    public MyButton eraseButton;

    public GameDialog(final CardTableScreen cardTable) {
        super();
        gameState = cardTable;
        setSize(Display.width, Display.height);
        // The group itself is never hit, and the backdrop below is disabled, so touches outside
        // rows and buttons fall through to whatever lies under the dialog.
        setTouchable(Touchable.childrenOnly);

        Image im_background = new Image(GameAssets.getInstance().cardAtlas.findRegion("dialog_bkg"));
        // The backdrop is 100 larger in each direction and centred on the screen, so it overhangs
        // every edge by 50; its 0.8 alpha leaves the table faintly visible.
        im_background.setSize(Display.width + 100, Display.height + 100);
        im_background.setTouchable(Touchable.disabled);
        im_background.setColor(im_background.getColor().r, im_background.getColor().g, im_background.getColor().b, 0.8f);
        im_background.setPosition(Display.width / 2 - im_background.getWidth() / 2, Display.height / 2 - im_background.getHeight() / 2);
        addActor(im_background);

        scrollImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("scroll"));
        // The nine-patch with 20-pixel borders replaces the plain image, so setMessage can stretch
        // the scroll vertically without distorting its corners.
        NinePatch patch = new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("scroll"), 20, 20, 20, 20);
        scrollImage = new Image(patch);
        // Read before any setHeight call, so it holds the nine-patch's natural height.
        maxHeight = scrollImage.getHeight();
        // The +50 shift matches setLayout(false), the layout used while the selection panel is on
        // screen.
        scrollImage.setPosition(Display.width / 2 - scrollImage.getWidth() / 2 + 50, Display.height - scrollImage.getHeight());

        Label.LabelStyle label1Style = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.BLACK);
        messageLabel = new Label("", label1Style);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);
        messageLabel.setWidth(scrollImage.getWidth() - 60);
        messageLabel.setPosition(scrollImage.getX() + 30, scrollImage.getY() + scrollImage.getHeight() / 2 - messageLabel.getHeight() / 2);

        // The selection list and the erase button share this group, so tasks can hide both with
        // one setVisible call.
        panel = new Group();
        addActor(panel);
        Image im_bkg_type = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg-type"));
        im_bkg_type.setSize(250, Display.height - 50);
        im_bkg_type.setPosition(10, Display.height - im_bkg_type.getHeight());
        panel.addActor(im_bkg_type);

        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        Table table = new Table();
        itemImages = new Image[itemNames.length];
        // Each row is a Group holding a background and a label. The listener sits on the group,
        // and the label is made untouchable so taps land on the group.
        for (int i = 0; i < itemNames.length; i++) {
            final String name = itemNames[i];
            table.row();
            final Group button = new Group();
            Label label = new Label(name, labelStyle);
            labels.add(label);

            Image im_bkg_item = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg-label"));
            im_bkg_item.setSize(im_bkg_type.getWidth() - 10, 30);
            button.addListener(new CardClickListener(this, im_bkg_item, label));
            itemImages[i] = im_bkg_item;
            button.addActor(im_bkg_item);
            // Two extra pixels of height leave a gap between stacked rows.
            button.setSize(im_bkg_item.getWidth(), im_bkg_item.getHeight() + 2);
            button.addActor(label);
            label.setPosition(0, 0);
            label.setSize(button.getWidth(), button.getHeight());
            label.setAlignment(Align.center);
            label.setWrap(true);
            label.setTouchable(Touchable.disabled);
            label.setFontScale(0.8f);
            table.add(button);
        }

        ScrollPane scrollPane = new ScrollPane(table, GameAssets.getInstance().gameSkin);
        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);
        // The list is 80 shorter than the panel background and starts 20 above its bottom: 50 + 20
        // puts it at y 70, just above the 70-high erase button at y 0.
        scrollPane.setSize(im_bkg_type.getWidth(), im_bkg_type.getHeight() - 80);
        scrollPane.setPosition(im_bkg_type.getX(), im_bkg_type.getY() + 20);
        panel.addActor(scrollPane);

        startButton = new SubmitButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Xướng Ù", GameAssets.getInstance().defaultFont, Color.WHITE, cardTable);
        startButton.setSize(220, 90);
        addActor(startButton);
        autoButton = new AutoForfeitButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Tự động", GameAssets.getInstance().defaultFont, Color.WHITE, cardTable);
        autoButton.setSize(220, 90);
        addActor(autoButton);

        // Start's right edge and auto's left edge both sit at the screen centre plus 50, so the
        // two 220-wide buttons meet there.
        startButton.setPosition(Display.width / 2 - startButton.getWidth() + 50, 0);
        autoButton.setPosition(Display.width / 2 + 50, 0);

        viewPotButton = new NoOpButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Xem nọc", GameAssets.getInstance().defaultFont, Color.WHITE);
        // Listeners added by the button's constructor are dropped, so a tap only reaches
        // PreviewTouchListener.
        viewPotButton.clearListeners();
        viewPotButton.addListener(new PreviewTouchListener(this, cardTable));
        viewPotButton.setFontScale(0.8f);
        // Sits exactly over the screen's draw button.
        viewPotButton.setPosition(cardTable.drawButton.getX(), cardTable.drawButton.getY());
        addActor(viewPotButton);

        resultTable = new CardLayout(3, Display.width - 100, 20, false, true, cardTable.context.skin);
        resultTable.setPosition(Display.width / 2 + 50, 200);
        // Placeholder values 1 to 20 until ResetTask sets the roll values.
        resultTable.setValues(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20});
        addActor(resultTable);

        Label.LabelStyle labelStyle2 = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        countdownLabel = new Label("0", labelStyle2);
        countdownLabel.setPosition(50, 140);
        countdownLabel.setWidth(Display.width);
        countdownLabel.setAlignment(Align.center);
        countdownLabel.setTouchable(Touchable.disabled);
        addActor(countdownLabel);

        // Added last so the scroll and its message draw above every other child.
        addActor(scrollImage);
        addActor(messageLabel);

        // The first countdown runs 20 seconds from construction.
        countdownSeconds = 20;
        startTime = System.currentTimeMillis();


        eraseButton = new PlayButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), GameAssets.getInstance().cardAtlas.findRegion("button_disable"), "Xoá", GameAssets.getInstance().defaultFont, Color.WHITE);
        eraseButton.setSize(150, 70);

        eraseButton.setPosition(50, 0);
        // Lives in panel, so it hides together with the list.
        panel.addActor(eraseButton);
    }

    /**
     * Rewrites an already selected entry instead of replacing it, so its position in
     * selectedItems, and therefore in the message, stays the same.
     */
    void copyEntry(BetEntry entry, BetEntry newEntry) {
        entry.value = newEntry.value;
        entry.label = newEntry.label;
    }

    /**
     * Passing true moves the scroll, the result table and the countdown 50 to the left, the layout
     * used when the panel is hidden. The message label is re-anchored last because its position is
     * derived from the scroll.
     */
    void setLayout(boolean center) {
        if (center) {
            scrollImage.setPosition(Display.width / 2 - scrollImage.getWidth() / 2, Display.height - scrollImage.getHeight());
            resultTable.setPosition(Display.width / 2, 200);
            countdownLabel.setPosition(0, 140);
        } else {
            scrollImage.setPosition(Display.width / 2 - scrollImage.getWidth() / 2 + 50, Display.height - scrollImage.getHeight());
            resultTable.setPosition(Display.width / 2 + 50, 200);
            countdownLabel.setPosition(50, 140);
        }
        messageLabel.setPosition(scrollImage.getX() + 30, scrollImage.getY() + scrollImage.getHeight() / 2 - messageLabel.getHeight() / 2);
    }

    /**
     * Joins entry labels with ", " in list order, so [2 Tôm, Chì] gives "2 Tôm, Chì"; an empty
     * list gives an empty string.
     */
    final String getSelectedText() {
        String text = "";
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i != 0) {
                text += ", " + selectedItems.get(i).label;
            } else
                text += selectedItems.get(i).label;
        }
        return text;
    }

    /**
     * Returns the first allNames position whose name matches after trimming both sides; names not
     * in the array fall back to 0, the same index as Xuông.
     */
    final int indexOfItem(String item) {
        for (int i = 0; i < allNames.length; i++) {
            if (allNames[i].trim().equals(item.trim())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first selected entry whose trimmed label matches, or null when none does.
     */
    final BetEntry findSelected(String name) {
        BetEntry entry = null;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).label.trim().equals(name.trim())) {
                entry = selectedItems.get(i);
                break;
            }
        }
        return entry;
    }

    /**
     * Clears the selection and the message, and turns every row white so red-locked rows accept
     * taps again. It also puts each label back to its itemNames text, undoing tier text such as 3
     * Tôm.
     */
    public void reset() {
        selectedItems.clear();
        setMessage("");
        for (int j = 0; j < itemImages.length; j++) {
            itemImages[j].setColor(Color.WHITE);
        }
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setText(itemNames[i]);
        }
    }

    /**
     * Each delayed show method queues its task 3 seconds after the call through the actor's
     * actions, so the task runs inside a later act call.
     */
    public void showWaitingFor(String name) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new ShowMessageTask(this, name))));
    }

    public void showWaitingForTime(String name, int remainingSeconds) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new LoseMessageTask(this, remainingSeconds, name))));
    }

    public void showLostMessage(String winName, int amount, String losName) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new ShowWaitTask(this, amount, losName, winName))));
    }

    /**
     * Sets the message right away, with no delay or layout change.
     */
    public void showResult(String name, String otherName, int amount) {
        setMessage(name + " báo ù sai " + otherName + " thua " + amount + " điểm");
    }

    public void showRoll(int[] values) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new ShowResultTask(this, values))));
    }

    public void showRollAfter(int[] values, int remainingSeconds) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new ResetTask(this, values, remainingSeconds))));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (countdownLabel.isVisible()) {
            // Integer division floors the elapsed time. With countdownSeconds 17 and 4,500 ms
            // gone, the label shows 13. It reads 0 through the eighteenth second and hides once 18
            // full seconds have passed.
            long currentSeconds = (System.currentTimeMillis() - startTime) / 1000;
            long remaining = countdownSeconds - currentSeconds;
            if (remaining < 0) {
                countdownLabel.setVisible(false);
            } else {
                countdownLabel.setText(remaining + "");
            }
        }
    }

    public void appendText(String listText) {
        // Appends with no separator, so callers supply their own spacing or line break; the scroll
        // is resized through setMessage.
        setMessage(messageLabel.getText() + listText);
    }


    public void showCountdownMessage(String text, int timeout) {
        addAction(Actions.sequence(Actions.delay(3), Actions.run(new WaitMessageTask(this, timeout, text))));
    }

    public void setMessage(String text) {
        messageLabel.setText(text);
        // the scroll grows with the text but never below its original height
        if (maxHeight > messageLabel.getGlyphLayout().height + 60) {
            scrollImage.setHeight(maxHeight);
        } else
            scrollImage.setHeight(messageLabel.getGlyphLayout().height + 60);
        scrollImage.setPosition(scrollImage.getX(), Display.height - scrollImage.getHeight());
        messageLabel.setHeight(scrollImage.getHeight());
        messageLabel.setPosition(scrollImage.getX() + 30, scrollImage.getY());
    }

    // The names ResultTask calls these by. A result shows the dialog with only its message, at once.
    public void showResult(String text) {
        // Runs ShowMessageTask, the same task showWaitingFor queues, directly on the calling
        // thread.
        new ShowMessageTask(this, text).run();
    }

    public void showDrawResult(String text) {
        // Same immediate path as showResult(text).
        showResult(text);
    }

    public void showFalseWin(String name, String otherName, int amount) {
        // Same immediate message as the three-argument showResult.
        showResult(name, otherName, amount);
    }

    public void appendResult(String text) {
        appendText(text);
    }
}
