/*
 * Game-selection panel: a logo scaled to fit above a horizontal strip of nine game buttons. Each
 * button receives its slot index when it is built. updateLocks later locks or unlocks slots from
 * server data whose game ids are ordered differently from the slots, and GameTypeButton holds the
 * reverse mapping from slot back to id.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.CountKind;
import vn.lanvovia.utils.MyGameButton;

public class GameListPanel extends Group {
    private Display game;

    MyGameButton[] gameButtons;


    public GameListPanel(Display game) {

        this.game = game;

        Image image = new Image(GameAssets.getInstance().cardAtlas.findRegion("logo"));
        // The logo is scaled so its height becomes Display.height - 340; with a 720 px display and
        // a 190 px image the ratio is 2.
        float ratio = (Display.height - 340) / image.getHeight();
        image.setScale(ratio);
        // Scaling about the centre keeps the image centred on the spot its unscaled size was
        // placed at.
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setPosition(Display.width / 2 - image.getWidth() / 2, Display.height / 2 - 110);

        Table t = new Table();
        ScrollPane scroller = new ScrollPane(t, GameAssets.getInstance().gameSkin);
        scroller.setScrollingDisabled(false, true);
        scroller.setPosition(0, 60);
        // The strip is 1.2 times the height of the 'phom' region and scrolls only horizontally.
        scroller.setSize(Display.width, GameAssets.getInstance().cardAtlas.findRegion("phom").getRegionHeight() * 1.2f);

        addActor(image);
        addActor(scroller);

        // The order of this array sets each button's slot, from 0 for 'tlmn' to 8 for 'bacay'.
        // Both updateLocks and GameTypeButton depend on these slots, so reordering it means
        // updating both switches.
        String[] names = {"tlmn", "xam", "maubinh", "lieng", "phom", "poker", "chan", "xito", "bacay"};
        gameButtons = new MyGameButton[names.length];
        for (int i = 0; i < names.length; i++) {
            gameButtons[i] = new GameTypeButton(this, GameAssets.getInstance().cardAtlas.findRegion(names[i]), game, i);
            gameButtons[i].setName(names[i]);
            t.add(gameButtons[i]);
        }
    }

    // Maps each server game id to its button slot and locks the button when the game is disabled
    public void updateLocks(ArrayList<CountKind> datas) {
        // Reads every entry that datas holds, whatever its length.
        // count is the game id and kind 0 locks it; game id 7 has no button and is
        // skipped.
        for (int i = 0; i < datas.size(); i++) {
            // For example, an entry with count 3 and kind 0 locks slot 2 ('maubinh') and any other
            // kind unlocks it. Ids that match no case are ignored, and gameButtons must already
            // hold all nine buttons.
            switch (datas.get(i).count) {
                case 0: {
                    if (datas.get(i).kind == 0) gameButtons[4].setLock(true);
                    else gameButtons[4].setLock(false);
                }
                break;
                case 1: {
                    if (datas.get(i).kind == 0) gameButtons[0].setLock(true);
                    else gameButtons[0].setLock(false);
                }
                break;
                case 2: {
                    if (datas.get(i).kind == 0) gameButtons[7].setLock(true);
                    else gameButtons[7].setLock(false);
                }
                break;
                case 3: {
                    if (datas.get(i).kind == 0) gameButtons[2].setLock(true);
                    else gameButtons[2].setLock(false);
                }
                break;
                case 4: {
                    if (datas.get(i).kind == 0) gameButtons[8].setLock(true);
                    else gameButtons[8].setLock(false);
                }
                break;
                case 5: {
                    if (datas.get(i).kind == 0) gameButtons[3].setLock(true);
                    else gameButtons[3].setLock(false);
                }
                break;
                case 6: {
                    if (datas.get(i).kind == 0) gameButtons[1].setLock(true);
                    else gameButtons[1].setLock(false);
                }
                break;
                case 8: {
                    if (datas.get(i).kind == 0) gameButtons[5].setLock(true);
                    else gameButtons[5].setLock(false);
                }
                break;
                case 9: {
                    if (datas.get(i).kind == 0) gameButtons[6].setLock(true);
                    else gameButtons[6].setLock(false);
                }

            }
        }
    }
}
