/*
 * Part of the game server stand-in: the account dialogs: each account's record (display name, balance, phone, gender,
 * results, activation, mailbox), the own account sent after login (op 12), another player's profile (op 104), profile
 * changes (op 45), the mailbox (ops 51, 53, 54, 55), the events (op -83), the activation prompt (op 38) and its SMS.
 */
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Profile {

    /** The activation SMS: "LVV KH name" to SignIn.SMS_NUMBER, and what it costs. */
    public static final String ACTIVATION_SYNTAX = "LVV KH";
    public static final String SMS_FEE = "500đ";
    /** What a new account gets. */
    public static final int START_BALANCE = 50000;

    /** What the server keeps about one account besides its password. */
    public static class Account {
        public final String name;
        public String displayName;
        public int balance = START_BALANCE;
        /** "1" male, "0" female, "" not chosen: the client's avatar field. */
        public String gender = "";
        public String phone = "";
        /** An account not activated by SMS yet is offered the activation (the client's accountType 1): new ones (SignIn). */
        public boolean activated = true;
        public int wins, losses, draws, rankPoints;
        public final List<Mail> mails = new CopyOnWriteArrayList<>();

        Account(String name) {
            this.name = name;
            this.displayName = name;
        }

        public int unread() {
            return (int) mails.stream().filter(m -> !m.read).count();
        }
    }

    /** One mail of a mailbox. */
    public static class Mail {
        public final int id;
        public final String from, time, body;
        public boolean read;

        Mail(int id, String from, String time, String body) {
            this.id = id;
            this.from = from;
            this.time = time;
            this.body = body;
        }
    }

    /** One event of the events dialog. */
    public record Event(String title, String body, String url, String start, String end) {
    }

    private static final Map<GameServer, Profile> MODULES = Collections.synchronizedMap(new WeakHashMap<>());

    private final GameServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger mailIds = new AtomicInteger();
    /** The events running now, sent to each user after login (none at first). */
    public final List<Event> events = new CopyOnWriteArrayList<>();

    Profile(GameServer server) {
        this.server = server;
        MODULES.put(server, this);
        SignIn.of(server).afterLogin.add(this::loggedIn);
        server.handlers.put((byte) 104, (session, in) -> playerInfo(session, in.readUTF()));
        server.handlers.put((byte) 45, (session, in) -> change(session, in.readByte(), in.readUTF()));
        server.handlers.put((byte) 51, (session, in) -> mailList(session));
        server.handlers.put((byte) 54, (session, in) -> markRead(session, in.readInt()));
        server.handlers.put((byte) 53, (session, in) -> delete(session, in.readInt()));
    }

    /** The account dialogs' module of a server. */
    public static Profile of(GameServer server) {
        return MODULES.get(server);
    }

    /** The record of an account (a user's or a stand-in opponent's), made on first use with a welcome mail. */
    public Account account(String name) {
        return accounts.computeIfAbsent(name, n -> {
            Account account = new Account(n);
            deliver(account, "Admin", "Chào mừng " + n + "! Bạn được tặng $" + START_BALANCE + " để bắt đầu chơi.");
            return account;
        });
    }

    /** Puts a mail in an account's mailbox, unread, stamped now. */
    public Mail deliver(Account account, String from, String body) {
        Mail mail = new Mail(mailIds.incrementAndGet(), from, new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date()), body);
        account.mails.add(mail);
        return mail;
    }

    /**
     * After a login: the own account (op 12), the unread count (op 55), the events (op -83) and, for an account not
     * activated yet, the activation prompt (op 38) with the SMS the client keeps for its "Kích hoạt" button.
     */
    public void loggedIn(GameServer.Session session) throws IOException {
        Account a = account(session.user);
        sendAccount(session);
        session.send(55, out -> out.writeInt(a.unread()));
        session.send(-83, out -> {
            List<Event> now = new ArrayList<>(events);
            out.writeByte(now.size());
            for (Event e : now) {
                out.writeUTF(e.title);
                out.writeUTF(e.body);
                out.writeUTF(e.url);
                out.writeUTF(e.start);
                out.writeUTF(e.end);
            }
        });
        if (!a.activated) {
            session.send(38, out -> {
                out.writeByte(1);
                out.writeUTF(ACTIVATION_SYNTAX + " " + a.name); // the SMS body
                out.writeUTF(SignIn.SMS_NUMBER); // the number it goes to
                out.writeUTF(SMS_FEE);
            });
        }
    }

    /** Op 12: the user's own account, as after login (the top bar's balance). */
    public void sendAccount(GameServer.Session session) throws IOException {
        Account a = account(session.user);
        session.send(12, out -> {
            writeAccount(out, a);
            out.writeUTF(a.phone);
            out.writeInt(0); // vip level: none, so no level name and title follow
        });
    }

    /**
     * An SMS a phone sent: the activation one (ACTIVATION_SYNTAX and a name, to SignIn.SMS_NUMBER) activates that account
     * and sends it again (op 12), as the operator's gateway tells the server; nothing else is acted on.
     */
    public void sms(String number, String body) throws IOException {
        String name = body.startsWith(ACTIVATION_SYNTAX + " ") ? body.substring(ACTIVATION_SYNTAX.length() + 1) : "";
        if (!number.equals(SignIn.SMS_NUMBER) || !server.accounts.containsKey(name)) return;
        account(name).activated = true;
        GameServer.Session session = Lobby.of(server).session(name);
        if (session != null) sendAccount(session);
    }

    /** Op 104: another player's profile (an account, or a stand-in at the asker's table), or a message when there is none. */
    private void playerInfo(GameServer.Session session, String name) throws IOException {
        Table table = session.table;
        Table.Seat seat = null;
        if (table != null) {
            synchronized (table) {
                seat = table.seat(name);
            }
        }
        if (!accounts.containsKey(name) && !server.accounts.containsKey(name) && seat == null) {
            session.send(20, out -> out.writeUTF("Không tìm thấy người chơi " + name));
            return;
        }
        Account a = account(name);
        if (seat != null && seat.isBot()) { // a stand-in has no account: its money and head are its seat's
            a.balance = (int) seat.money;
            a.gender = seat.gender == 1 ? "1" : "0";
        }
        session.send(104, out -> writeAccount(out, a));
    }

    /** What ops 12 and 104 both start with: name, balance, display name, activation, results, gender. */
    private static void writeAccount(DataOutputStream out, Account a) throws IOException {
        out.writeUTF(a.name);
        out.writeInt(a.balance);
        out.writeUTF(a.displayName);
        out.writeByte(a.activated ? 0 : 1);
        out.writeInt(a.wins);
        out.writeInt(a.losses);
        out.writeInt(a.draws);
        out.writeInt(a.rankPoints);
        out.writeUTF(a.gender);
    }

    /**
     * Op 45: type 0 the phone, 1 the display name, 2 the gender. The answer [type, ok, text]: ok 1 with the value
     * taken (the client keeps it and says so), ok 0 with the server's message (shown as it is).
     */
    private void change(GameServer.Session session, byte type, String text) throws IOException {
        if (session.user == null) return;
        Account a = account(session.user);
        String refused = null;
        switch (type) {
            case 0:
                if (!text.matches("0[0-9]{9,10}")) refused = "Số điện thoại không hợp lệ";
                else a.phone = text;
                break;
            case 1:
                if (!text.matches("[0-9A-Za-z]{6,15}")) refused = "Tên hiển thị không hợp lệ";
                else if (nameTaken(text, a)) refused = "Tên hiển thị " + text + " đã có người dùng";
                else a.displayName = text;
                break;
            case 2:
                if (!text.equals("0") && !text.equals("1")) refused = "Giới tính không hợp lệ";
                else a.gender = text;
                // the client takes every accepted change but the phone for a display name: a gender is told in words
                refused = refused != null ? refused : "Cập nhật giới tính thành công";
                break;
            default:
                return;
        }
        String message = refused;
        session.send(45, out -> {
            out.writeByte(type);
            out.writeByte(message == null ? 1 : 0);
            out.writeUTF(message == null ? text : message);
        });
    }

    private boolean nameTaken(String name, Account self) {
        if (!name.equalsIgnoreCase(self.name) && server.accounts.keySet().stream().anyMatch(name::equalsIgnoreCase)) return true;
        return accounts.values().stream().anyMatch(o -> o != self && (o.name.equalsIgnoreCase(name) || o.displayName.equalsIgnoreCase(name)));
    }

    /** Op 51: the mailbox, newest first: id, sender, time, text, read flag. */
    private void mailList(GameServer.Session session) throws IOException {
        if (session.user == null) return;
        List<Mail> mails = new ArrayList<>(account(session.user).mails);
        Collections.reverse(mails);
        session.send(51, out -> {
            out.writeByte(mails.size());
            for (Mail m : mails) {
                out.writeInt(m.id);
                out.writeUTF(m.from);
                out.writeUTF(m.time);
                out.writeUTF(m.body);
                out.writeByte(m.read ? 1 : 0);
            }
        });
    }

    /** Op 54: a mail read; answered (the client lowers its unread count) only when it was unread. */
    private void markRead(GameServer.Session session, int id) throws IOException {
        if (session.user == null) return;
        for (Mail m : account(session.user).mails) {
            if (m.id == id && !m.read) {
                m.read = true;
                session.send(54, out -> { });
            }
        }
    }

    /** Op 53: a mail deleted. */
    private void delete(GameServer.Session session, int id) throws IOException {
        if (session.user == null) return;
        if (account(session.user).mails.removeIf(m -> m.id == id)) session.send(53, out -> { });
    }
}
