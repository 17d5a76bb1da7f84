/*
 * A modal list of bet levels over the whole display. show stores the options and defers populate
 * to the render thread, which rebuilds a scrolling list with one cell per option and marks the
 * preselected value. A click on a cell runs choose, which passes the option value to the
 * TableListScreen callback. A click outside the panel runs fadeOut, which hides the group after
 * its alpha animation. fadeIn must be called separately to show the popup.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.lobby.TableListScreen;
import vn.lanvovia.poker.PokerTable;

public class ChoicePopup extends Group {
    String[] labels;
    private ScrollPane scrollPane;
    private Image[] choiceIcons;
    private int selected;
    /**
     * Set by show and read by choose to turn a cell index back into its option value, so choose
     * needs show to have run first.
     */
    private ArrayList<Integer> options;
    private TableListScreen callback;
    private Image background;

    public ChoicePopup(final TableListScreen callback) {
        this.callback = callback;
        // populate sizes the list from this panel: 5 px in at each side, 30 px up from the bottom
        // and 20 px down from the top.
        background = new Image(new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("popup"), 20, 20, 20, 20));
        setSize(Display.width, Display.height);

        Image bgDimmer = new Image();
        // The dimmer is twice the display size and is shifted half a display down and left, so it
        // reaches half a display past each edge of the group.
        bgDimmer.setSize(Display.width * 2, Display.height * 2);
        bgDimmer.addListener(new PopupOpenListener(this));
        bgDimmer.setPosition(-Display.width / 2, -Display.height / 2);
        addActor(bgDimmer);
        // The panel is added after the dimmer, so hit tests reach it first and clicks on the panel
        // do not close the popup.
        addActor(background);

    }

    final void populate(ArrayList<Integer> options, int selected) {
        int k;
        labels = new String[options.size()];
        for (k = 0; k < labels.length; k++) {
            // Value -1 gets a fixed all-levels text and any other value is formatted as money, so
            // options [-1, 1000] give two cells.
            if (options.get(k) == -1) {
                labels[k] = "Tất cả mức cược";
            } else {
                labels[k] = "" + PokerTable.formatMoney(options.get(k));
            }
        }
        // The old list is detached before a new one is built, so repeated calls replace the rows
        // instead of stacking them.
        if (scrollPane != null) removeActor(scrollPane);
        final Table grid = new Table();
        if (scrollPane != null) {
            scrollPane.remove();
        }
        scrollPane = new ScrollPane(grid, GameAssets.getInstance().gameSkin);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(background.getWidth() - 10, background.getHeight() - 50);
        scrollPane.setPosition(5, 30);
        choiceIcons = new Image[labels.length];

        for (k = 0; k < labels.length; k++) {
            final String opt = labels[k];
            final int i = k;
            // Calling row() before each add puts every option in its own row of a single column.
            grid.row();
            Group cell = new Group();
            choiceIcons[i] = new Image(GameAssets.getInstance().cardAtlas.findRegion("choose"));
            choiceIcons[i].addListener(new ChoiceClickListener(this, i));
            cell.addActor(choiceIcons[i]);
            cell.setSize(choiceIcons[i].getWidth(), choiceIcons[i].getHeight());
            Label label = new Label(opt, new Label.LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
            cell.addActor(label);
            label.setPosition(0, 0);
            label.setSize(cell.getWidth(), cell.getHeight());
            label.setAlignment(Align.center);
            // The label covers the icon but is untouchable, so clicks pass through to the icon's
            // listener.
            label.setTouchable(Touchable.disabled);
            grid.add(cell);

        }

        // Only cells whose option equals selected keep the marker; the others get a null drawable.
        // If no option matches, no cell is marked.
        for (k = 0; k < choiceIcons.length; k++) {
            if (options.get(k) == selected) {
                choiceIcons[k].setDrawable(new TextureRegionDrawable(GameAssets.getInstance().cardAtlas.findRegion("choose")));
            } else {
                choiceIcons[k].setDrawable(null);
            }
        }
        addActor(scrollPane);
    }

    public float getBackgroundWidth() {
        return background.getWidth();
    }

    public void choose(int k) {
        System.out.println("k = " + k);

        // The callback gets the option value, not the index: with options [-1, 1000, 5000] and k =
        // 2 it receives 5000.
        callback.setSelectedLevel(options.get(k));
        selected = k;
        TextureRegionDrawable chosen = new TextureRegionDrawable(GameAssets.getInstance().cardAtlas.findRegion("choose"));
        for (int i = 0; i < choiceIcons.length; i++) {
            choiceIcons[i].setDrawable(null);
        }
        choiceIcons[k].setDrawable(chosen);

    }

    public void show(ArrayList<Integer> options, int selected) {
        this.options = options;
        // populate runs later on the render thread, so the rows do not exist yet when show
        // returns.
        Gdx.app.postRunnable(new PopulateTask(this, options, selected));

    }

    public void fadeIn() {
        // Alpha is reset to 0 so every fade-in starts fully transparent.
        setColor(1, 1, 1, 0);
        addAction(Actions.alpha(1f, 0.4f));
        setVisible(true);
    }

    public void fadeOut() {
        // The popup is hidden only after the 0.4 s fade, so it stays visible while it fades.
        addAction(Actions.sequence(Actions.alpha(0f, 0.4f), Actions.run(new HidePopupTask(this))));
    }

}
