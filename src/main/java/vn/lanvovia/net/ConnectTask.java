/*
 * Opens the TCP link for a Connection on a background thread, alternating between two hosts with a
 * one-second pause after each failure. A successful connect fills the Connection's socket and
 * streams, marks it connected, starts the ReadLoop and HeartbeatTask threads, sends the optional
 * first packet, then notifies the handler. Connection cancels any older task before starting a new
 * one.
 */
package vn.lanvovia.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

class ConnectTask implements Runnable {

    final Connection connection;
    private int attempt;
    private final String primaryHost;
    private final String secondaryHost;
    private final int port;
    private Packet initPacket;

    ConnectTask(Connection connection, String host1, String host2, int port, Packet initPacket) {
        this.connection = connection;
        // Attempts are numbered from 1: odd attempts use the primary host, even attempts the
        // secondary.
        this.attempt = 1;
        // Cleared here so the retry loop in run starts.
        connection.connected = false;
        this.primaryHost = host1;
        this.secondaryHost = host2;
        this.port = port;
        this.initPacket = initPacket;
    }

    /** Pushes the attempt counter past the retry limit so no further attempts are made. */
    final void cancel() {
        // A value of 20 also skips the disconnect at the end of run, which needs attempt below 20.
        attempt = 20;
    }

    public void connect(String host, int p, Packet packet) throws IOException {
        connection.socket = new Socket();
        connection.socket.setReuseAddress(true);
        connection.socket.connect(new InetSocketAddress(host, p));
        connection.socket.setKeepAlive(true);
        connection.socket.setTcpNoDelay(true);
        connection.out = new DataOutputStream(connection.socket.getOutputStream());
        connection.in = new DataInputStream(connection.socket.getInputStream());
        // Set before the threads start because ReadLoop and HeartbeatTask loop only while the
        // connection reports connected.
        connection.connected = true;
        connection.reader = new ReadLoop(connection);
        connection.heartbeat = new HeartbeatTask(connection);
        new Thread(this.connection.reader).start();
        new Thread(this.connection.heartbeat).start();
        if (packet != null) {
            connection.send(packet);
        }
    }

    public void run() {
        // Alternate between the two hosts until connected or out of attempts
        while ((attempt < 18) && !connection.connected) {
            try {
                if (attempt % 2 == 1) {
                    connect(primaryHost, port, initPacket);
                    connection.handler.onConnected();
                    break;
                } else {
                    connect(secondaryHost, port, initPacket);
                    connection.handler.onConnected();
                    break;
                }

            } catch (Exception ex) {
                attempt++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                }
            }
        }
        // Reached with attempt 18 after 17 failures, 9 on the primary and 8 on the secondary. A
        // cancelled task has attempt 20 and leaves the connection alone.
        if (!connection.connected && attempt < 20) {
            connection.disconnect();
        }
    }
}
