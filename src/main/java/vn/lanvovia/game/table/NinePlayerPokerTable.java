/*
 * Nine-seat variant of PokerTable that replaces the whole seat setup with nine BadgeLayoutActor
 * seats.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.actor.BadgeLayoutActor;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.ChipPile;

public class NinePlayerPokerTable extends PokerTable {

    public NinePlayerPokerTable(MainScreen mainScreen) {
        super(mainScreen);
    }

    /**
     * Does not call super.onStart, so the five-seat setup never runs. seatCount is set first, so
     * the shared maxPlayers and both arrays are sized for nine.
     */
    @Override
    public void onStart() {
        seatCount = 9;
        vn.lanvovia.poker.PokerTable.getInstance().maxPlayers = seatCount;
        chipStacks = new ChipPile[seatCount];
        buildSeatLayout();
        buildSeatPositions();
        seats = new BadgeLayoutActor[seatCount];
        for (int i = 0; i < seatCount; ++i) {
            seats[i] = new BadgeLayoutActor(i, this);
            addActor(seats[i]);
        }
    }
}
