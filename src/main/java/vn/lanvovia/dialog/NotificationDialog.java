/*
 * Animated message panel with a title, a wrapped body that scrolls vertically, a confirm button
 * and a cancel button in the corner. buildContent lays out all the actors once. Later, showMessage
 * swaps the title and body text on the render thread through ShowMessageRunnable. Callers set
 * confirmCallback and cancelCallback, which ConfirmButton and CancelButton2 read when clicked,
 * just before they hide the dialog.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import vn.lanvovia.ConfirmCallback;
import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class NotificationDialog extends AnimatedPanel {

    public MyButton confirmButton;
    public MyButton cancelButton;

    /**
     * Both callbacks are read at click time, so they can be replaced between showings; null means
     * the button only closes the dialog.
     */
    public ConfirmCallback confirmCallback;
    public ConfirmCallback cancelCallback;


    public Label bodyLabel;

    public Label titleLabel;


    public ScrollPane scrollPane;


    /**
     * Visible height of the scroll area: 10 less than the inner background image.
     */
    public float scrollHeight;

    public NotificationDialog(Display display, BaseDialog dialog) {
        super(display, dialog);
    }

    @Override
    public void buildContent() {
        Image mbkg = new Image(GameAssets.getInstance().bkgNotiRegion);
        addActor(mbkg);
        // The panel takes its size from the background texture, and the origin is centred so that
        // scale animations grow from the middle.
        setSize(mbkg.getWidth(), mbkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        titleLabel = new Label("THÔNG BÁO", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        titleLabel.setWidth(getWidth() - 30);
        titleLabel.setPosition(15, getHeight() - 60);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);

        bodyLabel = new Label("", new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));

        confirmButton = new ConfirmButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "ĐỒNG Ý", GameAssets.getInstance().blueFont, Color.WHITE);
        confirmButton.setPosition(getWidth() / 2 - confirmButton.getWidth() / 2, 20);
        addActor(confirmButton);

        cancelButton = new CancelButton2(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // Only three quarters of the button lies inside the panel, so it overhangs the top-right
        // corner; a 40-wide button has x = width - 30, which puts 10 past the right edge.
        cancelButton.setPosition(getWidth() - cancelButton.getWidth() * 3 / 4, getHeight() - cancelButton.getHeight() * 3 / 4);

        Image bkgImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("bkg_in"));
        // Actors draw in the order they are added, so this inner background draws over the confirm
        // button and under the scroll pane and cancel button.
        addActor(bkgImage);
        bodyLabel.setPosition(25, confirmButton.getHeight() + 20);
        bodyLabel.setAlignment(Align.center);
        bodyLabel.setWrap(true);

        bkgImage.setPosition(getWidth() / 2 - bkgImage.getWidth() / 2, getHeight() / 2 - bkgImage.getHeight() / 2);
        scrollPane = new ScrollPane(bodyLabel);
        // Horizontal scrolling is off, so long text wraps and scrolls only vertically.
        scrollPane.setScrollingDisabled(true, false);
        scrollHeight = bkgImage.getHeight() - 10;
        scrollPane.setSize(bkgImage.getWidth() - 10, scrollHeight);
        scrollPane.setPosition(bkgImage.getX() + 5, bkgImage.getY() + 5);
        bodyLabel.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        addActor(scrollPane);
        // Added last, so the cancel button draws above the scroll pane and is hit-tested before
        // it.
        addActor(cancelButton);
    }

    public void showMessage(String body, String title) {
        // postRunnable moves the text change onto the render thread, so this method can be called
        // from other threads.
        Gdx.app.postRunnable(new ShowMessageRunnable(this, body, title));
    }
}
