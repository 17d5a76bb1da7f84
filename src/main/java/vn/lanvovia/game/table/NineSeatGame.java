/*
 * Nine-seat betting table. On start it sets the seat count, passes it to the shared PokerTable as
 * the player limit, lays out the seats and calls onDispose, then creates and adds one SeatGroupB
 * per seat.
 */
package vn.lanvovia.game.table;

import vn.lanvovia.actor.SeatGroupB;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;

public class NineSeatGame extends BettingTableScreen {
   public NineSeatGame(final MainScreen screen) {
      super(screen);
   }
   
   @Override
   public void onStart() {
	   this.seatCount = 9;
	   PokerTable.getInstance().maxPlayers = this.seatCount;
	   this.layoutSeats();
	   this.onDispose();
	   this.seats = new SeatGroupB[this.seatCount];
      for (int i = 0; i < this.seatCount; ++i) {
         this.seats[i] = new SeatGroupB(i, this);
         this.addActor(this.seats[i]);
      }
   }
}
