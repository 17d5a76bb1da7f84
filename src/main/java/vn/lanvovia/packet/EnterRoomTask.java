package vn.lanvovia.packet;

import vn.lanvovia.screen.ScreenState;

/**
 * Task chuyển vào phòng: set screen to ROOM + setRoom()
 */
class EnterRoomTask implements Runnable {

    final MessageHandler owner;

    EnterRoomTask(MessageHandler owner) { this.owner = owner; }

    /**
     * The screen is switched before setRoom, so the RoomScreen receives the room after it has been
     * shown.
     */
    @Override
    public void run() {
        // Chuyển sang màn hình room
        owner.client.screens.setScreen(ScreenState.ROOM);

        // Truyền thông tin phòng của client sang RoomScreen
        owner.client.screens.roomScreen.setRoom(owner.client.roomInfo);
    }
}
