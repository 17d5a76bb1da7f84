/*
 * Part of the game server stand-in: the lobby: game types and their tiers (op 8), the table lists (ops 2, 44),
 * joining a table (op 3, play now op -112, an accepted invitation op 35), and what every table shares: ready (op 25),
 * start (op 15), leave (op 16), chat (op 24), the free players and invitations (ops 114, 34), kick (op 41) and lock
 * (op 66). Each game type's tables are made on its first visit: for each tier and stake, tables where stand-in
 * opponents (seats with no connection) wait, ready, a full one and empty ones. A stand-in owner starts the round once
 * every other player is ready; the games with no Start button (Xì tố, Mậu Binh, Ba Cây, Liêng, Poker) start as soon
 * as a user and another player sit. The round itself is the game module's (Game.start, Table.endRound). A few seconds
 * after login, and every minute after that, a stand-in at a Xì dách table (the game with no tile) invites a user at no
 * table; a connection closed leaves its table and the lobby.
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class Lobby {

    static final String[] TIERS = {"Bình dân", "Đại gia", "VIP"};
    static final int[][] STAKES = {{100, 500}, {1000, 5000}, {10000, 50000}};
    static final String[] NAMES = {"Lan", "Minh", "Hoa", "Tuan", "Mai", "Nam", "Linh", "Hung", "Thao", "Dung", "Long", "Vy"};
    /** A table asks this many stakes of a player who sits down. */
    public static final int NEED = 10;
    /** The seconds of a turn, as the table's state tells the client. */
    public static final int TURN_SECONDS = 20;

    private static final Map<GameServer, Lobby> LOBBIES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Stand-ins get ready as soon as they sit or a round ends (a test turns this off to meet players not ready). */
    public volatile boolean botsReady = true;
    /**
     * How long after a round the next one starts by itself (stand-in owner, games with no Start button): the phones show
     * the result as long as 10 s (a winner's mark, PlayerSeat.onGameAction and SortedCardActor; Chắn's text 7 s, ResultTask;
     * a seat's money or points 3 to 5 s) and the next round's start hides it.
     */
    public volatile long nextRoundMs = 10000;
    /**
     * A stand-in at a Xì dách table (that game has no tile) invites a user at no table, INVITE_MS after login and every
     * INVITE_AGAIN_MS after that (a test turns this off to keep its own dialogs uncovered).
     */
    public volatile boolean botsInvite = true;
    static final long INVITE_MS = 5000, INVITE_AGAIN_MS = 60000;

    final GameServer server;
    public final List<Table> tables = new CopyOnWriteArrayList<>();
    /** The stand-ins at no table, whom a user may invite. */
    public final List<Table.Seat> free = new CopyOnWriteArrayList<>();
    /** Each user in the lobby: {game type, tier}. */
    final Map<GameServer.Session, int[]> visits = new ConcurrentHashMap<>();
    final Map<Table, Set<String>> invited = new ConcurrentHashMap<>();
    private int nextId = 1, nextBot;

    Lobby(GameServer server) {
        this.server = server;
        LOBBIES.put(server, this);
        SignIn.of(server).afterLogin.add(this::loggedIn);
        for (int i = 0; i < 4; i++) free.add(bot(100000));
        server.handlers.put((byte) 8, (s, in) -> pickGame(s, in.readByte()));
        server.handlers.put((byte) 2, (s, in) -> listTables(s, 2, in.readByte()));
        server.handlers.put((byte) 44, (s, in) -> listTables(s, 44, visit(s)[1]));
        server.handlers.put((byte) 3, (s, in) -> join(s, table(in.readShort()), readJoin(in), false));
        server.handlers.put((byte) 35, (s, in) -> {
            in.readByte();
            Table table = table(in.readShort());
            in.readShort();
            join(s, table, in.readInt(), true);
        });
        server.handlers.put((byte) -112, (s, in) -> playNow(s));
        server.handlers.put((byte) 25, (s, in) -> {
            in.readShort();
            ready(s, in.readByte() == 1);
        });
        server.handlers.put((byte) 15, (s, in) -> start(s));
        server.handlers.put((byte) 16, (s, in) -> {
            Table table = s.table;
            if (table != null) synchronized (table) {
                Table.Seat seat = table.seatOf(s);
                if (seat != null) leave(table, seat);
            }
        });
        server.handlers.put((byte) 41, (s, in) -> kick(s, in.readUTF()));
        server.handlers.put((byte) 24, (s, in) -> chat(s, in));
        server.handlers.put((byte) 114, (s, in) -> freePlayers(s));
        server.handlers.put((byte) 34, (s, in) -> invite(s, in.readUTF()));
        server.handlers.put((byte) 66, (s, in) -> {
            in.readShort();
            String lock = in.readUTF();
            Table table = s.table;
            if (table != null && s.user.equals(table.owner)) table.locked = !lock.isEmpty();
        });
    }

    public static Lobby of(GameServer server) {
        return LOBBIES.get(server);
    }

    /** The game tiles in lobby order as the client's GameListPanel maps them (Xì dách, 7, has none). */
    static final int[] TILE_GAMES = {0, 1, 2, 3, 4, 5, 6, 8, 9};
    /** The table chat's preset lines: for every game (key -1), and each game's own. */
    static final String[] CHAT = {"Chào cả nhà!", "Nhanh lên nào!", "Ván này tôi thắng!", "Chơi tiếp không?"};

    /**
     * What the lobby tells a user who has just logged in (SignIn runs it after op 0): which games are open (op -68: a
     * game no module plays is locked, its tile says "Coming soon!") and the table chat's preset lines (op 10); INVITE_MS
     * later and again and again, a Xì dách stand-in's invitation (op 34) while the user is at no table.
     */
    public void loggedIn(GameServer.Session session) throws IOException {
        visit(session);
        session.send(-68, out -> {
            out.writeByte(TILE_GAMES.length);
            for (int game : TILE_GAMES) {
                out.writeByte(game);
                out.writeByte(server.games.containsKey(game) ? 1 : 0);
            }
        });
        session.send(10, out -> {
            out.writeByte(1);
            out.writeByte(-1);
            out.writeByte(CHAT.length);
            for (String line : CHAT) out.writeUTF(line);
        });
        inviteAfter(session, INVITE_MS);
    }

    /**
     * After this long, then every INVITE_AGAIN_MS while the connection lasts, a Xì dách stand-in invites the user if at no
     * table (op 34): one who had a dialog open when it came (the client drops it then) or refused hears it again.
     */
    private void inviteAfter(GameServer.Session session, long ms) {
        CompletableFuture.delayedExecutor(ms, TimeUnit.MILLISECONDS).execute(() -> {
            if (!botsInvite || !visits.containsKey(session)) return;
            if (session.table == null) {
                tablesOf(7).stream().filter(t -> !t.seats.isEmpty() && !t.hasUser() && t.seats.size() < t.maxPlayers && !t.playing
                        && !t.locked && t.need <= balance(session.user)).findFirst()
                        .ifPresent(t -> t.later(0, () -> { if (session.table == null) invite(t, t.owner, session); }));
            }
            inviteAfter(session, INVITE_AGAIN_MS);
        });
    }

    /** A connection closed: its user leaves its table as one who leaves does (op 16), then the lobby. */
    void closed(GameServer.Session session) {
        try {
            server.handlers.get((byte) 16).handle(session, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        visits.remove(session);
    }

    private static int readJoin(DataInputStream in) throws IOException {
        in.readUTF();
        return in.readInt();
    }

    /** Poker, Xì tố and Liêng: a player brings part of its money to the table (the buy-in). */
    public static boolean buyIn(int gameType) {
        return gameType == 8 || gameType == 2 || gameType == 5;
    }

    /** The games whose tables have no Start button: the round starts when a user and another player sit. */
    static boolean startsItself(int gameType) {
        return gameType == 2 || gameType == 3 || gameType == 4 || gameType == 5 || gameType == 8;
    }

    /** The tables of a game type: {seats, kind} for each. */
    static int[][] variants(int gameType) {
        switch (gameType) {
        case 9: return new int[][] {{4, 0}, {4, 1}, {2, 1}};
        case 4: case 5: case 8: return new int[][] {{5, 0}, {9, 0}};
        case 2: return new int[][] {{5, 0}};
        case 7: return new int[][] {{6, 0}};
        default: return new int[][] {{4, 0}};
        }
    }

    /** A user's money, kept in its account record (Profile). */
    public long balance(String user) {
        return Profile.of(server).account(user).balance;
    }

    public void setBalance(String user, long balance) {
        Profile.of(server).account(user).balance = (int) balance;
    }

    /** The name a seat shows: a user's display name. */
    String shown(Table.Seat seat) {
        return seat.isBot() ? seat.name : Profile.of(server).account(seat.name).displayName;
    }

    /** The connection of a user who has logged in, or null. */
    public GameServer.Session session(String user) {
        return visits.keySet().stream().filter(s -> user.equals(s.user)).findFirst().orElse(null);
    }

    int[] visit(GameServer.Session session) {
        return visits.computeIfAbsent(session, s -> new int[] {-1, 1});
    }

    Table table(int id) {
        for (Table table : tables) if (table.id == id) return table;
        return null;
    }

    /** The tables of this game type, made on its first visit. */
    public synchronized List<Table> tablesOf(int gameType) {
        if (tables.stream().noneMatch(t -> t.gameType == gameType)) {
            for (int tier = 1; tier <= STAKES.length; tier++) {
                for (int stake : STAKES[tier - 1]) {
                    for (int[] variant : variants(gameType)) {
                        newTable(gameType, tier, stake, variant, Math.min(2, variant[0] - 1));
                        newTable(gameType, tier, stake, variant, 0);
                    }
                    if (stake == STAKES[tier - 1][0]) newTable(gameType, tier, stake, variants(gameType)[0], variants(gameType)[0][0]);
                }
            }
        }
        return tables.stream().filter(t -> t.gameType == gameType).toList();
    }

    private void newTable(int gameType, int tier, int stake, int[] variant, int bots) {
        Table table = new Table(this, nextId++, gameType, server.games.getOrDefault(gameType, NONE), stake, variant[0]);
        table.tier = tier;
        table.need = stake * NEED;
        table.kind = variant[1];
        table.buyInMax = buyIn(gameType) ? table.need * 5 : 0;
        for (int i = 0; i < bots; i++) table.sit(bot(table.need * (20 + nextBot % 4 * 10)));
        if (bots > 0) table.owner = table.seats.get(0).name;
        tables.add(table);
    }

    private Table.Seat bot(long money) {
        Table.Seat seat = new Table.Seat();
        seat.name = NAMES[nextBot % NAMES.length] + (nextBot < NAMES.length ? "" : "" + (nextBot / NAMES.length + 1));
        seat.gender = nextBot++ % 2;
        seat.money = money;
        seat.ready = botsReady;
        return seat;
    }

    /** No module plays this game type yet. */
    static final Game NONE = new Game() {
        @Override
        public void start(Table table) {
            System.err.println("game server stand-in: no module plays game type " + table.gameType);
            table.playing = false;
        }

        @Override
        public void handle(Table table, GameServer.Session session, int opcode, DataInputStream payload) {
            System.err.println("game server stand-in: no module plays game type " + table.gameType + " (op " + opcode + ")");
        }
    };

    // op 8: the game type and its tiers; the client then asks for tier 1's tables (op 2)
    void pickGame(GameServer.Session session, int gameType) throws IOException {
        visit(session)[0] = gameType;
        List<Table> list = tablesOf(gameType);
        session.send(8, out -> {
            out.writeByte(gameType);
            out.writeByte(TIERS.length);
            for (int tier = 1; tier <= TIERS.length; tier++) {
                int t = tier;
                out.writeUTF(TIERS[tier - 1]);
                out.writeByte(gameType);
                out.writeInt((int) list.stream().filter(x -> x.tier == t).count());
                out.writeInt(STAKES[tier - 1][0]);
                out.writeShort(list.stream().filter(x -> x.tier == t).mapToInt(x -> x.seats.size()).sum());
                out.writeByte(tier);
            }
        });
    }

    // op 2 (a tier's tables) and op 44 (the same again)
    void listTables(GameServer.Session session, int opcode, int tier) throws IOException {
        int[] visit = visit(session);
        visit[1] = tier;
        if (visit[0] < 0) {
            session.send(opcode, out -> {
                out.writeShort(-1);
                out.writeUTF("Bạn chưa chọn game!");
            });
            return;
        }
        List<Table> list = tablesOf(visit[0]).stream().filter(t -> t.tier == tier).toList();
        session.send(opcode, out -> writeRows(out, list));
    }

    static void writeRows(DataOutputStream out, List<Table> list) throws IOException {
        out.writeShort(list.size());
        for (Table t : list) {
            out.writeShort(t.id);
            out.writeByte(t.playing ? 0 : 1);
            out.writeByte(t.seats.size());
            out.writeByte(t.locked ? 1 : 0);
            out.writeInt(t.stake);
            out.writeInt(t.need);
            out.writeInt(buyIn(t.gameType) ? t.buyInMax : t.kind);
            out.writeByte(t.maxPlayers);
        }
    }

    // op -112: the fullest table of the user's game where it may sit, its tier's first
    void playNow(GameServer.Session session) throws IOException {
        int[] visit = visit(session);
        long balance = balance(session.user);
        Table best = tablesOf(Math.max(visit[0], 0)).stream()
                .filter(t -> !t.playing && !t.locked && t.seats.size() < t.maxPlayers && t.need <= balance)
                .max(Comparator.comparingInt((Table t) -> t.tier == visit[1] ? 1 : 0).thenComparingInt(t -> t.seats.size()))
                .orElse(null);
        join(session, best, -1, false);
    }

    // op 3 (a table row, the buy-in dialog), op 35 (an invitation accepted), op -112 (play now)
    void join(GameServer.Session session, Table table, int amount, boolean byInvitation) throws IOException {
        if (table == null) {
            refuse(session, "Không tìm thấy bàn phù hợp!");
            return;
        }
        synchronized (table) {
            long balance = balance(session.user);
            if (session.table != null) {
                refuse(session, "Bạn đang ngồi ở bàn khác!");
            } else if (table.seats.size() >= table.maxPlayers) {
                refuse(session, "Bàn đã đủ người chơi!");
            } else if (table.locked && !(byInvitation && invited.getOrDefault(table, Set.of()).contains(session.user))) {
                refuse(session, "Bàn đã khóa!");
            } else if (table.playing) {
                refuse(session, "Bàn đang chơi, xin chờ ván sau!");
            } else if (balance < table.need) {
                refuse(session, "Bạn cần có ít nhất " + table.need + " để vào bàn!");
            } else {
                Table.Seat seat = new Table.Seat();
                seat.name = session.user;
                seat.session = session;
                seat.gender = "0".equals(Profile.of(server).account(seat.name).gender) ? 0 : 1;
                seat.money = amount > 0 ? Math.min(amount, balance) : buyIn(table.gameType) ? Math.min(table.buyInMax, balance) : balance;
                if (buyIn(table.gameType)) setBalance(session.user, balance - seat.money);
                table.sit(seat);
                session.table = table;
                visit(session)[0] = table.gameType;
                visit(session)[1] = table.tier;
                if (table.owner == null) table.owner = seat.name;
                invited.getOrDefault(table, new HashSet<>()).remove(session.user);
                session.send(57, out -> out.writeByte(table.gameType));
                session.send(3, out -> writeState(out, table));
                seated(table, seat);
                startIfDue(table);
            }
        }
    }

    private static void refuse(GameServer.Session session, String why) throws IOException {
        session.send(3, out -> {
            out.writeByte(0);
            out.writeUTF(why);
        });
    }

    /** op 3's table state, as PacketRouter case 3 and BaseTable.onActorAdded read it. */
    void writeState(DataOutputStream out, Table table) throws IOException {
        out.writeByte(1);
        out.writeByte(table.maxPlayers);
        out.writeShort(table.id);
        out.writeInt(table.stake);
        out.writeByte(table.kind);
        out.writeUTF(table.owner);
        out.writeByte(table.seats.size());
        out.writeInt(TURN_SECONDS);
        out.writeBoolean(table.playing);
        out.writeInt(table.need);
        out.writeInt(table.buyInMax);
        for (Table.Seat seat : table.seats) {
            out.writeUTF(seat.name);
            out.writeByte(seat.number);
            out.writeInt(0);
            out.writeByte(seat.gender);
            out.writeBoolean(seat.ready);
            out.writeInt((int) seat.money);
            out.writeUTF(shown(seat));
        }
    }

    /** Tells the others at the table of a player who sat down (op 19). */
    private void seated(Table table, Table.Seat seat) throws IOException {
        for (Table.Seat other : new ArrayList<>(table.seats)) {
            if (other != seat) other.send(19, out -> {
                out.writeShort(0);
                out.writeUTF(seat.name);
                out.writeByte(seat.number);
                out.writeInt(0);
                out.writeByte(seat.gender);
                out.writeInt((int) seat.money);
                out.writeUTF(shown(seat));
            });
        }
    }

    /** Every seat's ready mark (op 25). */
    static void sendReady(Table table) throws IOException {
        table.sendAll(25, out -> {
            out.writeShort(0);
            out.writeByte(table.seats.size());
            for (Table.Seat seat : table.seats) {
                out.writeUTF(seat.name);
                out.writeBoolean(seat.ready);
            }
        });
    }

    // op 25 [i16 1, i8 1]
    void ready(GameServer.Session session, boolean ready) throws IOException {
        Table table = session.table;
        if (table == null) return;
        synchronized (table) {
            Table.Seat seat = table.seatOf(session);
            if (seat == null || table.playing) return;
            seat.ready = ready;
            sendReady(table);
            startIfDue(table);
        }
    }

    // op 15 [i16 1]: the owner starts
    void start(GameServer.Session session) throws IOException {
        Table table = session.table;
        if (table == null) return;
        synchronized (table) {
            if (table.playing) return;
            if (!session.user.equals(table.owner)) {
                session.send(15, out -> {
                    out.writeByte(0);
                    out.writeUTF("Bạn không phải chủ bàn!");
                });
            } else if (!startRound(table, false)) {
                session.send(15, out -> {
                    out.writeByte(0);
                    out.writeUTF("Chưa đủ người chơi!");
                });
            }
        }
    }

    /** Starts a round with the owner and the ready players (everyone, if all play): false if fewer than two. */
    boolean startRound(Table table, boolean all) throws IOException {
        int players = 0;
        for (Table.Seat seat : table.seats) {
            seat.inRound = all || seat.ready || seat.name.equals(table.owner);
            if (seat.inRound) players++;
        }
        if (players < 2) {
            for (Table.Seat seat : table.seats) seat.inRound = false;
            return false;
        }
        table.playing = true;
        table.game.start(table);
        return true;
    }

    /** A stand-in owner starts once everyone else is ready; the games with no Start button start as soon as they can. */
    void startIfDue(Table table) throws IOException {
        if (table.playing || !table.hasUser() || table.seats.size() < 2 || table.resting) return;
        if (startsItself(table.gameType)) {
            startRound(table, true);
        } else if (table.seat(table.owner).isBot() && table.seats.stream().allMatch(s -> s.ready || s.name.equals(table.owner))) {
            startRound(table, false);
        }
    }

    /** Table.endRound: the users' money goes back to their accounts, the stand-ins get ready, the next round comes. */
    void roundEnded(Table table) throws IOException {
        for (Table.Seat seat : table.seats) {
            if (seat.isBot()) seat.ready = botsReady;
            else if (!buyIn(table.gameType)) setBalance(seat.name, seat.money);
        }
        sendReady(table);
        table.resting = true;
        table.later(nextRoundMs, () -> {
            table.resting = false;
            startIfDue(table);
        });
    }

    /** A player leaves or is kicked: everyone at the table (and the player) hears op 16, the user gets the table list. */
    void leave(Table table, Table.Seat seat) throws IOException {
        table.seats.remove(seat);
        if (seat.name.equals(table.owner)) table.owner = table.seats.isEmpty() ? null : table.seats.get(0).name;
        String owner = table.owner == null ? "" : table.owner;
        GameServer.Payload left = out -> {
            out.writeShort(0);
            out.writeUTF(owner);
            out.writeUTF(seat.name);
        };
        seat.send(16, left);
        table.sendAll(16, left);
        if (seat.isBot()) {
            seat.ready = botsReady;
            free.add(seat);
        } else {
            seat.session.table = null;
            if (buyIn(table.gameType)) setBalance(seat.name, balance(seat.name) + seat.money);
            Profile.of(server).sendAccount(seat.session);
            listTables(seat.session, 44, table.tier);
        }
        if (table.playing && seat.inRound) table.game.left(table, seat);
    }

    // op 41 [UTF name]: the owner sends a player away between rounds
    void kick(GameServer.Session session, String name) throws IOException {
        Table table = session.table;
        if (table == null) return;
        synchronized (table) {
            Table.Seat seat = table.seat(name);
            if (seat != null && session.user.equals(table.owner) && !name.equals(table.owner) && !table.playing) leave(table, seat);
        }
    }

    // op 24 [i16 1, UTF text]: to everyone at the table, as [UTF name, UTF text, bool]
    void chat(GameServer.Session session, DataInputStream in) throws IOException {
        in.readShort();
        String text = in.readUTF();
        Table table = session.table;
        if (table != null) table.sendAll(24, out -> {
            out.writeUTF(session.user);
            out.writeUTF(text);
            out.writeBoolean(false);
        });
    }

    /** The users in the lobby at no table, other than this one. */
    private List<GameServer.Session> idleUsers(GameServer.Session except) {
        return visits.keySet().stream().filter(s -> s != except && s.user != null && s.table == null).toList();
    }

    // op 114 [i16 1]: the players free to invite: [i16 n, n x {UTF name, i32 money, i8, UTF name shown}]
    void freePlayers(GameServer.Session session) throws IOException {
        List<GameServer.Session> users = idleUsers(session);
        List<Table.Seat> bots = new ArrayList<>(free);
        session.send(114, out -> {
            out.writeShort(users.size() + bots.size());
            for (GameServer.Session user : users) {
                out.writeUTF(user.user);
                out.writeInt((int) balance(user.user));
                out.writeByte(0);
                out.writeUTF(user.user);
            }
            for (Table.Seat bot : bots) {
                out.writeUTF(bot.name);
                out.writeInt((int) bot.money);
                out.writeByte(0);
                out.writeUTF(bot.name);
            }
        });
    }

    // op 34 [UTF name]: a free stand-in comes and sits at once; a user hears the invitation (op 34)
    void invite(GameServer.Session session, String name) throws IOException {
        Table table = session.table;
        if (table == null) return;
        synchronized (table) {
            if (table.seats.size() >= table.maxPlayers) return;
            for (Table.Seat bot : free) {
                if (!bot.name.equals(name) || table.playing) continue;
                free.remove(bot);
                bot.ready = botsReady;
                table.sit(bot);
                seated(table, bot);
                sendReady(table);
                startIfDue(table);
                return;
            }
            for (GameServer.Session user : idleUsers(session)) {
                if (user.user.equals(name)) invite(table, session.user, user);
            }
        }
    }

    /** Invites a user in the lobby to this table (op 34); from names the inviter. A test may have a stand-in invite. */
    public void invite(Table table, String from, GameServer.Session user) throws IOException {
        invited.computeIfAbsent(table, t -> ConcurrentHashMap.newKeySet()).add(user.user);
        user.send(34, out -> {
            out.writeByte(1);
            out.writeUTF(from);
            out.writeByte(table.gameType);
            out.writeShort(table.id);
            out.writeShort(table.tier);
            out.writeInt(table.stake);
            out.writeInt(table.need);
            out.writeInt(buyIn(table.gameType) ? table.buyInMax : -1);
        });
    }
}
