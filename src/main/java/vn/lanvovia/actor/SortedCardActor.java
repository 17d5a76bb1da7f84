/*
 * A seat whose hand is always shown sorted: showHand runs the cards through sortCards before
 * handing them to cardGroup and can show the count in betLabel. onGameAction handles the case of
 * exactly 13 selected cards itself, showing a rank icon and playing a sound for ten seconds, and
 * passes every other case to PlayerSeat. layoutExtra sizes and places the grid per seat type and,
 * for type 0 only, attaches ChooseCardListener, which requires the table to be a TlmnTable.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.ChooseCardListener;
import vn.lanvovia.game.table.TlmnTable;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.table.Card;

public class SortedCardActor extends PlayerSeat {
    public SortedCardActor(int seat, BaseTable baseTable) {
        super(seat, baseTable);
    }

    /**
     * In-place selection sort by decodeCard: remainder first, then quotient. E.g. {14, 1, 13}
     * decodes to {1,1}, {0,1}, {1,0} and sorts to {13, 1, 14}; the caller's array itself is
     * reordered and returned.
     */
    public static int[] sortCards(int[] cards) {
        int length = cards.length;
        for (int i2 = 0; i2 < length - 1; i2++) {
            int i3 = i2;
            for (int i4 = i2 + 1; i4 < length; i4++) {
                if (decodeCard(cards[i4])[1] < decodeCard(cards[i3])[1]) {
                    i3 = i4;
                } else if (decodeCard(cards[i4])[0] < decodeCard(cards[i3])[0] && decodeCard(cards[i4])[1] == decodeCard(cards[i3])[1]) {
                    i3 = i4;
                }
            }
            int i5 = cards[i2];
            cards[i2] = cards[i3];
            cards[i3] = i5;
        }
        return cards;
    }

    public static int[] decodeCard(int card) {
        // Quotient and remainder by 13, e.g. 27 gives {2, 1}; negative ids give negative parts
        // under Java's truncating division.
        return new int[]{card / 13, card % 13};
    }

    @Override
    public void showHand(int[] cards, boolean faceDown, boolean showCount, boolean animate) {
        // The count shows only for face-up cards with showCount set, e.g. "5" for five cards;
        // sortCards also reorders the caller's array.
        if (faceDown) {
            this.betLabel.setVisible(false);
        } else if (!showCount) {
            this.betLabel.setVisible(false);
        } else {
            this.betLabel.setVisible(true);
            this.betLabel.setText(new StringBuilder(String.valueOf(cards.length)).toString());
        }
        this.cardGroup.setItems(sortCards(cards), faceDown, showCount, animate);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        // Type 0 gets a grid of screen width minus 240 with card listeners; types 1 to 3 get a
        // third of the width minus 80, type 1 left of the avatar and 2 and 3 to its right. A 1280
        // px screen gives 1040 and 346.
        switch (this.seatType) {
            case 0:
                this.cardGroup.configure(1, Display.screenWidth - 240, false);
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + (Card.getCardWidth() / 3.0f) + (-30.0f), -20.0f);
                for (int i = 0; i < this.cardGroup.getSlotCount(); i++) {
                    this.cardGroup.getSlot(i).addListener(new ChooseCardListener((TlmnTable) this.table, this.cardGroup, this.cardGroup.getSlot(i)));
                }
                this.betLabel.setVisible(false);
                return;
            case 1:
                this.cardGroup.configure(2, (Display.screenWidth / 3) - 80, true);
                this.cardGroup.setPosition((((-this.avatarBg.getWidth()) / 2.0f) - (((Card.getCardWidth() * 0.44f) * 4.0f) / 3.0f)) + 10.0f, -20.0f);
                return;
            case 2:
                this.cardGroup.configure(1, (Display.screenWidth / 3) - 80, true);
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + ((Card.getCardWidth() * 0.44f) / 3.0f) + (-10.0f), -20.0f);
                return;
            case 3:
                this.cardGroup.configure(1, (Display.screenWidth / 3) - 80, true);
                this.cardGroup.setPosition((this.avatarBg.getWidth() / 2.0f) + ((Card.getCardWidth() * 0.44f) / 3.0f) + (-10.0f), -20.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public void onGameAction(int action) {
        // Only a grid with exactly 13 selected cards takes this path: action 1 shows rankIcons[2],
        // shows spinImage and clears all selection; any other action shows rankIcons[4] and
        // selects all. Seat type 0 plays the matching sound, and the icon is drawn at 70 percent
        // of its region size, centred on the seat's x.
        if (this.cardGroup.getSelectedCount() == 13) {
            if (action == 1) {
                TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().rankIcons[2]);
                this.actionImage.setDrawable(drawable);
                this.actionImage.setSize(drawable.getRegion().getRegionWidth() * 0.7f, drawable.getRegion().getRegionHeight() * 0.7f);
                this.actionImage.setOrigin(this.actionImage.getWidth() / 2.0f, this.actionImage.getHeight() / 2.0f);
                this.actionImage.setPosition((-this.actionImage.getWidth()) / 2.0f, 0.0f);
                this.actionImage.setVisible(true);
                this.spinImage.setVisible(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playWinSound();
                }
                this.cardGroup.setAllSelected(false);
            } else {
                TextureRegionDrawable drawable2 = new TextureRegionDrawable(GameAssets.getInstance().rankIcons[4]);
                this.actionImage.setDrawable(drawable2);
                this.actionImage.setSize(drawable2.getRegion().getRegionWidth() * 0.7f, drawable2.getRegion().getRegionHeight() * 0.7f);
                this.actionImage.setOrigin(this.actionImage.getWidth() / 2.0f, this.actionImage.getHeight() / 2.0f);
                this.actionImage.setPosition((-this.actionImage.getWidth()) / 2.0f, 0.0f);
                this.actionImage.setVisible(true);
                this.cardGroup.setAllSelected(true);
                if (this.seatType == 0) {
                    PokerTable.getInstance().playLoseSound();
                }
            }
            // Both images are hidden after ten seconds by HideCountTask and HideStackTask.
            this.spinImage.addAction(Actions.sequence(Actions.delay(10.0f), Actions.run(new HideCountTask(this))));
            this.actionImage.addAction(Actions.sequence(Actions.delay(10.0f), Actions.run(new HideStackTask(this))));
            return;
        }
        super.onGameAction(action);
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        if (this.seatType == 0) {
            // Seat type 0 is re-centred horizontally on every clear, as in CardDealerActor.
            setX(Display.screenWidth / 2);
        }
    }
}
