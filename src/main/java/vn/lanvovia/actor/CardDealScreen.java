/*
 * A player seat that shows a hand as a sorted card grid, with a card count label. showHand sorts
 * the incoming values in place and hands them to the grid. playAction posts label changes to the
 * render thread through small runnables. layoutExtra sets grid rows, width and position against
 * the avatar for each seat type. On seat 0 it also adds a XamCardListener to every slot, which
 * requires the table to be a TlmnTableScreen.
 */
package vn.lanvovia.actor;

import com.badlogic.gdx.Gdx;

import vn.lanvovia.Display;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.listener.XamCardListener;
import vn.lanvovia.game.table.TlmnTableScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

public class CardDealScreen extends PlayerSeat {

    public CardDealScreen(int seatType, BaseTable table) {
        super(seatType, table);
    }

    // Selection sort by rank (value % 13), then by suit (value / 13).
    public static int[] sortCards(int[] cards) {

        int length = cards.length;
        int index = 0;
        for (int i = 0; i < length - 1; i++) {
            index = i;
            for (int j = i + 1; j < length; j++) {
                if (toSuitAndRank(cards[j])[1] < toSuitAndRank(cards[index])[1])
                    index = j;
                else if ((toSuitAndRank(cards[j])[0] < toSuitAndRank(cards[index])[0])
                        && (toSuitAndRank(cards[j])[1] == toSuitAndRank(cards[index])[1]))
                    index = j;
            }
            int temp = cards[i];
            cards[i] = cards[index];
            cards[index] = temp;
        }
        return cards;
    }

    // Splits a card value into {value / 13, value % 13}.
    public static int[] toSuitAndRank(int value) {
        int value1 = value / 13;
        int value2 = value % 13;
        int[] valueRe = {value1, value2};
        return valueRe;
    }

    // The card count label is shown only when revealMode is set and isDealer is not.
    @Override
    public void showHand(int[] cards, boolean isDealer, boolean revealMode, boolean animate) {
        if (isDealer) {
            betLabel.setVisible(false);
        } else {
            if (!revealMode) {
                betLabel.setVisible(false);
            } else {
                betLabel.setVisible(true);
                betLabel.setText(cards.length + "");
            }
        }

        // sortCards reorders the caller's array too, because it sorts in place.
        cardGroup.setItems(sortCards(cards), isDealer, revealMode, animate);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    protected void createCardGroup() {
        if (seatType == 0) {
            cardGroup = new SlotGrid(1, 550, false, 10, false, true, table.context.assets);
        } else {
            cardGroup = new SlotGrid(1, 550, true, 10, false, false, table.context.assets);
        }
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();

        switch (seatType) {
            case 0:
                cardGroup.configure(1, Display.width - 100, false);
                cardGroup.setPosition(
                        this.avatarBg.getWidth() / 2
                                + Card.getCardWidth() / 3f
                                - 20f,
                        -20f);
                // Every slot present at layout time gets a listener bound to this grid. The cast
                // throws ClassCastException unless the table is a TlmnTableScreen.
                for (int i = 0; i < this.cardGroup.getSlotCount(); i++) {
                    this.cardGroup.getSlot(i).addListener(new XamCardListener((TlmnTableScreen) table, cardGroup, cardGroup.getSlot(i)));
                }
                betLabel.setVisible(false);
                break;

            case 1:
                // Seat 1 gets a two-row grid placed left of the avatar. Seats 2 and 3 get one row
                // placed to the right.
                cardGroup.configure(2, Display.width / 3 - 80, true);
                cardGroup.setPosition(-this.avatarBg.getWidth() / 2 - Card.getCardWidth() * 0.44f * 4 / 3,
                        -20f);
                break;
            case 2:
                cardGroup.configure(1, Display.width / 3 - 80, true);
                cardGroup.setPosition(this.avatarBg.getWidth() / 2 + Card.getCardWidth() * (0.44f) / 3 - 10f,
                        -20f);
                break;
            case 3:
                cardGroup.configure(1, Display.width / 3 - 80, true);
                cardGroup.setPosition(this.avatarBg.getWidth() / 2 + Card.getCardWidth() * (0.44f) / 3 - 10f,
                        -20f);
                break;
            default:
                break;
        }

    }

    @Override
    public void playAction(int hand) {
        // A hand of 0 clears the selection and empties the label. A hand above 1 stores the count
        // but keeps the label hidden. A hand of 1, or a negative one, shows the count. Each label
        // change is posted with Gdx.app.postRunnable, so it runs on the render thread.
        if (hand == 0) {
            cardGroup.clearSelected();
            Gdx.app.postRunnable(new ClearLabelRunnable(this));
        } else if (hand > 1) {
            Gdx.app.postRunnable(new ShowCountHideRunnable(this, hand));
        } else {
            Gdx.app.postRunnable(new ShowCountRunnable(this, hand));
        }
    }

    @Override
    public void clearSeat() {
        super.clearSeat();
        // After clearing, seat 0 is moved back to the horizontal centre of the display.
        if (this.seatType == 0) {
            this.setX(Display.width / 2);
        }
    }
}
