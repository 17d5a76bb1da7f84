/*
 * Stands in for the game server (game-server.example:1991, which stubs/hosts points at 127.0.0.1). Frames are
 * [i8 opcode][u16 length][payload], read and written with DataInput/DataOutput exactly as the client's net/Packet and
 * net/ReadLoop do. Each opcode has its handler (the map `handlers`), each connection its Session, and the accounts are
 * kept in memory. So far it serves what the start reaches: the connection and the heartbeat (op 46, answered with
 * nothing); an opcode with no handler is logged and left unanswered.
 */
package server;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 1991;

    /** What the server does on one opcode: reads the payload and answers through the session, or not. */
    public interface Handler {
        void handle(Session session, DataInputStream payload) throws IOException;
    }

    /** Writes a payload. */
    public interface Payload {
        void write(DataOutputStream out) throws IOException;
    }

    public final Map<Byte, Handler> handlers = new ConcurrentHashMap<>();
    /** The accounts: user name to password. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    private final ServerSocket listener;

    public GameServer(ServerSocket listener) {
        this.listener = listener;
        handlers.put((byte) 46, (session, payload) -> { }); // heartbeat: nothing to answer
    }

    /** Starts a server stand-in on a daemon thread, unless something already listens on 127.0.0.1:1991 (then null). */
    public static GameServer startUnlessListening() throws IOException {
        try (Socket probe = new Socket(HOST, PORT)) {
            return null;
        } catch (IOException nothingListens) {
            // ours then
        }
        ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(InetAddress.getByName(HOST), PORT));
        GameServer server = new GameServer(listener);
        Thread accepting = new Thread(server::acceptAll, "game server stand-in");
        accepting.setDaemon(true);
        accepting.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (startUnlessListening() == null) throw new IllegalStateException("something already listens on " + HOST + ":" + PORT);
        Thread.currentThread().join();
    }

    private void acceptAll() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                Thread thread = new Thread(new Session(this, socket), "game server session " + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!listener.isClosed()) e.printStackTrace();
            }
        }
    }

    public void close() throws IOException {
        listener.close();
    }

    /** One client connection, with what the handlers keep about it. */
    public static class Session implements Runnable {
        public final GameServer server;
        private final Socket socket;
        private final DataOutputStream out;
        /** The account logged in on this connection, or null. */
        public String user;

        Session(GameServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    byte opcode = in.readByte();
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    Handler handler = server.handlers.get(opcode);
                    if (handler == null) {
                        System.err.println("game server stand-in: no handler for op " + opcode + " (" + payload.length + " bytes)");
                    } else {
                        handler.handle(this, new DataInputStream(new ByteArrayInputStream(payload)));
                    }
                }
            } catch (EOFException | SocketException closed) {
                // the client went away
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /** Sends one frame: the opcode, the payload's length, the payload. */
        public synchronized void send(int opcode, Payload payload) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            payload.write(new DataOutputStream(bytes));
            out.writeByte(opcode);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }
    }
}
