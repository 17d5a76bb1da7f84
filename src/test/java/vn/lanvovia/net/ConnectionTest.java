/*
 * Checks the client's socket framing end to end: a listener on the configured host and port
 * accepts the singleton Connection, reads the login packet it sends, and writes a reply that must
 * come back through the PacketHandler. The handler only queues packets and the test polls that
 * queue, so the reply is checked where the test thread waits.
 */
package vn.lanvovia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The client's own framing, through the host name the code gives, to a listener on this machine. */
public class ConnectionTest {

    @Test
    public void packetReachesTheServerAndAReplyIsReadBack() throws Exception {
        BlockingQueue<Packet> received = new ArrayBlockingQueue<>(4);
        Connection connection = Connection.getInstance();
        connection.setHandler(new PacketHandler() {
            public void onConnected() {
            }

            public void onDisconnect() {
            }

            protected void handleOpcode(Packet msg, int opcode) {
                received.add(msg);
            }
        });
        // The listener must be bound before connect, which dials this host and port.
        try (ServerSocket server = new ServerSocket(1991, 1, InetAddress.getByName("game-server.example"))) {
            Packet login = new Packet((byte) 0);
            login.getOutput().writeUTF("ab");
            login.getOutput().writeInt(1);
            connection.connect(login);

            try (Socket client = server.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                assertEquals(0, in.readByte());
                // The length counts only the body: writeUTF("ab") takes 2 length bytes plus 2
                // characters, and the int 4, so 8.
                assertEquals(8, in.readUnsignedShort());
                assertEquals("ab", in.readUTF());
                assertEquals(1, in.readInt());

                DataOutputStream out = new DataOutputStream(client.getOutputStream());
                // Same layout back: the opcode byte, a two-byte length of 5 for a byte and an int,
                // then that body.
                out.write(new byte[] {(byte) 0xB1, 0, 5, 1, 0, 0, 0, 7});
                out.flush();

                Packet reply = received.poll(10, TimeUnit.SECONDS);
                assertNotNull(reply);
                // 0xB1 read as a signed byte is -79.
                assertEquals(-79, reply.opcode);
                assertEquals(1, reply.getInput().readByte());
                assertEquals(7, reply.getInput().readInt());
            } finally {
                // Disconnecting in finally leaves the shared Connection closed for other tests
                // even when an assertion fails.
                connection.disconnect();
            }
        }
    }
}
