/*
 * Lays a seat's cards out in three slot rows, 3 on top and 5 in each lower row, with a frame image
 * and overlay by the avatar. layoutExtra builds the rows inside extraGroup per seat type and
 * exposes them through root and zones. On seat type 0 every slot is draggable and the table must
 * be an ArrangeScreen. onBet bounces in a frame chosen by type, onPass with -1 shows a rank icon,
 * and clearSeat hides the frame and clears selections.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.CardDragListener;
import vn.lanvovia.game.table.ArrangeScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class ResultActor extends PlayerSeat {

    // The three rows; built by layoutExtra, which the super constructor runs, so no initialiser
    Group extraGroup;

    @Override
    protected void createCardGroup() {
        cardGroup = new SlotGrid(0, 200, false, 0, false, false, table.context.skin);
    }

    public ResultActor(int seat, BaseTable table) {
        super(seat, table);
        // Frame and overlay start hidden; onBet swaps the frame picture and shows it.
        avatarFrame = new Image(GameAssets.getInstance().maubinhRegions[0]);
        avatarFrame.setVisible(false);
        avatarFrame.setPosition(-avatarFrame.getWidth() / 2, 0);
        addActor(avatarFrame);

        avatarOverlay = new Image(GameAssets.getInstance().typeIcons[0]);
        avatarOverlay.setVisible(false);
        addActor(avatarOverlay);


    }

    @Override
    public void showBubble(String msg, boolean isMinor) {
        // Labels shrink to 0.7 before the swap is posted to the render thread through
        // MessageSwapper.
        moneyLabel.setFontScale(.7f);
        nameLabel.setFontScale(.7f);

        Gdx.app.postRunnable(new MessageSwapper(this, isMinor, msg));
    }

    @Override
    public void act(float delta){
        super.act(delta);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        int cardWidth = (int) (Card.getCardWidth() * .7f);
        int cardHeight = (int) (Card.getCardHeight() * .7f);

        extraGroup = new Group();
        addActor(extraGroup);
        // root and zones are inherited names that now point at this group and the row array.
        root = extraGroup;
        extraCardGroupsAlt = new SlotGrid[3];
        zones = extraCardGroupsAlt;

        switch (seatType) {
            case 0:
                // Example for 100 by 140 cards: scaled sizes 70 and 98, so row 0 is 3*70*5/6 = 175
                // wide at y 2*98*5/6 = 163. Rows 1 and 2 are 291 wide at y 81 and 0, in integer
                // math, so rows overlap by a sixth.
                extraGroup.setPosition(avatarImage.getWidth() / 2 , -avatarImage.getHeight() / 2 + 15);
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 3 * 5 / 6, false, 3, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (2 - j) * cardHeight * 5 / 6 );
                    } else {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 5 * 5 / 6, false, 5, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (2 - j) * cardHeight * 5 / 6);
                    }
                    extraGroup.addActor(extraCardGroupsAlt[j]);
                    for (int i = 0; i < extraCardGroupsAlt[j].getSlotCount(); i++) {
                        // Every slot in all three rows gets a CardDragListener tied to the table,
                        // which must be an ArrangeScreen for the cast.
                        extraCardGroupsAlt[j].getSlot(i).addListener(new CardDragListener(extraCardGroupsAlt[j].getSlot(i), (ArrangeScreen) table));
                    }
                }
                // A hidden card-sized actor is kept in the group and also exposed as activeSeat.
                chipStack = new Card();
                chipStack.setSize(cardWidth, cardHeight);
                chipStack.setVisible(false);
                activeSeat = chipStack;
                extraGroup.addActor(chipStack);
                break;
            case 1:
                extraGroup.setPosition(-avatarImage.getWidth()  , -avatarImage.getHeight() / 2 + 20);
                // Other seats use 0.44 scale minus fixed trims and pack rows without overlap:
                // width is slot count times card width, and y steps by one card height.
                cardWidth = (int) (Card.getCardWidth() * .44f) - 25;
                cardHeight = (int) (Card.getCardHeight() * .44f) - 30;
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        // Seat type 1 passes 2 as the first grid argument where seat types 2 and 3
                        // pass 1, and its group sits left of the avatar.
                        extraCardGroupsAlt[j] = new SlotGrid(2, cardWidth * 3 , true, 3, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    } else {
                        extraCardGroupsAlt[j] = new SlotGrid(2, cardWidth * 5, true, 5, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    }
                    extraGroup.addActor(extraCardGroupsAlt[j]);
                }
                break;
            case 2:
                extraGroup.setPosition(avatarImage.getWidth() / 2 , -avatarImage.getHeight() / 2 + 25);
                cardWidth = (int) (Card.getCardWidth() * .44f) - 25;
                cardHeight = (int) (Card.getCardHeight() * .44f) - 30;
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 3 , true, 3, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    } else {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 5 , true, 5, false, true, table.context.skin);
                        extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    }
                    extraGroup.addActor(extraCardGroupsAlt[j]);
                }
                break;
            case 3:
                extraGroup.setPosition(avatarImage.getWidth() / 2, -avatarImage.getHeight() / 2 + 20);
                cardWidth = (int) (Card.getCardWidth() * .44f) - 25;
                cardHeight = (int) (Card.getCardHeight() * .44f) - 30;
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 3 , true, 3, false, true, table.context.skin);
                        this.extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    } else {
                        extraCardGroupsAlt[j] = new SlotGrid(1, cardWidth * 5 , true, 5, false, true, table.context.skin);
                        this.extraCardGroupsAlt[j].setPosition(0, (float) ((2 - j) * cardHeight));
                    }
                    extraGroup.addActor(extraCardGroupsAlt[j]);
                }
                break;
        }

    }

    @Override
    public void resetSeat() {
        super.resetSeat();
    }

    @Override
    public void onGameAction(int action) {
        super.onGameAction(action);
        // The action image is hidden again after the superclass handles the action.
        actionImage.setVisible(false);
    }

    @Override
    public void onPass(int count) {
        super.onPass(count);
        cardCount = count;
        // With -1, rank icon 5 is shown centered above the seat at y 30, sized from its region
        // with its origin in the middle; other counts are only stored.
        if (count == -1) {
            TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().rankIcons[5]);
            actionImage.setDrawable(drawable);
            actionImage.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
            actionImage.setOrigin(actionImage.getWidth() / 2, actionImage.getHeight() / 2);
            actionImage.setPosition(-actionImage.getWidth() / 2, 30);
            actionImage.setVisible(true);
            return;
        }

    }

    @Override
    public void onBet(int type) {

        // Only frame types 0 to 5 (the six maubinhRegions) are shown; anything else leaves the current frame untouched.
        if (type < 0 || type > 5) {
            return;
        }

        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().maubinhRegions[type]);
        avatarFrame.setDrawable(drawable);
        avatarFrame.setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
        avatarFrame.setOrigin(avatarFrame.getWidth() / 2, avatarFrame.getHeight() / 2);

        // The frame starts at y -70 at 0.65 scale and bounces up to y -30 over one second while x
        // stays fixed.
        avatarFrame.setPosition(-avatarFrame.getWidth() / 2 + 20, -70);
        avatarFrame.setScale(.65f);
        avatarFrame.setVisible(true);
        MoveToAction mover = Actions.moveTo(avatarFrame.getX(), -30, 1);
        mover.setInterpolation(Interpolation.bounceOut);
        avatarFrame.addAction(mover);
    }

    @Override
    public void clearSeat() {
        super.clearSeat();

        if (seatType == 0) {
            // Seat type 0 goes back to the table's horizontal center.
            setX(table.centerX);
        }
        if (avatarFrame != null) {
            avatarFrame.setVisible(false);
        }
        // The three rows exist once layoutExtra has run; their selections are cleared and
        // cardCount reset.
        extraCardGroupsAlt[0].clearSelected();
        extraCardGroupsAlt[1].clearSelected();
        extraCardGroupsAlt[2].clearSelected();
        cardCount = 0;
    }
}
