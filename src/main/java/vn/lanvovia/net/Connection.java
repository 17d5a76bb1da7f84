/*
 * Holds one shared client link: its socket, streams and handler, plus the ConnectTask and reader
 * and heartbeat threads that fill and use them. connect starts a background ConnectTask when not
 * connected, send writes framed packets, and close clears the connected flag that ends both worker
 * loops.
 */
package vn.lanvovia.net;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

public class Connection {

    protected static Connection instance;
    public boolean connected;
    OutputStream out;
    DataInputStream in;
    PacketHandler handler;
    Socket socket;
    private ConnectTask connector;
    ReadLoop reader;
    HeartbeatTask heartbeat;
    private Packet keepAlivePacket = new Packet((byte) 46);
    private int tickCount = 0;

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /**
     * HeartbeatTask calls this every 200 ms. The first keep-alive goes out on the 7th call, then
     * every 6th call (counts 1 to 6 after each reset), about every 1.2 s.
     */
    final void tickKeepAlive() {
        if (tickCount > 5) {
            this.send(this.keepAlivePacket);
            tickCount = 0;
        }
        ++tickCount;
    }

    public void connect(Packet initPacket) {
        if (!connected) {
            try {
                if (connector != null) {
                    connector.cancel();
                }
                connector = new ConnectTask(this, "game-server.example", "game-server.example", 1991, initPacket);
                new Thread(connector).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (initPacket != null) {
            send(initPacket);
        }
    }

    public void setHandler(PacketHandler handler) {
        this.handler = handler;
    }

    public void send(Packet paket) {
        try {
            byte[] res;
            // Opcode 46 is the keep-alive packet's opcode, which is left out of the log.
            if (paket.opcode != 46) {
                System.out.println("send " + paket.opcode);
            }
            res = paket.toBytes();
            out.write(res);
            out.flush();
        } catch (Exception ex) {
            try {
                out.flush();
            } catch (Exception ef) {
            }
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void disconnect() {
        this.close();
    }

    public void close() {
        try {
            // Cleared first so ReadLoop and HeartbeatTask stop. When the closed socket breaks
            // ReadLoop's read, it sees connected false and skips onDisconnect.
            this.connected = false;
            if (out != null) {
                out.close();
                out = null;
            }
            if (in != null) {
                in.close();
                in = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
            Thread.sleep(100);
        } catch (Exception e) {
        }
    }

    public Connection() {
    }
}
