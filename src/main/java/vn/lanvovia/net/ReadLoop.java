/*
 * Reads framed packets from the connection's input on its own thread and hands each to the handler
 * until the connection is closed or a read fails.
 */
package vn.lanvovia.net;

import java.io.IOException;

class ReadLoop implements Runnable {

    final Connection connection;

    ReadLoop(Connection connection) {
        this.connection = connection;
    }

    private Packet readPacket() throws IOException {
        // The opcode is read as a signed byte and the length as an unsigned short, matching the
        // layout Packet.toBytes writes.
        int cmd = connection.in.readByte();
        if (cmd != 46) {
            System.out.println("Read " + cmd);
        }
        int len = this.connection.in.readUnsignedShort();
        byte[] data = new byte[len];
        this.connection.in.readFully(data);
        return new Packet((byte) cmd, data);
    }

    public void run() {
        try {
            while (this.connection.isConnected()) {
                Packet msg = readPacket();
                this.connection.handler.handle(msg);
            }
        } catch (Exception ex) {
            // onDisconnect fires only when the link broke while still marked connected. close
            // clears the flag, so the finally block does not repeat it, and a local close never
            // triggers it.
            if (connection.connected) {
                if (connection.handler != null) {
                    System.out.println("=====vao disconnect");
                    connection.handler.onDisconnect();
                }
                connection.close();
            }
        } finally {
            if (connection.connected) {
                if (connection.handler != null) {
                    System.out.println("=====vao disconnect");
                    connection.handler.onDisconnect();
                }
                connection.close();
            }
        }
    }
}
