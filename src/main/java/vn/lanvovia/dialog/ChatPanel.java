/*
 * A chat panel that is as wide as the screen and 540 high, split into two halves. The left half
 * holds a scrolling list of clickable message rows. The right half holds the ChatLogPanel, a text
 * input and a send button, and a close button sits at the top right. buildContent must run before
 * showConversation, because the row and scroll sizes come from the panel size that buildContent
 * sets. showConversation can be called again for another index, and each call replaces the
 * previous scroll pane instead of adding a second one.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.ChatLogPanel;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.MyTextField;

public class ChatPanel extends AnimatedPanel {

    // various style
    private TextButtonStyle[] buttonStyles;
    // chat text
    public ChatLogPanel messageList;
    // cancel button
    private MyButton cancelButton;
    // send button
    private MyButton sendButton;
    // message text field
    MyTextField inputField;
    // scroll view
    private ScrollPane messageScroll;

    public ChatPanel(Display game, BaseDialog baseDialog) {
        super(game, baseDialog);
    }

    @Override
    public void buildContent() {
        // background
        Image mainFrame = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        // The frame image sets the panel size, so the panel is Display.screenWidth wide and 540
        // high; the NinePatch keeps a 100-unit top band unstretched, which is where the caption
        // sits.
        mainFrame.setSize(Display.screenWidth, 540);
        addActor(mainFrame);
        setSize(mainFrame.getWidth(), mainFrame.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        // caption
        Label caption = new Label("CHAT", new LabelStyle(
                GameAssets.getInstance().blueFontCopy, Color.WHITE));
        caption.setWidth(getWidth() - 30);
        caption.setPosition(15, getHeight() - 60);
        // The caption ignores touches; alignment 1 is Align.center in libGDX.
        caption.setTouchable(Touchable.disabled);
        caption.setAlignment(1);
        addActor(caption);

        // list of messages
        messageList = new ChatLogPanel();
        // The log starts 20 left of the middle, the same x as the input field, so the right-hand
        // column lines up.
        messageList.setPosition(getWidth() / 2 - 20, 30);
        addActor(messageList);

        // message input field
        inputField = GameAssets.getInstance().textField11;
        // The field object is the one held by GameAssets, so these size, text and listener
        // settings are applied to that held instance.
        inputField.setWidth(370);
        inputField.setHeight(60);
        // With the panel 540 high and the field 60 high, the field's y is 540 - 120 - 20 = 400.
        inputField.setPosition(getWidth() / 2 - 20,
                (getHeight() - inputField.getHeight() * 2 - 20));
        inputField.setMessageText(" Nội dung chat");
        // add listener
        SendChatListener listener = new SendChatListener(this);
        inputField.addListener(listener);
        addActor(inputField);

        // button send
        sendButton = new SendButton(this, new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("button1"),
                20, 20, 20, 20), "Gửi", GameAssets.getInstance().blueFont, Color.WHITE);
        sendButton.setWidth(100);
        // The send button starts at the field's right edge (field x + 370) and sits 10 units lower
        // than the field.
        sendButton.setPosition(inputField.getX() + inputField.getWidth(),
                inputField.getY() - 10);
        addActor(sendButton);

        // cancel button
        cancelButton = new CloseButton(this,
                GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // Subtracting the button's own size from the panel size pins it to the top-right corner.
        cancelButton.setPosition(getWidth() - cancelButton.getWidth(), getHeight()
                - cancelButton.getHeight());
        addActor(cancelButton);

        // The two row styles share the font and the pressed image and differ only in the released
        // image.
        buttonStyles = new TextButtonStyle[2];
        TextButtonStyle textButtonStyle0 = new TextButtonStyle();
        textButtonStyle0.font = GameAssets.getInstance().defaultFont;
        textButtonStyle0.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow2Region);
        textButtonStyle0.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow1Region);
        buttonStyles[0] = textButtonStyle0;

        TextButtonStyle textButtonStyle1 = new TextButtonStyle();
        textButtonStyle1.font = GameAssets.getInstance().defaultFont;
        textButtonStyle1.down = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().bkgrow2Region);
        textButtonStyle1.up = new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameAssets.getInstance().dtht2Region);
        buttonStyles[1] = textButtonStyle1;
    }


    /*
     * set text to each respective button
     */
    public void showConversation(int index) {
        // The rows are the lines stored under index followed by those stored under -1; if index
        // has no list, the rows start from an empty one.
        ArrayList<String> messages = PokerTable.getInstance().messageTable
                .get(index);
        if (messages == null) {
            messages = new ArrayList<String>();
        }
        // A copy, so the shared lines added below do not pile up in the stored list.
        messages = new ArrayList<String>(messages);
        // Any exception here is swallowed, including the NullPointerException that addAll throws
        // for a null -1 entry, so the conversation then keeps only the index lines.
        try {
            messages.addAll(PokerTable.getInstance().messageTable.get(-1));
        } catch (Exception e) {
        }
        // clear the old conversation
        if (messageScroll != null) {
            // Removing the previous scroll pane first keeps repeated calls from stacking panes on
            // top of each other.
            removeActor(messageScroll);
        }

        // create new conversation
        Table table = new Table();
        for (int i = 0; i < messages.size(); i++) {
            String message = messages.get(i);
            table.row();
            // Each row is a Group sized to its background image, so the label can be stretched
            // over the whole button.
            Group messageComponent = new Group();

            // Create each button in conversation
            Image button = new Image(new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("button"),
                    20, 20, 20, 20));
            // Row width is half the panel less 50, the same width the scroll pane gets below, so
            // the rows fill the pane.
            button.setWidth(getWidth() / 2 - 50);
            // Clicks land on the image, and its listener carries this row's message text.
            SendTextListener sendListener = new SendTextListener(this, message);
            button.addListener(sendListener);
            messageComponent.addActor(button);
            messageComponent.setSize(button.getWidth(), button.getHeight());

            // add the text of conversation
            Label messageLabel = new Label(message, GameAssets.getInstance().gameSkin);
            messageComponent.addActor(messageLabel);
            messageLabel.setPosition(0, 0);
            messageLabel.setSize(messageComponent.getWidth(), messageComponent.getHeight());
            messageLabel.setAlignment(1);
            // The label covers the image, so it must ignore touches for clicks to reach the
            // image's listener.
            messageLabel.setTouchable(Touchable.disabled);

            table.add(messageComponent);
        }

        messageScroll = new ScrollPane(table, GameAssets.getInstance().gameSkin);
        // Only vertical scrolling is allowed: the first flag disables x and the second leaves y
        // enabled.
        messageScroll.setScrollingDisabled(true, false);
        // With the 540 height, the pane is 420 high and placed at (20, 40), in the left half.
        messageScroll.setSize(getWidth() / 2 - 50, getHeight() - 120);
        messageScroll.setPosition(20, 40);
        addActor(messageScroll);
    }
}
