/*
 * A seat variant that places the chip badge around the avatar by seatType while the seat is being
 * constructed; PlayerSeat then records that spot in chipX and chipY.
 */
package vn.lanvovia.actor;

import vn.lanvovia.betting.BaseTable;

public class SeatGroupB extends SeatGroupA {

	public SeatGroupB(int index, BaseTable context) {
		super(index, context);
	
	}
	
	@Override
	protected void layoutExtra(){
		super.layoutExtra();
		
		// With avatar height h and width w, types 0, 1 and 8 put the badge at (0, h) and 4 and 5
		// at (0, -2h/3+20). Types 2 and 3 use x -w/2, 7 and 6 use x w/2, with y 2h/3+20 for 2 and
		// 7 and -2h/3+20 for 3 and 6; h 90 gives 80 or -40. Other types keep the default position.
		switch(seatType)
		{
		case 0:
			chipWidget.setPosition(0, avatarBg.getHeight());
			break;
		case 1:
			chipWidget.setPosition(0, avatarBg.getHeight());
			break;
		case 2:

			chipWidget.setPosition(-avatarBg.getWidth()/2, (avatarBg.getHeight()*2)/3+20);
			break;
		case 3:

			chipWidget.setPosition(-avatarBg.getWidth()/2, -(avatarBg.getHeight()*2)/3+20);
			break;
		case 4:

			chipWidget.setPosition(0, -(avatarBg.getHeight()*2)/3+20);
			break;
		case 5:

			chipWidget.setPosition(0, -(avatarBg.getHeight()*2)/3+20);
			break;
		case 8:
			chipWidget.setPosition(0, (avatarBg.getHeight()));
			break;
		case 6:

			chipWidget.setPosition(avatarBg.getWidth()/2, -(avatarBg.getHeight()*2)/3+20);
			break;
		case 7:

			chipWidget.setPosition(avatarBg.getWidth()/2, (avatarBg.getHeight()*2)/3+20);
			break;
			
		}
		
	} 

}
