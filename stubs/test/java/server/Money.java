/*
 * Part of the game server stand-in: money: the SMS top-up services (op 107, asked after login), scratch-card top-up (op 108), in-app purchase receipts (op -64), more chips at a buy-in table (op -97) and the
 * gift exchange: catalogue (op -99), exchange (op -98), own history (op -66), cancel (op -67), everyone's list (op -70).
 * Balances are the account records' (Profile); each change is told with op 12 (or op 69 at the table).
 */
package server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Money {

    /** The SMS top-up: "LVV NAP user" to 8685 (10K, the client's id digit 6) or 8785 (15K, digit 7). */
    public static final String SMS_SYNTAX = "LVV NAP";
    public static final short SMS_10K = 8685, SMS_15K = 8785;
    /** The in-app products (the client's own ids: the top-up's four packages, the "1 $ / 2 $" offers) and the Xu each buys. */
    public static final Map<String, Integer> PACKAGES = Map.of("vn.lanvovia.1", 18000, "vn.lanvovia.2", 37000, "vn.lanvovia.5", 92000,
            "vn.lanvovia.10", 190000, "nat.nap.150000", 150000, "nat.nap.300000", 300000);
    /** What an exchange must leave on the account (op -99's last field). */
    public static final int KEEP = 10000;
    /** A trade's status as the history shows it. */
    public static final int PENDING = 1, DONE = 5;

    /** One item of the exchange: category 1 a phone card (provider VTT, VMS ...), 2 a gift; its price in Xu. */
    public record Item(int id, int category, String title, int price, String provider) {
    }

    public static final List<Item> CATALOGUE = List.of(new Item(1, 1, "Thẻ Viettel 100K", 120000, "VTT"),
            new Item(2, 1, "Thẻ Mobifone 50K", 60000, "VMS"), new Item(29, 2, "Áo thun S500", 30000, ""),
            new Item(30, 2, "Điện thoại Nokia", 900000, ""));

    /** One exchange an account asked for. */
    public static class Trade {
        public final String id, user, time;
        public final Item item;
        public volatile int status = PENDING;

        public Trade(String id, String user, Item item) {
            this.id = id;
            this.user = user;
            this.item = item;
            this.time = new SimpleDateFormat("HH:mm dd/MM/yyyy").format(new Date());
        }
    }

    private static final Map<GameServer, Money> MODULES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern FIELD = Pattern.compile("\"(productId|purchaseToken)\"\\s*:\\s*\"([^\"]*)\"");

    private final GameServer server;
    /** The scratch cards sold and not used yet: key(type, code, serial) to the Xu each gives. */
    public final Map<String, Integer> cards = new ConcurrentHashMap<>();
    /** The purchase tokens already credited. */
    final Set<String> receipts = ConcurrentHashMap.newKeySet();
    public final List<Trade> trades = new CopyOnWriteArrayList<>();

    Money(GameServer server) {
        this.server = server;
        MODULES.put(server, this);
        cards.put(key(2, "111122223333", "44445555"), 50000); // one Viettel card for ./start
        server.handlers.put((byte) 107, (s, in) -> s.send(107, out -> {
            out.writeByte(2);
            for (short number : new short[] {SMS_10K, SMS_15K}) {
                out.writeUTF("SMS");
                out.writeUTF(SMS_SYNTAX);
                out.writeShort(number);
            }
        }));
        server.handlers.put((byte) 108, (s, in) -> {
            in.readUTF();
            card(s, in.readShort(), in.readUTF(), in.readUTF());
        });
        server.handlers.put((byte) -64, (s, in) -> receipt(s, in.readUTF(), in.readUTF()));
        server.handlers.put((byte) -97, (s, in) -> chips(s, in.readInt()));
        server.handlers.put((byte) -99, (s, in) -> s.send(-99, out -> {
            out.writeInt(CATALOGUE.size());
            for (Item item : CATALOGUE) {
                out.writeInt(item.id);
                out.writeInt(item.category);
                out.writeUTF(item.title);
                out.writeInt(item.price); // what the tile shows
                out.writeUTF(""); // no picture to download: the client's own icon
                out.writeInt(item.price);
                out.writeUTF(item.provider);
                out.writeUTF("");
            }
            out.writeInt(KEEP);
        }));
        server.handlers.put((byte) -98, (s, in) -> exchange(s, in.readInt()));
        server.handlers.put((byte) -66, (s, in) -> history(s));
        server.handlers.put((byte) -67, (s, in) -> cancel(s, in.readUTF()));
        server.handlers.put((byte) -70, (s, in) -> s.send(-70, out -> {
            List<Trade> all = new ArrayList<>(trades);
            all.removeIf(t -> t.status < 0);
            Collections.reverse(all);
            out.writeByte(all.size());
            for (Trade t : all) {
                out.writeUTF(t.user);
                out.writeUTF(t.user);
                out.writeUTF(t.item.title);
                out.writeInt(t.item.price);
                out.writeUTF(t.time);
            }
        }));
    }

    public static Money of(GameServer server) {
        return MODULES.get(server);
    }

    /** A scratch card's key: the operator as the client numbers it (0 Mobifone, 1 Vinaphone, 2 Viettel ...), code, serial. */
    public static String key(int type, String code, String serial) {
        return type + " " + code + " " + serial;
    }

    static String xu(long amount) {
        return String.format(Locale.US, "%,d Xu", amount);
    }

    /** Adds to the account (or takes, amount < 0), says so (op 20, unless message is null) and sends the account (op 12). */
    private void credit(GameServer.Session s, int amount, String message) throws IOException {
        Profile.Account a = Profile.of(server).account(s.user);
        synchronized (a) {
            a.balance += amount;
        }
        if (message != null) s.send(20, out -> out.writeUTF(message));
        Profile.of(server).sendAccount(s);
    }

    // op 108 [UTF user, i16 operator, UTF code, UTF serial]: a card sold and not used gives its value once
    private void card(GameServer.Session s, int type, String code, String serial) throws IOException {
        if (s.user == null) return;
        Integer value = cards.remove(key(type, code, serial));
        if (value == null) s.send(20, out -> out.writeUTF("Thẻ không hợp lệ hoặc đã được sử dụng!"));
        else credit(s, value, "Nạp thẻ thành công, bạn được cộng " + xu(value));
    }

    // op -64 [UTF purchase data, UTF signature, i32 1]: a package consumed on the phone is credited once per purchase token
    private void receipt(GameServer.Session s, String data, String signature) throws IOException {
        Matcher m = FIELD.matcher(data);
        String product = null, token = null;
        while (m.find()) {
            if (m.group(1).equals("productId")) product = m.group(2);
            else token = m.group(2);
        }
        Integer xu = product == null ? null : PACKAGES.get(product);
        if (s.user == null || xu == null || token == null || signature.isEmpty() || !receipts.add(token)) {
            s.send(20, out -> out.writeUTF("Giao dịch không hợp lệ!"));
            return;
        }
        credit(s, xu, "Bạn đã nạp thành công " + xu(xu));
    }

    // op -97 [i32 amount] ("Rút lại Xu"): more of the account's money to the seat at a Poker, Xì tố or Liêng table; op 69 tells the table
    private void chips(GameServer.Session s, int amount) throws IOException {
        Table table = s.table;
        if (table == null || !Lobby.buyIn(table.gameType)) return;
        Profile.Account a = Profile.of(server).account(s.user);
        synchronized (table) {
            Table.Seat seat = table.seatOf(s);
            if (seat == null) return;
            int most = Math.min(a.balance, table.buyInMax);
            if (amount <= 0 || amount < Math.min(table.need, most) || amount > most) { // the buy-in dialog's slider limits
                s.send(20, out -> out.writeUTF("Bạn chỉ rút được từ " + xu(Math.min(table.need, most)) + " đến " + xu(most)));
                return;
            }
            synchronized (a) {
                a.balance -= amount;
            }
            seat.money += amount;
            table.sendAll(69, out -> {
                out.writeByte(1);
                out.writeUTF(seat.name);
                out.writeInt(a.balance);
                out.writeInt((int) seat.money);
            });
        }
    }

    // op -98 [i32 item id]: the price is taken now; the trade waits for approval
    private void exchange(GameServer.Session s, int id) throws IOException {
        Item item = CATALOGUE.stream().filter(i -> i.id == id).findFirst().orElse(null);
        Profile.Account a = Profile.of(server).account(s.user);
        if (item == null || a.balance - KEEP <= item.price) {
            s.send(20, out -> out.writeUTF(item == null ? "Vật phẩm không tồn tại!" : "Bạn cần phải có ít nhất " + xu(item.price + KEEP) + " để đổi lấy phần quà này"));
            return;
        }
        trades.add(new Trade(String.valueOf(trades.size() + 1), s.user, item));
        credit(s, -item.price, "Bạn đã đổi " + xu(item.price) + " lấy " + item.title + ", giao dịch đang chờ duyệt");
    }

    // op -66: the user's trades, newest first [i32 n, n x {UTF id, UTF item, i32 status, UTF time}]
    private void history(GameServer.Session s) throws IOException {
        List<Trade> own = new ArrayList<>(trades);
        own.removeIf(t -> !t.user.equals(s.user) || t.status < 0);
        Collections.reverse(own);
        s.send(-66, out -> {
            out.writeInt(own.size());
            for (Trade t : own) {
                out.writeUTF(t.id);
                out.writeUTF(t.item.title);
                out.writeInt(t.status);
                out.writeUTF(t.time);
            }
        });
    }

    // op -67 [UTF trade id]: a pending trade of the user's is cancelled and its price given back: [99, price], else [0, 0]
    private void cancel(GameServer.Session s, String id) throws IOException {
        Trade trade = trades.stream().filter(t -> t.id.equals(id) && t.user.equals(s.user)).findFirst().orElse(null);
        boolean ok = false;
        if (trade != null) synchronized (trade) {
            ok = trade.status == PENDING;
            if (ok) trade.status = -1;
        }
        int back = ok ? trade.item.price : 0;
        s.send(-67, out -> {
            out.writeByte(back > 0 ? 99 : 0);
            out.writeInt(back);
        });
        if (ok) credit(s, back, null);
    }
}
