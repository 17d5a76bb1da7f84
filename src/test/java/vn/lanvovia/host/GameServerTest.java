package vn.lanvovia.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import server.GameServer;
import vn.lanvovia.net.Connection;
import vn.lanvovia.net.Packet;
import vn.lanvovia.net.PacketHandler;

/** The client's own connection, through the host name the code gives, reaches the server stand-in and beats. */
public class GameServerTest {

    @Test
    public void acceptsTheClientAndItsHeartbeat() throws Exception {
        GameServer server = GameServer.startUnlessListening();
        assertNotNull("something else listens on 127.0.0.1:1991", server);
        CountDownLatch beats = new CountDownLatch(2);
        GameServer.Handler heartbeat = server.handlers.get((byte) 46);
        server.handlers.put((byte) 46, (session, payload) -> {
            heartbeat.handle(session, payload);
            beats.countDown();
        });
        AtomicInteger answers = new AtomicInteger();
        Connection connection = Connection.getInstance();
        connection.setHandler(new PacketHandler() {
            public void onConnected() {
            }

            public void onDisconnect() {
            }

            protected void handleOpcode(Packet msg, int opcode) {
                answers.incrementAndGet();
            }
        });
        try {
            connection.connect(null);
            assertTrue("no heartbeat reached the server", beats.await(10, TimeUnit.SECONDS));
            assertTrue(connection.isConnected());
            assertEquals(0, answers.get());
        } finally {
            connection.disconnect();
            server.close();
        }
    }
}
