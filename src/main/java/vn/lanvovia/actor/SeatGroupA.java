/*
 * A seat variant built on HintActor whose setMasterVisible keeps boundFlag and the master icon in
 * step, as PlayerSeat does.
 */
package vn.lanvovia.actor;

import vn.lanvovia.betting.BaseTable;

public class SeatGroupA extends HintActor {

	public SeatGroupA(int index, BaseTable context) {
		super(index, context);
		
	}
	
	@Override
	public void setMasterVisible(boolean visible) {
		boundFlag = visible;
		masterIcon.setVisible(visible);
	

	}

}
