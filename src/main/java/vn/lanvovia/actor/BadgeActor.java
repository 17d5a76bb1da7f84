/*
 * A seat actor that adds a pop-up icon, glowImage, over the seat, keeps its cards in a small
 * SlotGrid and places the chip widget by seatType. onPass posts a ShowGlowTask for indexes 0 to 8,
 * which scales the icon in and later hides it through HideGlowTask. onGameAction first posts a
 * ClearGlowTask to drop any pending icon sequence, then moves the icon and plays a result sound
 * for seat type 0 only. bindPlayer, resetSeat, setActionVisible and clearSeat each hide the icon
 * after the superclass runs, so it does not outlive a seat reset.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.SlotGrid;

public class BadgeActor extends PlayerSeat {
    public BadgeActor(int seat, BaseTable baseTable) {
        super(seat, baseTable);
        // glowImage starts on the first type icon and hidden; ShowGlowTask later swaps its
        // drawable for the icon of the passed index.
        this.glowImage = new Image(GameAssets.getInstance().typeIcons[0]);
        this.glowImage.setVisible(false);
        addActor(this.glowImage);
        // The same icon as the other seats' avatarOverlay, which PlayerSeat and BettingScreen hide
        this.avatarOverlay = this.glowImage;
    }

    @Override
    public void onChipsChanged(int cardId, boolean reveal) {
        super.onChipsChanged(cardId, reveal);
        // After the superclass handles the change, the card goes into this seat's card group with
        // animate true and the dealer flag false, forwarding reveal unchanged.
        dealCard(this.cardGroup, cardId, true, reveal, false);
    }

    @Override
    public void bindPlayer(DisplayConfig displayConfig) {
        super.bindPlayer(displayConfig);
        if (this.glowImage != null) {
            this.glowImage.setVisible(false);
        }
    }

    @Override
    protected void createCardGroup() {
        if (this.seatType == 0) {
            // Both branches build the same SlotGrid, so seatType does not change the card group of
            // this seat.
            this.cardGroup = new SlotGrid(0, 40, true, 2, false, false, this.table.context.game);
        } else {
            this.cardGroup = new SlotGrid(0, 40, true, 2, false, false, this.table.context.game);
        }
    }

    @Override
    public void setMasterVisible(boolean visible) {
        // The argument is ignored and false is always passed on, so the master marker stays hidden
        // for this seat.
        super.setMasterVisible(false);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        // The bet label is hidden for every seat type before the chip widget is placed.
        this.betLabel.setVisible(false);
        // Positions are relative to avatarBg: type 0 sits above it, types 1 and 2 to the left, 3
        // and 4 to the right, with 1 and 4 raised and 2 and 3 lowered; e.g. a 90 by 120 avatar
        // puts type 1 at (-45, 100) and type 3 at (45, -60). Other types keep the superclass
        // position.
        switch (this.seatType) {
            case 0:
                this.chipWidget.setPosition(0.0f, this.avatarBg.getHeight());
                return;
            case 1:
                this.chipWidget.setPosition((-this.avatarBg.getWidth()) / 2.0f, ((this.avatarBg.getHeight() * 2.0f) / 3.0f) + 20.0f);
                return;
            case 2:
                this.chipWidget.setPosition((-this.avatarBg.getWidth()) / 2.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 3:
                this.chipWidget.setPosition(this.avatarBg.getWidth() / 2.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 4:
                this.chipWidget.setPosition(this.avatarBg.getWidth() / 2.0f, ((this.avatarBg.getHeight() * 2.0f) / 3.0f) + 20.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public void resetSeat() {
        super.resetSeat();
        if (this.glowImage != null) {
            this.glowImage.setVisible(false);
        }
    }

    @Override
    public void onGameAction(int action) {
        // The clear is posted to the render thread, while the position change below happens at
        // once, so a glow sequence started by onPass is cancelled before the next frame.
        Gdx.app.postRunnable(new ClearGlowTask(this));
        this.glowImage.setPosition(0.0f, -25.0f);
        switch (action) {
            // Cases 1 and 5 also show the spin image and play the win sound; the others the lose
            // sound. Only seat 0 plays them.
            case 0:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                    return;
                }
                return;
            case 1:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                    return;
                }
                return;
            case 2:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                    return;
                }
                return;
            case 3:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                    return;
                }
                return;
            case 4:
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                    return;
                }
                return;
            case 5:
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPass(int index) {
        super.onPass(index);
        // Only indexes 0 through 8 become an icon; any other index changes nothing beyond the
        // superclass call.
        if (index >= 0 && index <= 8) {
            Gdx.app.postRunnable(new ShowGlowTask(this, index));
        }
    }

    @Override
    public void setActionVisible(boolean visible) {
        super.setActionVisible(visible);
        if (this.glowImage != null) {
            this.glowImage.setVisible(false);
        }
        // actionImage and the icon are both hidden whatever the visible argument says.
        this.actionImage.setVisible(false);
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        if (this.glowImage != null) {
            this.glowImage.setVisible(false);
        }
    }
}
