/*
 * Builds a seat around three-slot card grids. Seat type 0 gets two overlaid 250-wide grids, the
 * first with drag handles; every other seat shows one fanned grid at 0.8 scale. layoutExtra places
 * the grids and the chip widget per seat type and builds a bobbing hand image and a points label,
 * both hidden. onGameAction turns result codes into the spin image and win or lose sounds;
 * SpecialHintActor reuses this layout with more seat positions.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.DragHandleListener;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class HintActor extends PlayerSeat {

    public HintActor(int seat, BaseTable table) {
        super(seat, table);
    }

    @Override
    public void animateCards(int[] values3) {
        if (seatType == 0) {
            cardGroup.clearSelected();
        } else {
            super.animateCards(values3);
        }
    }


    @Override
    protected void createCardGroup() {
        if (seatType == 0) {
            // secondCardGroup gets the same position and spacing as cardGroup in layoutExtra, so
            // the two grids overlay; only the first gets a DragHandleListener on each slot.
            cardGroup = new SlotGrid(0, 250, false, 3, false, true, table.context.skin);
            secondCardGroup = new SlotGrid(0, 250, false, 3, false, false, table.context.skin);
            for (int i = 0; i < cardGroup.getSlotCount(); i++) {
                cardGroup.getSlot(i).addListener(new DragHandleListener(cardGroup, cardGroup.getSlot(i)));
            }
        } else {
            cardGroup = new SlotGrid(0, 60, true, 3, false, false, table.context.skin);
            // The fan tilts the slots 20, 0 and -20 degrees from left to right; the grid is built
            // with three slots, so indexes 0 to 2 exist.
            cardGroup.configure(0, 60, true);
            cardGroup.getSlot(0).setRotation(20);
            cardGroup.getSlot(1).setRotation(0);
            cardGroup.getSlot(2).setRotation(-20);
            cardGroup.setScale(0.8f);
        }
        cardGroup.setPosition(0, -20);
    }

    @Override
    public void setMasterVisible(boolean masterVisible) {
        // The argument is ignored, so the master marker always stays hidden for these seats.
        super.setMasterVisible(false);
    }

    @Override
    protected void layoutExtra(){
        // Default spot centers a 0.44-scale card; seat type 0 replaces it below with a 0.7-scale
        // offset. super.layoutExtra is not called here.
        cardGroup.setPosition(-Card.getCardWidth() * 0.44f / 2f, 0);
        betLabel.setVisible(false);
        switch (seatType) {
            case 0:
                cardGroup.setPosition(-Card.getCardWidth() * 0.7f / 2f, -8);
                secondCardGroup.setPosition(cardGroup.getX(), cardGroup.getY());
                addActor(secondCardGroup);
               betLabel.setVisible(false);
               // Instances of these subclasses widen both grids to 150 spacing.
               if(this instanceof SpecialHintActor || this instanceof SeatGroupB ) {
                   cardGroup.configure(0, 150, true);
                   secondCardGroup.configure(0, 150, true);
               }

                chipWidget.setPosition(0, avatarBg.getHeight());
                extraImage = new Image(GameAssets.getInstance().cardAtlas.findRegion("hand"));
                extraImage.setTouchable(Touchable.disabled);
                // The hand bobs down to y -60 over one second and back up to 10 in 0.2 seconds,
                // forever, and starts hidden.
                extraImage.addAction(Actions.forever(
                        Actions.sequence(
                                Actions.moveTo(extraImage.getX(), -60, 1),
                                Actions.moveTo(extraImage.getX(), 10, .2f)
                        )));
                extraImage.setPosition(cardGroup.getX(), 0);
                extraImage.setVisible(false);
                break;
            case 1:
                // Seat types 1 to 4 put the chips at four corners: 1 upper left, 2 lower left, 3
                // lower right, 4 upper right. With an avatar 90 high the upper y is 90*2/3+20 = 80
                // and the lower is -40.
                chipWidget.setPosition(-avatarBg.getWidth() /2, avatarBg.getHeight() * 2 / 3 + 20);
                break;
            case 2:
                chipWidget.setPosition(-avatarBg.getWidth() /2, -avatarBg.getHeight() * 2 / 3 + 20);
                break;
            case 3:
                chipWidget.setPosition(avatarBg.getWidth() /2, -avatarBg.getHeight() * 2 / 3 + 20);
                break;
            case 4:
                chipWidget.setPosition(avatarBg.getWidth() /2, avatarBg.getHeight() * 2 / 3 + 20);
                break;
        }
        extraLabel = new Label("4 Điểm", new Label.LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
        extraLabel.setWidth(avatarBg.getWidth());
        // 1 = centered
        extraLabel.setAlignment(1);
        extraLabel.setTouchable(Touchable.disabled);
        // The label matches the avatar width, is centered, and sits 5 below the avatar's y.
        extraLabel.setPosition(avatarBg.getX(), avatarBg.getY() - 5);
        extraLabel.setVisible(false);
    }

    @Override
    public void onGameAction(int action) {
        // Actions 1 and 5 show the spin image and play the win sound; 0, 2, 3 and 4 play the lose
        // sound; other values do nothing. Sounds play only for seat type 0, and the superclass
        // handler isn't called.
        switch (action) {
            case 0:
                if (seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 1:
                spinImage.setVisible(true);
                if (seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;

            case 2:
                if (seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;

            case 3:
                if (seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 4:
                if (seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;

            case 5:
                spinImage.setVisible(true);
                if (seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;
        }
    }
}
