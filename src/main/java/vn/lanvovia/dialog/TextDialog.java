/*
 * Animated read-only text viewer: a titled panel almost as wide as the screen, with a wrapped body
 * that scrolls vertically and a close button. setMessage posts a SetTextRunnable, so text changes
 * happen on the render thread. DismissButton hides the panel.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class TextDialog extends AnimatedPanel {

    public MyButton closeButton;

    public Label bodyLabel;

    public Label titleLabel;


    public ScrollPane scrollPane;

    public TextDialog(Display display, BaseDialog dialog) {
        super(display, dialog);
    }

    @Override
    public void buildContent() {
        Image mbkg = new Image(new NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        addActor(mbkg);
        // The panel is always 500 high and 50 narrower than the screen; with screenWidth 800 it is
        // 750 by 500.
        mbkg.setSize(Display.screenWidth - 50, 500);
        setSize(mbkg.getWidth(), mbkg.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        titleLabel = new Label("NỘI DUNG", new LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        titleLabel.setWidth(getWidth() - 30);
        titleLabel.setPosition(15, getHeight() - 70);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);

        bodyLabel = new Label("", new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));

        closeButton = new DismissButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        // Unlike in the other dialogs, this close button sits fully inside the top-right corner.
        closeButton.setPosition(getWidth() - closeButton.getWidth(), getHeight() - closeButton.getHeight());

        bodyLabel.setPosition(25, closeButton.getHeight() + 20);
        bodyLabel.setWrap(true);

        scrollPane = new ScrollPane(bodyLabel);
        scrollPane.setScrollingDisabled(true, false);
        // The scroll area is inset 50 on the left and right, 20 at the bottom and 80 at the top; a
        // 750 by 500 panel gives a 650 by 400 area at (50, 20).
        scrollPane.setSize(getWidth() - 100, getHeight() - 100);
        scrollPane.setPosition(50, 20);
        bodyLabel.setSize(scrollPane.getWidth(), scrollPane.getHeight());
        addActor(scrollPane);
        // Added after the scroll pane, so the close button draws on top and receives touches
        // first.
        addActor(closeButton);

    }

    public void setMessage(String message) {
        Gdx.app.postRunnable(new SetTextRunnable(this, message));
    }
}
