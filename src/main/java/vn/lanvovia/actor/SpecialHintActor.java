/*
 * Keeps all of HintActor's layout, then moves the chip widget again for seat types 0 to 8. Any
 * other type is left where HintActor put it.
 */
package vn.lanvovia.actor;

import vn.lanvovia.betting.BaseTable;

public class SpecialHintActor extends HintActor {

    public SpecialHintActor(int seat, BaseTable table) {
        super(seat, table);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();

        // Types 0, 1 and 8 put chips straight above the avatar, 4 and 5 centered below it, and 2,
        // 3, 6 and 7 at the upper left, lower left, lower right and upper right. With an avatar
        // 120 high, upper y is 100 and lower y is -60.
        switch (seatType) {
            case 0:
            case 1:
            case 8:
                chipWidget.setPosition(0, avatarBg.getHeight());
                break;
            case 2:
                chipWidget.setPosition(-avatarBg.getWidth() / 2, (avatarBg.getHeight() * 2 / 3 + 20) );
                break;
            case 3:
                chipWidget.setPosition(-avatarBg.getWidth() / 2, (-avatarBg.getHeight() * 2 / 3 + 20) );
                break;
            case 4:
            case 5:
                chipWidget.setPosition(0, (-avatarBg.getHeight() * 2 / 3 + 20) );
                break;
            case 6:
                chipWidget.setPosition(avatarBg.getWidth() / 2 , (-avatarBg.getHeight() * 2 / 3 + 20) );
                break;
            case 7:
                chipWidget.setPosition(avatarBg.getWidth() / 2, (avatarBg.getHeight() * 2 / 3 + 20) );
                break;
        }
    }

}
