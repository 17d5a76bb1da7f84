/*
 * Ends a swap animation: run after activeSeat's slide back, it hides activeSeat and shows the
 * owner's sourceCard again.
 */
package vn.lanvovia.table.listener;

class RestoreCardRunnable implements Runnable
  {
	  final CardDragListener owner;

	  RestoreCardRunnable(CardDragListener paramCardDragListener) {
		  this.owner = paramCardDragListener;
	  }

	  @Override
	  public void run() {
		  this.owner.board.seats[0].activeSeat.setVisible(false);
		  this.owner.sourceCard.setVisible(true);
	  }
  }
