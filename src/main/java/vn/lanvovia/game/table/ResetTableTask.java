/*
 * Resets the table after a game result; onGameResult posts it to the render thread. It hides the
 * reset button, countdown and chi picture, and puts every seat back to state 0 with its groups
 * visible. For seat 0 it cancels each card's actions and restores scale 1. onRoomCount switches
 * seat 0 to full scale, so setCompactLayout(true) must come after the seat loop to leave seat 0
 * compact with highlights, chip stack and chi panel hidden.
 */
package vn.lanvovia.game.table;

class ResetTableTask implements Runnable {
   final ArrangeScreen screen;

   ResetTableTask(ArrangeScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      this.screen.resetButton.setVisible(false);
      this.screen.countdownLabel.setVisible(false);
      this.screen.chiResultImage.setVisible(false);

      int i;
      for(i = 0; i < this.screen.seats.length; ++i) {
         this.screen.seats[i].setEmptySeat(0);
         this.screen.onRoomCount(i);
      }

      for(i = 0; i < this.screen.seats[0].extraCardGroupsAlt[0].size(); ++i) {
         this.screen.seats[0].extraCardGroupsAlt[0].getCard(i).clearActions();
         this.screen.seats[0].extraCardGroupsAlt[0].getCard(i).setScale(1.0F);
      }

      for(i = 0; i < this.screen.seats[0].extraCardGroupsAlt[1].size(); ++i) {
         this.screen.seats[0].extraCardGroupsAlt[1].getCard(i).clearActions();
         this.screen.seats[0].extraCardGroupsAlt[1].getCard(i).setScale(1.0F);
      }

      for(i = 0; i < this.screen.seats[0].extraCardGroupsAlt[2].size(); ++i) {
         this.screen.seats[0].extraCardGroupsAlt[2].getCard(i).clearActions();
         this.screen.seats[0].extraCardGroupsAlt[2].getCard(i).setScale(1.0F);
      }

      this.screen.setCompactLayout(true);
      this.screen.seats[0].extraCardGroupsAlt[0].setHighlight(false);
      this.screen.seats[0].extraCardGroupsAlt[1].setHighlight(false);
      this.screen.seats[0].extraCardGroupsAlt[2].setHighlight(false);
      this.screen.seats[0].chipStack.setVisible(false);
      this.screen.chiPanel.setVisible(false);
   }
}
