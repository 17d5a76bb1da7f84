/*
 * Stands in for the game server (game-server.example:1991, which stubs/hosts points at 127.0.0.1). Frames are
 * [i8 opcode][u16 length][payload], read and written with DataInput/DataOutput exactly as the client's net/Packet and
 * net/ReadLoop do. Each opcode has its handler (the map `handlers`, filled by the modules, one per area of the game),
 * each connection its Session, and the accounts are kept in memory. The heartbeat (op 46) is answered with nothing; an
 * opcode with no handler is logged and left unanswered. Every frame received is kept in `received` for tests. A closed
 * connection's user leaves its table and the lobby (Lobby.closed).
 * It listens where the client's host name game-server.example points (stubs/hosts: 127.0.0.1), port 1991.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {

    public static final String HOST = "game-server.example";
    public static final int PORT = 1991;

    /** What the server does on one opcode: reads the payload and answers through the session, or not. */
    public interface Handler {
        void handle(Session session, DataInputStream payload) throws IOException;
    }

    /** Writes a payload. */
    public interface Payload {
        void write(DataOutputStream out) throws IOException;
    }

    /** One frame the server received: who sent it, its opcode and its payload. */
    public record Frame(Session session, byte opcode, byte[] payload) {
        public DataInputStream input() {
            return new DataInputStream(new ByteArrayInputStream(payload));
        }
    }

    public final Map<Byte, Handler> handlers = new ConcurrentHashMap<>();
    /** The accounts: user name to password. */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    public final List<Frame> received = new CopyOnWriteArrayList<>();
    private final ServerSocket listener;

    /** The rules of each game type (0 Phỏm, 1 TLMN, 2 Xì tố, 3 Mậu Binh, 4 Ba Cây, 5 Liêng, 6 Sâm, 7 Xì dách, 8 Poker, 9 Chắn). */
    public final Map<Integer, Game> games = new ConcurrentHashMap<>();

    public GameServer(ServerSocket listener) {
        this.listener = listener;
        handlers.put((byte) 46, (session, payload) -> { }); // heartbeat: nothing to answer
        new SignIn(this);
        new Lobby(this);
        new Profile(this);
        new Money(this);
        new Tlmn(this);
        new Phom(this);
        new Chan(this);
        new MauBinh(this);
        new XiDach(this);
        new Betting(this);
    }

    /** The frames received with this opcode, oldest first. */
    public List<Frame> received(int opcode) {
        return received.stream().filter(f -> f.opcode == (byte) opcode).toList();
    }

    /** Starts a server stand-in on a daemon thread, unless something already listens on 127.0.0.1:1991 (then null). */
    public static GameServer startUnlessListening() throws IOException {
        InetAddress address = InetAddress.getByName(HOST);
        try (Socket probe = new Socket(address, PORT)) {
            return null;
        } catch (IOException nothingListens) {
            // ours then
        }
        ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(address, PORT));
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
        /** The table this connection sits at, or null. */
        public Table table;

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
                    server.received.add(new Frame(this, opcode, payload));
                    Handler handler = server.handlers.get(opcode);
                    Table at = table;
                    if (handler == null && at != null) { // an opcode of the game played at this session's table, holding it
                        synchronized (at) {
                            at.game.handle(at, this, opcode, new DataInputStream(new ByteArrayInputStream(payload)));
                        }
                    } else if (handler == null) {
                        System.err.println("game server stand-in: no handler for op " + opcode + " (" + payload.length + " bytes)");
                    } else {
                        handler.handle(this, new DataInputStream(new ByteArrayInputStream(payload)));
                    }
                }
            } catch (EOFException | SocketException closed) {
                // the client went away
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                Lobby.of(server).closed(this);
            }
        }

        /** Drops the connection, as a server that goes away does: the client reads the end of its stream. */
        public void close() throws IOException {
            socket.close();
        }

        /** Sends one frame: the opcode, the payload's length, the payload; a failed write drops this connection only. */
        public synchronized void send(int opcode, Payload payload) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            payload.write(new DataOutputStream(bytes));
            try {
                out.writeByte(opcode);
                out.writeShort(bytes.size());
                bytes.writeTo(out);
                out.flush();
            } catch (IOException gone) { // its own reader then ends it (Lobby.closed)
                socket.close();
            }
        }
    }
}
