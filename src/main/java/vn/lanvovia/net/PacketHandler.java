/*
 * ReadLoop passes each packet to handle, which forwards the sign-extended opcode to handleOpcode
 * and prints any exception so reading continues.
 */
package vn.lanvovia.net;

public abstract class PacketHandler {

    public abstract void onConnected();

    public abstract void onDisconnect();

    public void handle(Packet msg) {

        byte b = msg.opcode;
        try {
            handleOpcode(msg, b);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected abstract void handleOpcode(Packet msg, int b);
}
