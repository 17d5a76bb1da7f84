/*
 * Part of the game server stand-in: the sign-in jobs: login, register, name check, password recovery, Facebook, version check, friend invite.
 */
package server;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignIn {

    /** The forum the lobby's forum button opens (op 0's reply gives it). */
    public static final String FORUM_URL = "http://games.example/forum";
    /** The SMS number of the game's services, and the syntax of a password change (op 0's reply gives both). */
    public static final String SMS_NUMBER = "8785", PASSWORD_SYNTAX = "LVV MK";
    /** The SMS that has the server send a forgotten password to the phone: "LVV QMK name" to SMS_NUMBER. */
    public static final String RECOVERY_SYNTAX = "LVV QMK";
    /** Where each platform (the byte op -93 and op 0 carry; 1 is Android) downloads the game's newest version. */
    public static final Map<Integer, String> DOWNLOADS = Map.of(1, "http://games.example/download/android");

    /** What a module does once a user has logged in on a session (its account, the lobby's state ...). */
    public interface LoggedIn {
        void loggedIn(GameServer.Session session) throws IOException;
    }

    private static final Map<GameServer, SignIn> MODULES = Collections.synchronizedMap(new WeakHashMap<>());

    private final GameServer server;
    /** Run in order after each login's reply: modules add theirs with SignIn.of(server).afterLogin.add(...). */
    public final List<LoggedIn> afterLogin = new CopyOnWriteArrayList<>();
    /** The account each Facebook token signs in, made on its first login. */
    public final Map<String, String> facebookUsers = new ConcurrentHashMap<>();
    /** The display name Facebook gives for a token's user: the Facebook stand-in's (com.facebook.Session) user. */
    public static final Map<String, String> FACEBOOK_NAMES = Map.of("stand-in-user-access-token", "Nguyen Van An");

    SignIn(GameServer server) {
        this.server = server;
        MODULES.put(server, this);
        // op 0: name, password, the client's version, its platform
        server.handlers.put((byte) 0, (session, in) -> login(session, in.readUTF(), in.readUTF()));
        // op -2: the Facebook access token, the client's version, its platform, the device id
        server.handlers.put((byte) -2, (session, in) -> facebook(session, in.readUTF()));
        // op 38: 1, name, password, "", the device id
        server.handlers.put((byte) 38, (session, in) -> register(session, in.readByte(), in.readUTF(), in.readUTF()));
        server.handlers.put((byte) -69, (session, in) -> session.send(-69, out -> out.writeByte(nameStatus(in.readUTF()))));
        // op 111: 1, the name whose password is forgotten
        server.handlers.put((byte) 111, (session, in) -> recover(session, in.readByte(), in.readUTF()));
        // op -93: the platform; the answer is where it downloads the newest version
        server.handlers.put((byte) -93, (session, in) -> {
            String url = DOWNLOADS.get((int) in.readByte());
            if (url != null) session.send(-93, out -> out.writeUTF(url));
            else session.send(20, out -> out.writeUTF("Chưa có phiên bản cho thiết bị này"));
        });
        // op -118: the platform; the answer is the invitation's text and the download it points at
        server.handlers.put((byte) -118, (session, in) -> {
            String url = DOWNLOADS.get((int) in.readByte());
            String from = session.user != null ? session.user + " mời bạn chơi" : "Mời bạn chơi";
            session.send(-118, out -> {
                out.writeUTF(from + " game bài S500, tải tại:");
                out.writeUTF(url != null ? url : FORUM_URL);
            });
        });
    }

    /** The sign-in module of a server. */
    public static SignIn of(GameServer server) {
        return MODULES.get(server);
    }

    /** Op 0: flag 1 with the forum, the password-change SMS and the features switch; else flag 0 and why. */
    private void login(GameServer.Session session, String user, String password) throws IOException {
        String known = server.accounts.get(user);
        if (known == null || !known.equals(password)) {
            refuse(session, known == null ? "Tài khoản " + user + " không tồn tại" : "Sai mật khẩu");
            return;
        }
        loggedIn(session, user);
    }

    private void loggedIn(GameServer.Session session, String user) throws IOException {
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

    private static void refuse(GameServer.Session session, String why) throws IOException {
        session.send(0, out -> {
            out.writeByte(0);
            out.writeUTF(why);
        });
    }

    /**
     * Op -2: a token signs in the account made for it on its first use, not activated, named after the Facebook user's
     * display name (no password to type).
     */
    private void facebook(GameServer.Session session, String token) throws IOException {
        if (token.isEmpty()) {
            refuse(session, "Đăng nhập Facebook không thành công");
            return;
        }
        String user = facebookUsers.computeIfAbsent(token, t -> {
            String name = FACEBOOK_NAMES.getOrDefault(t, "fb" + (100000 + facebookUsers.size()));
            server.accounts.put(name, UUID.randomUUID().toString());
            Profile.of(server).account(name).activated = false;
            return name;
        });
        loggedIn(session, user);
    }

    /** Op -69 status of a name: -3 bad length, -1 not letters and digits, -2 taken, 1 free. */
    private byte nameStatus(String name) {
        if (name.length() < 6 || name.length() > 15) return -3;
        if (!name.matches("[0-9A-Za-z]*")) return -1;
        return server.accounts.keySet().stream().anyMatch(name::equalsIgnoreCase) ? (byte) -2 : 1;
    }

    /** Op 38: the account is made (not activated, no phone) when the name is free and valid; either way [0, what happened]. */
    private void register(GameServer.Session session, byte kind, String user, String password) throws IOException {
        byte status = nameStatus(user);
        String said = status == -2 ? "Tên đăng nhập " + user + " đã được sử dụng"
                : status < 0 || password.isEmpty() ? "Tên đăng nhập hoặc mật khẩu không hợp lệ"
                : server.accounts.putIfAbsent(user, password) != null ? "Tên đăng nhập " + user + " đã được sử dụng"
                : "Đăng ký tài khoản " + user + " thành công!";
        if (said.startsWith("Đăng ký")) Profile.of(server).account(user).activated = false;
        session.send(38, out -> {
            out.writeByte(0);
            out.writeUTF(said);
        });
    }

    /** Op 111: for a known name, the SMS that has the password sent to the account's phone, and its number. */
    private void recover(GameServer.Session session, byte kind, String user) throws IOException {
        if (!server.accounts.containsKey(user)) {
            session.send(20, out -> out.writeUTF("Tài khoản " + user + " không tồn tại"));
            return;
        }
        session.send(111, out -> {
            out.writeUTF(RECOVERY_SYNTAX + " " + user);
            out.writeUTF(SMS_NUMBER);
        });
    }
}
