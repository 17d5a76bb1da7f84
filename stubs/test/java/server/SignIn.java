/*
 * Part of the game server stand-in: the sign-in jobs: login, register, name check, password recovery, Facebook, version check, friend invite.
 */
package server;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignIn {

    /** The forum the lobby's forum button opens (op 0's reply gives it). */
    public static final String FORUM_URL = "http://games.example/forum";
    /** The SMS syntax and number of a password change (op 0's reply gives them): "LVV MK name old new" to 8785. */
    public static final String PASSWORD_SYNTAX = "LVV MK", SMS_NUMBER = "8785";

    /** What a module does once a user has logged in on a session (its account, the lobby's state ...). */
    public interface LoggedIn {
        void loggedIn(GameServer.Session session) throws IOException;
    }

    private static final Map<GameServer, SignIn> MODULES = Collections.synchronizedMap(new WeakHashMap<>());

    private final GameServer server;
    /** Run in order after each login's reply: modules add theirs with SignIn.of(server).afterLogin.add(...). */
    public final List<LoggedIn> afterLogin = new CopyOnWriteArrayList<>();

    SignIn(GameServer server) {
        this.server = server;
        MODULES.put(server, this);
        // op 0: name, password, the client's version, its platform (1)
        server.handlers.put((byte) 0, (session, in) -> login(session, in.readUTF(), in.readUTF()));
        // op 107, asked right after login: the SMS services (none here, so the client offers no SMS top-up)
        server.handlers.put((byte) 107, (session, in) -> session.send(107, out -> out.writeByte(0)));
    }

    /** The sign-in module of a server. */
    public static SignIn of(GameServer server) {
        return MODULES.get(server);
    }

    /** Op 0: flag 1 with the forum, the password-change SMS and the features switch; else flag 0 and why. */
    private void login(GameServer.Session session, String user, String password) throws IOException {
        String known = server.accounts.get(user);
        if (known == null || !known.equals(password)) {
            String why = known == null ? "Tài khoản " + user + " không tồn tại" : "Sai mật khẩu";
            session.send(0, out -> {
                out.writeByte(0);
                out.writeUTF(why);
            });
            return;
        }
        session.user = user;
        session.send(0, out -> {
            out.writeByte(1);
            out.writeUTF(FORUM_URL);
            out.writeUTF(PASSWORD_SYNTAX);
            out.writeUTF(SMS_NUMBER);
            out.writeByte(1); // mail and prize exchange on
            out.writeInt(0);
        });
        for (LoggedIn each : afterLogin) each.loggedIn(session);
    }
}
