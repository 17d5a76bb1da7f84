/*
 * A BadgeActor variant with chip-widget places for seat types 0 to 8. Its layoutExtra runs after
 * BadgeActor's, so for every listed type its position replaces the parent's, and any other type
 * keeps the position the parent left.
 */
package vn.lanvovia.actor;

import vn.lanvovia.betting.BaseTable;

public class BadgeLayoutActor extends BadgeActor {
    public BadgeLayoutActor(int seat, BaseTable baseTable) {
        super(seat, baseTable);
    }

    @Override
    protected void layoutExtra() {
        super.layoutExtra();
        // With a 100 by 120 avatar: types 0, 1 and 8 go to (0, 120), type 2 to (-50, 100), type 3
        // to (-50, -60), types 4 and 5 to (0, -60), type 6 to (50, -60) and type 7 to (50, 100).
        switch (this.seatType) {
            case 0:
                this.chipWidget.setPosition(0.0f, this.avatarBg.getHeight());
                return;
            case 1:
                this.chipWidget.setPosition(0.0f, this.avatarBg.getHeight());
                return;
            case 2:
                this.chipWidget.setPosition((-this.avatarBg.getWidth()) / 2.0f, ((this.avatarBg.getHeight() * 2.0f) / 3.0f) + 20.0f);
                return;
            case 3:
                this.chipWidget.setPosition((-this.avatarBg.getWidth()) / 2.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 4:
                this.chipWidget.setPosition(0.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 5:
                this.chipWidget.setPosition(0.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 6:
                this.chipWidget.setPosition(this.avatarBg.getWidth() / 2.0f, (((-this.avatarBg.getHeight()) * 2.0f) / 3.0f) + 20.0f);
                return;
            case 7:
                this.chipWidget.setPosition(this.avatarBg.getWidth() / 2.0f, ((this.avatarBg.getHeight() * 2.0f) / 3.0f) + 20.0f);
                return;
            case 8:
                this.chipWidget.setPosition(0.0f, this.avatarBg.getHeight());
                return;
            default:
                return;
        }
    }
}
