/*
 * Reuses every five-seat handler and the hand evaluation, but builds nine SpecialHintActor seats.
 * Its onStart does not call super.onStart, so neither the five-seat setup nor any superclass
 * onStart runs. It sets the seat count, the max players, the chip piles and the seats itself.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.actor.SpecialHintActor;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.ChipPile;

public class NineSeatGameScreen extends FiveSeatGameScreen {

    public NineSeatGameScreen(MainScreen mainScreen) {
        super(mainScreen);
    }

    @Override
    public void onStart() {
        seatCount = 9;
        PokerTable.getInstance().maxPlayers = seatCount;

        chipStacks = new ChipPile[seatCount];

        initChipPiles();
        initSeatPositions();

        seats = new SpecialHintActor[seatCount];

        for (int i = 0; i < seatCount; i++) {
            seats[i] = new SpecialHintActor(i, this);
            addActor(seats[i]);
        }
    }
}
