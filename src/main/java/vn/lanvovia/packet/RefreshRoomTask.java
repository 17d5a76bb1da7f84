package vn.lanvovia.packet;

/**
 * Task refresh room info trên UI (RoomScreen)
 */
class RefreshRoomTask implements Runnable {

    final MessageHandler owner;

    RefreshRoomTask(MessageHandler owner) { this.owner = owner; }

    /**
     * Sends the current roomInfo again without changing the screen.
     */
    @Override
    public void run() {
        // Truyền thông tin phòng của client sang RoomScreen
        owner.client.screens.roomScreen.setRoom(owner.client.roomInfo);
    }
}
