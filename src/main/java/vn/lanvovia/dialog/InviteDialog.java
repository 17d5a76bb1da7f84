/*
 * Animated panel listing invitable entries in a vertical scroll list, one row per Notice with two
 * labels and an invite button. buildContent lays out the fixed frame, title and close button and
 * sets the panel size, which every row and the scroll pane are later sized from, so it has to come
 * before populating. setInvites or populateInvites may be called again: each call discards the
 * previous scroll pane and builds a new table. Row clicks go to InviteClickListener, which sends
 * the invite and removes that row.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.Notice;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class InviteDialog extends AnimatedPanel {

    private ScrollPane scrollPane;
    private MyButton closeButton;


    public InviteDialog(Display game, BaseDialog parent) {
        super(game, parent);
    }

    @Override
    public void buildContent() {

        // The nine-patch keeps a 20-pixel left, right and bottom border and a 100-pixel top band
        // unstretched, so the header area keeps its shape when the frame is resized.
        Image bkgImage = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        addActor(bkgImage);
        bkgImage.setSize(Display.screenWidth*2/3, 540);
        // The panel takes the background's size, and the origin is centered so scale and rotation
        // act around the middle.
        setSize(bkgImage.getWidth(), bkgImage.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        final Label title = new Label("MỜI BẠN", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        title.setWidth(getWidth() - 30);
        title.setPosition(15, getHeight() - 60);
        title.setTouchable(Touchable.disabled);
        title.setAlignment(1); // center
        addActor(title);

        closeButton = new InviteCloseButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        closeButton.setPosition(getWidth() - closeButton.getWidth(), getHeight() - closeButton.getHeight());
        addActor(closeButton);

    }

    public void setInvites(ArrayList<Notice> results) {
        populateInvites(results);
    }

    public void populateInvites(ArrayList<Notice> results) {
        // Removing the old pane first keeps repeated calls from stacking lists; an empty list
        // still produces an empty scroll pane.
        if (scrollPane != null) this.removeActor(scrollPane);
        Table contentTable = new Table();
        contentTable.align(10); // top | left
        for (int i = 0; i < results.size(); i++) {
            final Notice result = results.get(i);
            contentTable.row();
            final Group itemGroup = new Group();
            Image background;
            // Even and odd rows alternate between two background images.
            if(i %2 == 0)background = new Image(GameAssets.getInstance().bkgrow1Region);
            else background = new Image(GameAssets.getInstance().bkgrow2Region);
            background.setWidth(getWidth() - 30);
            background.setHeight(70);

            itemGroup.addActor(background);
            itemGroup.setSize(background.getWidth(), background.getHeight());

            final Label usernameLabel = new Label(result.tag + "", GameAssets.getInstance().gameSkin);
            itemGroup.addActor(usernameLabel);
            usernameLabel.setHeight(background.getHeight());
            usernameLabel.setAlignment(1); // center
            usernameLabel.setPosition(30, 0);

            final Label accountLabel = new Label(result.body, GameAssets.getInstance().gameSkin);
            itemGroup.addActor(accountLabel);
            accountLabel.setHeight(background.getHeight());
            accountLabel.setAlignment(1); // center
            accountLabel.setPosition(250, 0);

            final InviteButton sendButton = new InviteButton(this, new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().cardAtlas.findRegion("button1"), 20, 20, 20, 20), "Mời", GameAssets.getInstance().blueFont, Color.WHITE);
            // The notice title becomes the button's name, which InviteClickListener sends as the
            // invite target.
            sendButton.setName(result.title);
            sendButton.addListener(new InviteClickListener(this, sendButton, itemGroup));
            sendButton.setSize(100, 80);
            sendButton.setPosition(itemGroup.getWidth() - sendButton.getWidth() - 10, itemGroup.getHeight() / 2 - sendButton.getHeight() / 2);
            itemGroup.addActor(sendButton);

            contentTable.add(itemGroup);
        }

        scrollPane = new ScrollPane(contentTable, GameAssets.getInstance().gameSkin);
        scrollPane.setScrollingDisabled(true, false);
        // With the 540-pixel height the pane is 440 tall, sitting 10 pixels from the bottom and
        // ending at 450, below the title at 480; horizontal scrolling is off.
        scrollPane.setSize(getWidth() - 36, getHeight() - 100);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);

        addActor(scrollPane);
    }
}
