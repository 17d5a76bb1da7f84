package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The panel a PanelClickListener belongs to; the listener keeps it and reads nothing from it.
 */
class SeatPanel extends Group {
}
