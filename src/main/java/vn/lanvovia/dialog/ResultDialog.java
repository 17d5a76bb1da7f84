/*
 * Animated panel that shows results as a vertical scroll list, one row per Prompt with a text
 * label and a signed money amount. buildContent sets the frame, title, close button and the panel
 * size, which populateResults reads for every row and for the scroll pane. Each populate call
 * drops the previous scroll pane and rebuilds all rows from the given Vector.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.dialog2.AnimatedPanel;
import vn.lanvovia.dialog2.BaseDialog;
import vn.lanvovia.utils.MyButton;

public class ResultDialog extends AnimatedPanel {

    private ScrollPane scrollPane;
    private MyButton closeButton;


    public ResultDialog(Display game, BaseDialog parent) {
        super(game, parent);
    }

    @Override
    public void buildContent() {

        // Nine-patch frame with 20-pixel sides and bottom and a 100-pixel top band kept
        // unstretched; width is two thirds of the screen and height 540.
        Image bkgImage = new Image(new com.badlogic.gdx.graphics.g2d.NinePatch(GameAssets.getInstance().bkgNotiRegion, 20, 20, 100, 20));
        addActor(bkgImage);
        bkgImage.setSize(Display.screenWidth*2/3, 540);
        setSize(bkgImage.getWidth(), bkgImage.getHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);

        Label title = new Label("KẾT QUẢ", new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        title.setWidth(getWidth() - 30);
        title.setPosition(15, getHeight() - 60);
        title.setTouchable(Touchable.disabled);
        title.setAlignment(1); // center
        addActor(title);

        closeButton = new ResultCloseButton(this, GameAssets.getInstance().cardAtlas.findRegion("cancel"));
        closeButton.setPosition(getWidth() - closeButton.getWidth(), getHeight() - closeButton.getHeight());
        addActor(closeButton);

    }

    public void setResults(Vector<Prompt> results) {
        populateResults(results);
    }

    public void populateResults(Vector<Prompt> results) {
        // Dropping the old pane before building keeps repeated calls from stacking lists.
        if (scrollPane != null) this.removeActor(scrollPane);
        Table contentTable = new Table();
        contentTable.align(10); // top | left
        for (int i = 0; i < results.size(); i++) {
            final Prompt result = results.get(i);
            contentTable.row();
            final Group itemGroup = new Group();
            Image background;
            if(i %2 == 0)background = new Image(GameAssets.getInstance().bkgrow1Region);
            else background = new Image(GameAssets.getInstance().bkgrow2Region);
            background.setWidth(getWidth() - 40);
            background.setHeight(80);

            itemGroup.addActor(background);
            itemGroup.setSize(background.getWidth(), background.getHeight());

            // Row text is the text followed directly by the code with no separator, plus a suffix
            // when the entry is flagged enabled.
            String resText = String.valueOf(result.text) + result.code;
            if (result.enabled) resText += " (Tôi)";

            final Label textLabel = new Label(resText, GameAssets.getInstance().gameSkin);
            itemGroup.addActor(textLabel);
            textLabel.setHeight(itemGroup.getHeight());
            textLabel.setAlignment(1); // center
            textLabel.setPosition(10, 0);

            final Label statusLabel = new Label(PokerTable.formatMoney(result.level), GameAssets.getInstance().gameSkin);
            // Zero and gains show in yellow with a plus sign; losses show in white with the minus
            // added here and the magnitude formatted, so level -5000 formats 5000 and prefixes
            // "-".
            if (result.level >= 0){
                statusLabel.setColor(Color.YELLOW);
                statusLabel.setText("+" + PokerTable.formatMoney(result.level));
            }else {
                statusLabel.setColor(Color.WHITE);
                statusLabel.setText("-" + PokerTable.formatMoney(-result.level));
            }
            itemGroup.addActor(statusLabel);
            statusLabel.setHeight(itemGroup.getHeight());
            // The amount starts 50 pixels right of the row's middle; rows are 80 tall and 40
            // narrower than the panel.
            statusLabel.setPosition(itemGroup.getWidth() / 2 + 50, 0);

            contentTable.add(itemGroup);
        }

        scrollPane = new ScrollPane(contentTable, GameAssets.getInstance().gameSkin);
        scrollPane.setScrollingDisabled(true, false);
        // The pane is 36 narrower and 100 shorter than the panel, centered horizontally and 10
        // pixels above the bottom; only vertical scrolling is allowed.
        scrollPane.setSize(getWidth() - 36, getHeight() - 100);
        scrollPane.setPosition(getWidth() / 2 - scrollPane.getWidth() / 2, 10);

        addActor(scrollPane);
    }
}
