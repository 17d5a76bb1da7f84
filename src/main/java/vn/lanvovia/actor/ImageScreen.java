/*
 * A player seat that shows a floating icon over the avatar for pass actions, next to a five-slot
 * card grid. The overlay is built hidden in the constructor from the first type icon. resetSeat,
 * clearSeat, bindPlayer and setActionVisible each hide it again. onPass posts a ShowImageRunnable
 * for amounts 0 to 8, which swaps the overlay picture and animates it. onGameAction shows the
 * spinner and plays sounds through the PokerTable singleton. Seat 0's card slots get
 * ActionButtonListeners, which requires the table to be a PickCardTable.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.ActionButtonListener;
import vn.lanvovia.game.table.PickCardTable;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class ImageScreen extends PlayerSeat {

    public ImageScreen(int seatType, BaseTable table) {
        super(seatType, table);
        // The overlay is added as a child of the seat, so it moves with the seat, and it stays
        // hidden until an icon is shown.
        this.avatarOverlay = new Image(GameAssets.getInstance().typeIcons[0]);
        this.avatarOverlay.setVisible(false);
        this.addActor(this.avatarOverlay);
    }

    @Override
    public void onChipsChanged(int cardCount, boolean isDealer) {
        super.onChipsChanged(cardCount, isDealer);
        dealCard(this.cardGroup, cardCount, true, isDealer, false);
    }

    @Override
    public void bindPlayer(DisplayConfig displayConfig) {
        super.bindPlayer(displayConfig);

        if (this.avatarOverlay != null) {
            this.avatarOverlay.setVisible(false);
        }
    }

    @Override
    protected void createCardGroup() {
        if (this.seatType == 0) {
            this.cardGroup = new SlotGrid(1, 200, true, 5, false, true, this.table.context.assets);
            // Listeners go on each slot right after the grid is built. The cast throws
            // ClassCastException unless the table is a PickCardTable.
            for (int i = 0; i < this.cardGroup.getSlotCount(); i++) {
                this.cardGroup.getSlot(i).addListener(new ActionButtonListener((PickCardTable) this.table, cardGroup, cardGroup.getSlot(i)));
            }
        } else {
            this.cardGroup = new SlotGrid(1, 150, true, 5, false, false, this.table.context.assets);
        }
    }

    @Override
    public void setMasterVisible(boolean visible) {
        // Whatever the caller passes, the superclass always receives false.
        super.setMasterVisible(false);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        this.betLabel.setVisible(false);
        // Every seat type shifts the grid left by half of 0.44 of a card width. For example, a
        // card width of 100 gives x = -22.
        this.cardGroup.setPosition(-Card.getCardWidth() * (0.44f) / 2, 0f);
        // Seat 0's grid is 250 wide with the chip widget straight above the avatar. Other seats
        // use 160. Seats 1 and 2 put the chips at the avatar's left edge, and seats 3 and 4 at its
        // right edge. Seats 1 and 4 place them at two thirds of the avatar height plus 20, and
        // seats 2 and 3 at minus two thirds plus 20. Other seat types leave the chip widget where
        // it was.
        switch (seatType) {
            case 0:
                this.cardGroup.configure(0, 250, true);
                this.chipWidget.setPosition(
                        0f,

                        this.avatarBg.getHeight()
                );
                break;
            case 1:
                this.cardGroup.configure(0, 160, true);
                this.chipWidget.setPosition(
                        -this.avatarBg.getWidth() / 2,

                        this.avatarBg.getHeight() * 2 / 3 + 20f
                );
                break;
            case 2:
                this.cardGroup.configure(0, 160, true);
                this.chipWidget.setPosition(
                        -this.avatarBg.getWidth() / 2,

                        -this.avatarBg.getHeight() * 2 / 3 + 20f
                );
                break;
            case 3:
                this.cardGroup.configure(0, 160, true);
                this.chipWidget.setPosition(
                        this.avatarBg.getWidth() / 2,

                        -this.avatarBg.getHeight() * 2 / 3 + 20f
                );
                break;
            case 4:
                this.cardGroup.configure(0, 160, true);
                this.chipWidget.setPosition(
                        this.avatarBg.getWidth() / 2,

                        this.avatarBg.getHeight() * 2 / 3 + 20f
                );
                break;
        }

    }

    @Override
    public void resetSeat() {
        super.resetSeat();
        if (this.avatarOverlay != null) {
            this.avatarOverlay.setVisible(false);
        }
    }

    @Override
    public void onGameAction(int amount) {
        // Clearing the overlay's actions is posted to the render thread, but the position below is
        // set at once on the calling thread.
        Gdx.app.postRunnable(new ClearImageActionsRunnable(this));
        this.avatarOverlay.setPosition(0f, -25f);
        // As in MessageScreen, 1 and 5 show the spinner on every seat, and only seat 0 plays the
        // sounds.
        switch (amount) {
            case 0:
                // Amounts 0, 2, 3 and 4 only play the lose sound, and only on seat 0. Amounts
                // outside 0 to 5 do nothing.
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 1:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;
            case 2:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 3:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 4:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
                break;
            case 5:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                break;
        }
    }

    @Override
    public void onPass(int amount) {
        super.onPass(amount);
        // The amount indexes typeIcons, so values outside 0 to 8 show no icon.
        if(amount >= 0 && amount <=8)
            Gdx.app.postRunnable(new ShowImageRunnable(this, amount));
    }

    @Override
    public void setActionVisible(boolean visible) {
        // Whatever visible is, the overlay and the action image both end up hidden after the
        // superclass call.
        super.setActionVisible(visible);
        if (this.avatarOverlay != null) {
            this.avatarOverlay.setVisible(false);
        }

        actionImage.setVisible(false);
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        if (this.avatarOverlay != null) {
            this.avatarOverlay.setVisible(false);

        }
    }

}
