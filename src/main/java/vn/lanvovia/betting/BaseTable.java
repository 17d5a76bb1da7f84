/*
 * Provides the shared base for the card-table screens. The constructor builds the background, the
 * two labels, the top-bar buttons and the lock control. It then runs the subclass hooks onStart
 * and onSetup in an order chosen by subclass, builds the hidden wait bar and calls onLayoutReady.
 * Packet handlers read their fields in a fixed order and apply them to seats found by seatIndexOf
 * and to the shared PokerTable instance (turn timeout, dealer, results, countdown music). Many
 * members are empty hooks or aliases that forward to another member, so subclasses can override
 * whichever name they use.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.IOException;
import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.actor.PlayerSeat;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.model.DisplayConfig;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.game.table.ArrangeScreen;
import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.game.table.TlmnTable;
import vn.lanvovia.game.table.TlmnTableScreen;
import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.RTL;

public abstract class BaseTable extends BaseTableScreen {

    /** Background sprite for the table. */
    public com.badlogic.gdx.graphics.g2d.Sprite background;
    /**
     * Holds a millisecond timestamp only while startTurn or startSeatTurn passes it to the seat
     * countdown. Those methods then overwrite it with PokerTable's turnTimeout, and onNewRound and
     * onSeatsReset set it to 0.
     */
    public long turnStartTime;
    protected Image progressBar;
    protected Image progressBackground;
    /**
     * Set from the join packet by onActorAdded and by setCurrentPlayer; onGameResult hands it back
     * to updateCurrentPlayer after a round.
     */
    public String currentPlayer;
    /** Active seats for the game. */
    public PlayerSeat[] seats;
    /**
     * Filled from the first byte of the join packet and applied at once through setTableMode.
     */
    public byte roomState;
    /**
     * Set true by onNewRound and onSeatsReset, and false by onGameResult.
     */
    public boolean resetPending;
    public SlotGrid primaryDeck;
    public SlotGrid secondaryDeck;
    public SlotGrid tertiaryDeck;
    /**
     * Cleared whenever onCardsDealt handles a play.
     */
    protected boolean turnLocked;
    public boolean excessCardConfirmPending;
    public int[] seatScores;
    /** Positions for each seat around the table. */
    public Vector2[] seatPositions;
    /** X coordinate used as the center for seat positioning. */
    public float centerX;
    /** Number of seats at the table. */
    public int seatCount = 4;
    public boolean gameStarted = false;
    private int stateCounter = 0;
    /**
     * Only the first entry is used here, as the mode label's starting text.
     */
    protected String[] levelNames = { "T\u1eacP S\u1ef0", "N\u00c2NG CAO" };
    /**
     * Reset to 30 by onNewRound and onSeatsReset.
     */
    protected int countdown = 30;
    /**
     * Name of the player whose countdown was started last; onNewRound and onSeatsReset reset it to
     * an empty string.
     */
    protected String lastActor = "";
    public boolean finished = false;
    /**
     * -1 means no seat; onNewRound and onGameResult put both seat fields back to -1.
     */
    public int selectedSeat = -1;
    public int activeSeat = -1;
    /**
     * Set to the player who just played in onCardsDealt, and cleared to an empty string for each
     * result entry in onGameResult.
     */
    protected String currentName = "";
    public Label messageLabel;
    protected Label modeLabel;
    public MyButton addCoinButton;
    public MyButton settingsButton;
    public MyButton exitButton;
    public MyButton chatButton;
    public Group lockGroup;
    public MyButton lockButton;
    Image lockIcon;
    public MyButton resultButton;
    /** The lock control, under the names the tables read it by (GameRoomScreen: hostIcon, betting tables: overlay). */
    public Group overlay, hostIcon;
    /** messageLabel and modeLabel, under the names the info and mode tasks read them by. */
    public Label infoLabel, titleLabel;
    /** The wait bar, under the names BettingTableScreen reads it by. */
    protected Image progressFill, progressBg;

    public BaseTable(MainScreen mainScreen) {
        super(mainScreen);
        // Sets the card layout mode before the subclass hooks below build anything.
        Card.setLayout(0);
        createBackground();
        // The message label is never added as an actor. draw() renders it by hand each frame, and
        // touch is disabled on it.
        messageLabel = new Label("",
                new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        messageLabel.setPosition(13.0F, Display.height - 105);
        messageLabel.setWidth(Display.width);
        messageLabel.setTouchable(Touchable.disabled);
        messageLabel.setFontScale(0.8F);
        infoLabel = messageLabel;
        // Alignment 8 is libGDX's Align.left, so the text keeps to the label's left edge at (10,
        // 10).
        modeLabel = new Label(levelNames[0], new Label.LabelStyle(GameAssets.getInstance().blueFontCopy, Color.WHITE));
        modeLabel.setPosition(10.0F, 10.0F);
        modeLabel.setAlignment(8);
        modeLabel.setTouchable(Touchable.disabled);
        titleLabel = modeLabel;
        // Only CardTableScreen subclasses put the mode label on the stage; other tables still hold
        // it as titleLabel.
        if (this instanceof CardTableScreen) {
            addActor(modeLabel);
        }
        addCoinButton = new LeavePlayerButton(this, GameAssets.getInstance().cardAtlas.findRegion("themxu1"), mainScreen);
        settingsButton = new TableActionButton(this, GameAssets.getInstance().cardAtlas.findRegion("setting1"), mainScreen);
        exitButton = new ChallengeButton(this, GameAssets.getInstance().cardAtlas.findRegion("thoat1"), mainScreen);
        chatButton = new RoomOptionButton(this, GameAssets.getInstance().cardAtlas.findRegion("chat"), mainScreen);
        // The group stacks the lock button under a hidden lock icon and takes the button's size.
        // The whole control stays hidden until setCurrentPlayer finds that the owner is the
        // dealer.
        lockGroup = new Group();
        lockButton = new LockToggleButton(this, GameAssets.getInstance().cardAtlas.findRegion("khoa1"));
        lockGroup.addActor(lockButton);
        lockIcon = new Image(GameAssets.getInstance().cardAtlas.findRegion("khoa2"));
        lockIcon.setVisible(false);
        lockIcon.setTouchable(Touchable.disabled);
        lockGroup.addActor(lockIcon);
        lockGroup.setWidth(lockButton.getWidth());
        lockGroup.setHeight(lockButton.getHeight());
        lockGroup.setVisible(false);
        overlay = hostIcon = lockGroup;
        resultButton = new ShowStakeButton(this, GameAssets.getInstance().cardAtlas.findRegion("ketqua"), mainScreen);
        // Exit sits at the top-left, one addCoinButton height plus 10 below the top edge. For
        // example, with a height of 720 and a 60-tall button, its y is 650. The lock control goes
        // right of exit, settings at the top-right, add-coin just left of settings and 1 unit
        // higher, chat at the right edge, and result just left of and above chat.
        exitButton.setPosition(5.0F, Display.height -
                addCoinButton.getHeight() - 10.0F);
        lockGroup.setPosition(exitButton.getX() + exitButton.getWidth(), exitButton.getY());

        settingsButton.setPosition(Display.width - settingsButton.getWidth() - 5.0F, exitButton.getY());

        addCoinButton.setPosition(settingsButton.getX() - addCoinButton.getWidth(), exitButton.getY() + 1.0F);
        chatButton.setPosition(Display.width - chatButton.getWidth() - 5.0F, exitButton.getHeight() + 10.0F);
        resultButton.setPosition(chatButton.getX() - 5.0F, chatButton.getY() + chatButton.getHeight() - 5.0F);

        addActor(addCoinButton);

        addActor(settingsButton);

        addActor(exitButton);
        addActor(chatButton);
        addActor(lockGroup);
        addActor(resultButton);

        // The setup order depends on the subclass. TlmnTableScreen and TlmnTable run onSetup before
        // onStart, and every other table runs onStart first. Anything one hook builds that the
        // other reads must respect this order.
        if (this instanceof TlmnTableScreen || this instanceof TlmnTable) {
            onSetup();
            onStart();
        }
        else {

            onStart();
            onSetup();
        }

        // The hooks above run before this, so progressBar and progressBackground are still null
        // during onStart and onSetup. Any hook that calls resetBoard, onNewRound or showProgress
        // must wait for onLayoutReady, the first hook that sees them.
        createProgressBar();
        onLayoutReady();
    }

    /** Counts the occupied seats that come before the given player's seat. */
    private int getCount(String title) {
        // For example, with seats 0, 1 and 2 active and the player at seat 3, the loop checks
        // seats 0 to 2 and returns 3. A name with no seat resolves through seatIndexOf to the
        // first free seat or 0, so the count stops there.
        int chipIndex = 0;
        for (int n = 0; n < seats.length && seatIndexOf(title) != n; n++) {
            if (seats[n].isTurnActive()) {
                chipIndex++;
            }
        }
        return chipIndex;
    }

    /**
     * Only the first seatCount entries are checked, not the whole array.
     */
    public int countOccupiedSeats() {
        int n = 0;
        for (int i = 0; i < seatCount; i++) {
            if (seats[i].isTurnActive()) {
                n++;
            }
        }
        return n;
    }

    public int countPlayingSeats() {
        // The count starts at 1, not 0. For example, two seats that are both ready and active give
        // 3.
        int sum = 1;
        for (int i = 0; i < seatCount; i++) {
            if (seats[i].isReady() && seats[i].isTurnActive()) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * Counts seats whose alternate turn flag is set. onPlayersActions compares this with the
     * number of tie entries to decide on the all-tie toast.
     */
    public int countReadySeats() {
        int n = 0;
        for (int i = 0; i < seatCount; i++) {
            if (seats[i].isTurnFlagAlt()) {
                n++;
            }
        }
        return n;
    }

    public void showInvalidMove() {
        context.toast.show("Không thể đánh!");
    }

    /**
     * Hides the timer on each of the first seatCount seats.
     */
    protected void resetSeats() {
        for (int index = 0; index < seatCount; index++) {
            seats[index].hideTimer();
        }
    }

    public void onRoundStart() {
    }

    public void onRoundEnd() {
    }

    @Override
    public void draw() {
        // Extras are drawn before the background, so the background covers them where they
        // overlap, and the message label goes on top. The batch must be ended before super.draw(),
        // because Stage.draw begins the same batch itself.
        getBatch().begin();
        drawExtras(getBatch());
        drawBackground(getBatch());
        messageLabel.draw(getBatch(), 1.0F);
        getBatch().end();
        super.draw();
    }

    public void setTableMode(final byte mode) {
        // postRunnable defers SetCardTask to the render thread on a later frame, so the mode
        // change does not happen inside the caller's thread.
        com.badlogic.gdx.Gdx.app.postRunnable(new SetCardTask(this, mode));
    }

    /** Names the packet handler (op 68) and the info tasks call setTableMode by. */
    public void postStateUpdate(byte mode) {
        setTableMode(mode);
    }

    public void refreshRoomState(byte mode) {
        setTableMode(mode);
    }

    public void onTimerEvent(byte state, long time) {
    }

    public void onPlayResult(byte type, String name, byte b3, int seatNum, int[] array) {
    }

    public void showPlayResult(byte type, String name, byte b3, int seatNum, int[] array, int num) {
        // The delay in seconds equals the number of active seats before this player. For example,
        // a player at seat 2 with seats 0 and 1 active waits 2 s.
        float d = this.getCount(name) * 1.0F;
        // When seat 0 shows a card count of -1, the result applies at once with seatNum 0.
        if (this.seats[0].cardCount == -1) {
            d = 0;
            seatNum = 0;
        }
        // The value passed as seatNum becomes 0 when the player's own count is -1 or the player
        // sits in seat 0.
        if (this.seats[this.seatIndexOf(name)].cardCount == -1) {
            seatNum = 0;
        }
        if (name.equals(this.seats[0].getName())) {
            seatNum = 0;
        }
        // ApplyScoreTask runs only after the delay, through the stage's action queue. The num
        // parameter is not read here.
        addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(d), com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ApplyScoreTask(this, type, name, b3, seatNum, array))));
    }

    public void onRoomEvent(int num, int num2, int action, String title, Packet packet) {
    }

    public void onSeatEvent(int action, String name, Packet packet) {
    }

    /** Packet handler hook (a check or call, op 60); BettingScreen overrides it as onSeatEvent. */
    public void onRoomMessage(int action, String name, Packet packet) {
        onSeatEvent(action, name, packet);
    }

    public void drawExtras(com.badlogic.gdx.graphics.g2d.Batch batch) {
    }

    public void clearSeat(String seatName) {
        // Null seats are skipped, and only the first seat whose name matches is reset.
        for (int num = 0; num < this.seatCount; ++num) {
            if (this.seats[num] != null && this.seats[num].getName().equals(seatName)) {
                this.seats[num].resetSeat();
                break;
            }
        }
    }

    public void onSeatByte(String message, byte b2) {
    }

    public void startTurn(final String name, final int s) {
        // An empty name leaves all timers as they are.
        if (name.equals("")) return;
        // Back-dates the start so that the countdown shows s seconds left. For example, with
        // turnTimeout 20 and s 15, the start is now minus 5000 ms.
        turnStartTime = System.currentTimeMillis() - (PokerTable.getInstance().turnTimeout - s) * 1000;
        if (PokerTable.getInstance().countdownMusic != null) {
            PokerTable.getInstance().countdownMusic.stop();
        }
        // Every seat's countdown is stopped first, so only the named seat counts down afterwards.
        for (int id = 0; id < seatCount; id++) {
            seats[id].setCountingDown(false);
        }
        seats[seatIndexOf(name)].startCountdown(turnStartTime);
        lastActor = name;
        turnStartTime = PokerTable.getInstance().turnTimeout;
    }

    public void scheduleTurn(final String activeName, final int id, final int round) {
        // The id argument is not read; only the name and round go to SetChipsTask on the render
        // thread.
        com.badlogic.gdx.Gdx.app.postRunnable(new SetChipsTask(this, activeName, round));
    }

    public void onSeatUpdate(final String name, String message) {
        // Shows action 1 at the seat and stops both its countdown and the shared countdown music.
        seats[seatIndexOf(name)].showAction(1);
        seats[seatIndexOf(name)].setCountingDown(false);
        if (PokerTable.getInstance().countdownMusic != null) {
            PokerTable.getInstance().countdownMusic.stop();
        }
    }

    public void onSeatTime(String title, String message, int func) {
    }

    public void onCardsDealt(String name, String nextName, int[] indices) {
        PokerTable.getInstance().playDealSound();
        currentName = name;
        this.turnLocked = false;
        seats[seatIndexOf(name)].cardGroup.showCards(indices);
        seats[seatIndexOf(name)].setCountingDown(false);
        // Seats other than 0 only show a number. It is parsed from the label, reduced by the cards
        // played and kept at 0 or more, so "5" with 3 cards gives 2 and "1" with 2 cards gives 0.
        // The label must hold digits, or parseInt throws.
        if (seatIndexOf(name) != 0)
        {
            int numBet = Integer.parseInt(seats[seatIndexOf(name)].cardCountLabel.getText().toString()) - indices.length;
            if (numBet < 0) {
                numBet = 0;
            }
            seats[seatIndexOf(name)].setCardCount(numBet);
        }

        // The turn passes to nextName; an empty nextName ends up doing nothing in startSeatTurn.
        startSeatTurn(nextName, null);
    }

    public void onCardsMelded(String name, String nextName, int[] count, int[] array) {
    }

    /** Packet handler hook (cards sent to other players' melds); PhomTableScreen overrides it as onCardsMelded. */
    public void onCardsDealtPair(String name, String nextName, int[] count, int[] array) {
        onCardsMelded(name, nextName, count, array);
    }

    public void startSeatTurn(final String name, Packet network) {
        if (name.equals("")) return;
        // Unlike startTurn, the start is the current time, so the next player gets the full
        // timeout.
        turnStartTime = System.currentTimeMillis();
        if (PokerTable.getInstance().countdownMusic != null) {
            PokerTable.getInstance().countdownMusic.stop();
        }
        for (int id = 0; id < seatCount; id++) {
            seats[id].setCountingDown(false);
        }
        seats[seatIndexOf(name)].startCountdown(turnStartTime);
        // The time-count sound plays only when the turn falls to seat 0.
        if (seatIndexOf(name) == 0) {
            PokerTable.getInstance().playTimeCount();
        }
        turnStartTime = PokerTable.getInstance().turnTimeout;
        lastActor = name;
    }

    public void setSeatCards(String name, int[] count) {
        // The seat gets the result of RTL.sort, not the array as it arrived.
        int[] sorted = RTL.sort(count);
        seats[seatIndexOf(name)].setHand(sorted);
    }

    public void onMessagesList(Vector<FileRecord> list) {
    }

    public void seatPlayer(final DisplayConfig req, final int index) {
        if (this.seats != null) {
            // Turns the server offset into a local seat relative to index, wrapping below zero.
            // For example, with seatCount 4, offset 1 and index 3, pos is -2 and becomes 2.
            int pos = req.offset - index;
            if (pos < 0) {
                pos += this.seatCount;
            }
            this.seats[pos].bindPlayer(req);
            // Binding a player hides the invite that onActorAdded showed on that empty seat.
            this.seats[pos].setInviteVisible(false);
        }
    }

    public void showCard(Card card, int id) {
        // Posts ScaleEffectTask so the card effect starts on the render thread.
        com.badlogic.gdx.Gdx.app.postRunnable(new ScaleEffectTask(this, card, id));
    }

    /** showCard under the name ArrangeScreen and PokerTable call it by. */
    public void postCardMove(Card card, int id) {
        showCard(card, id);
    }

    public void onActorAdded(final Packet packet) {
        try {
            // Clears the board and every seat before the room snapshot is read, so stale players
            // do not survive a rejoin.
            resetBoard();
            for (int i = 0; i < seats.length; i++) {
                seats[i].resetSeat();
            }
            // The reads must follow the packet order exactly: state, owner, player count, timeout,
            // started flag, two bet ints, then one record per player.
            this.roomState = packet.getInput().readByte();
            this.setTableMode(this.roomState);
            final String activeName = packet.getInput().readUTF();
            this.currentPlayer = activeName;
            final byte seatNum = packet.getInput().readByte();
            PokerTable.getInstance().turnTimeout = packet.getInput().readInt();
            gameStarted = packet.getInput().readBoolean();
            PokerTable.getInstance().maxBet = packet.getInput().readInt();
            PokerTable.getInstance().betStep = packet.getInput().readInt();
            // A negative player count byte throws NegativeArraySizeException, which the
            // IOException handler below does not catch.
            final DisplayConfig[] requests = new DisplayConfig[seatNum];
            int pos = 0;
            for (int num = 0; num < seatNum; ++num) {
                // Each record is name, offset byte, int, level byte, boolean, int, then a second
                // string; the first int goes to maxItems and the second to spacing.
                final String title = packet.getInput().readUTF();
                final byte index = packet.getInput().readByte();
                final int lid = packet.getInput().readInt();
                final byte lvl = packet.getInput().readByte();
                final boolean sp = packet.getInput().readBoolean();
                final int num2 = packet.getInput().readInt();
                final String subtitle = packet.getInput().readUTF();

                requests[num] = new DisplayConfig();
                requests[num].title = title;
                requests[num].offset = index;
                requests[num].maxItems = lid;
                requests[num].level = lvl;
                requests[num].spacing = num2;
                requests[num].subtitle = subtitle;

                // The owner's record is locked, and its enabled flag follows whether the owner is
                // the dealer. Other records take the boolean into dirty.
                if (requests[num].title.equals(activeName)) {
                    requests[num].locked = true;
                    if (requests[num].title.equals(PokerTable.getInstance().dealer.name)) {
                        requests[num].enabled = true;
                    }
                    else requests[num].enabled = false;
                } else {
                    requests[num].dirty = sp;
                }
                // The dealer's record always ends with enabled false and is bound to seat 0. Its
                // offset becomes the base that the other seats are rotated by, and it stays 0 if
                // the dealer is absent.
                if (requests[num].title.equals(PokerTable.getInstance().dealer.name)) {
                    requests[num].enabled = false;
                    seats[0].bindPlayer(requests[num]);
                    pos = requests[num].offset;
                }
            }
            // Empty seats show an invite first; seatPlayer below hides it again for each seat it
            // fills.
            for (int z = 1; z < seatCount; z++) {
                if (!seats[z].isTurnActive()) seats[z].setInviteVisible(true);
            }
            for (int i = 0; i < seatNum; i++) {
                // This skips the dealer's own entry, which is already bound to seat 0.
                if (requests[i].title.equals(PokerTable.getInstance().dealer.name)) continue;
                seatPlayer(requests[i], pos);
            }

            updateCurrentPlayer(activeName);
            this.scheduleTurn(PokerTable.getInstance().statusText, PokerTable.getInstance().dealerSeat, PokerTable.getInstance().round);
            context.loginPanel.hide();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onSeatMarker(Packet packet, String name, int value, byte rank) {
        // The base version ignores its arguments and clears the turn flag on every seat.
        for (int i = 0; i < seats.length; i++) {
            seats[i].setTurnFlag(false);
        }
    }

    public void onNewRound(int[] indices, Packet network, String[] names) {
        // Resets per-round state and clears the board before the seats are touched.
        finished = false;
        selectedSeat = -1;
        activeSeat = -1;
        lastActor = "";
        countdown = 30;
        turnStartTime = 0L;
        resetPending = true;
        onClearBoard();

        // Only active seats are cleared here, whereas onSeatsReset clears any seat with a
        // non-empty name.
        for (int num = 0; num < this.seats.length; ++num) {
            if (this.seats[num].isTurnActive()) {
                this.seats[num].setReadyVisible(false);
                this.seats[num].clearSeat();
                this.seats[num].setTurnFlag(false);
            }
        }

        // Each listed name is flagged through seatIndexOf, so a name with no seat flags the first
        // free seat, or seat 0.
        for (int num = 0; num < names.length; ++num) {
            this.seats[this.seatIndexOf(names[num])].setTurnFlag(true);
        }

        // Needs createProgressBar to have run.
        progressBar.setVisible(false);
        progressBackground.setVisible(false);
    }

    public void onSeatsReset(String[] names, Packet network) {
        lastActor = "";
        countdown = 30;
        turnStartTime = 0L;
        resetPending = true;
        // Unmarks every seat. Unlike onNewRound, it leaves finished, the seat selections, the
        // board and the wait bar as they are.
        for (int num = 0; num < this.seats.length; ++num) {
            this.seats[num].setMarked(false);
        }
        for (int num = 0; num < this.seats.length; ++num) {
            if (this.seats[num].getName().length() > 0) {
                this.seats[num].setReadyVisible(false);
                this.seats[num].clearSeat();
                this.seats[num].setTurnFlag(false);
            }
        }
        for (int num = 0; num < names.length; ++num) {
            this.seats[this.seatIndexOf(names[num])].setTurnFlag(true);
        }
    }

    protected boolean containsValue(int value, int[] array) {
        boolean contains = false;
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Returns at the first match; a null or empty array gives false.
                if (value == array[i]) return true;
            }
        }
        return contains;
    }

    /** Returns the seat of the named player, or the first free seat, or 0. */
    public int seatIndexOf(String name) {
        // For example, with active seats A at 0 and B at 1 and seat 2 free, "B" gives 1 and "Z"
        // gives 2. If every seat is active and none matches, the result is 0, so callers never get
        // -1.
        int i;
        for (i = 0; i < this.seatCount; ++i) {
            if (this.seats[i].isTurnActive() && this.seats[i].getName().equals(name)) {
                return i;
            }
        }
        for (i = 0; i < this.seatCount; ++i) {
            if (!this.seats[i].isTurnActive()) {
                return i;
            }
        }
        return 0;
    }

    public void showProgress(final byte hid) {
        // Starts the bar at 20% of the display width and shrinks it to 20 units over hid seconds.
        // For example, with a width of 1280 and hid 10, it goes from 256 to 20 in 10 s.
        float width = 0.2F * Display.width;
        onClearBoard();
        this.progressBar.setWidth(width);
        this.progressBar.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo(20.0F, this.progressBar.getHeight(), hid)));
        this.progressBar.setVisible(true);
        progressBackground.setVisible(true);
    }

    public void onOpponentAction(byte type, String name, byte b3, int seatNum, int[] array) {
    }

    /** Shows the given number of face-down cards at a seat. */
    protected void dealSeat(final int n, final int num) {
        // The count label is hidden, and every one of the n slots gets the same value, 52.
        seats[num].cardCountLabel.setVisible(false);
        int[] indices = new int[n];
        for (int num3 = 0; num3 < indices.length; ++num3) {
            indices[num3] = 52;
        }
        seats[num].cardGroup.setCards(indices, true, true, false);
        seats[num].setCardCount(n);
    }

    protected void drawBackground(final com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Subclasses can override this to change the background, and draw() calls it inside the
        // open batch.
        this.background.draw(batch);
    }

    public void onSeatCount(String title, int score) {
    }

    public void setSeatName(String title, String message) {
        // Shows the message as chat at the named player's seat.
        seats[seatIndexOf(title)].showChat(message);
    }

    public void onSeatCounter(String name, String message, int num) {
    }

    public void onSeatPacket(String name, Packet packet) {
    }

    public void onSeatCards(String name, int[] cards) {
    }

    public void onGameResult(Packet packet) {
        try {
            // Clears the game flags and seat selections, and zeroes every score, before any entry
            // is read.
            int index = 0;
            gameStarted = false;
            activeSeat = -1;
            selectedSeat = -1;
            resetPending = false;
            byte count = packet.getInput().readByte();
            PokerTable.getInstance().results.clear();
            for (int i = 0; i < seatCount; i++) {
                seats[i].setScore(0);
            }
            // Each entry is name, rank byte and money int. Positions are numbered from 1, so three
            // entries give "1. ", "2. " and "3. ", and an entry is marked true only when it
            // resolves to seat 0.
            for (int i = 0; i < count; i++) {
                String name = packet.getInput().readUTF();
                byte rank = packet.getInput().readByte();
                int money = packet.getInput().readInt();
                if (seatIndexOf(name) == 0) {
                    PokerTable.getInstance().results
                            .add(new Prompt((i + 1) + ". ", seats[seatIndexOf(name)].displayName, money, true));
                } else {
                    PokerTable.getInstance().results
                            .add(new Prompt((i + 1) + ". ", seats[seatIndexOf(name)].displayName, money, false));
                }
                currentName = "";
                // The rank goes to the first seat that has the alternate flag and a matching name;
                // other seats keep none.
                for (int j = 0; j < seatCount; j++) {
                    if (seats[j].isTurnFlagAlt() && seats[j].getName().equals(name)) {
                        seats[j].setRank(rank);
                        seats[j].setReadyVisible(false);
                        break;
                    }
                }
            }
            onClearBoard();
            // Runs after all entries have been read, then clears every alternate flag and
            // countdown before finishRound.
            updateCurrentPlayer(currentPlayer);
            for (; index < seatCount; index++) {
                if (seats[index].isTurnFlagAlt()) {
                    seats[index].setTurnFlag(false);
                }
                seats[index].setCountingDown(false);
            }
            if (PokerTable.getInstance().countdownMusic != null) {
                PokerTable.getInstance().countdownMusic.stop();
            }
            PokerTable.getInstance().finishRound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Packet handler hook for the game result (op 33); the tables override it or onGameResult. */
    public void addToStage(Packet packet) {
        onGameResult(packet);
    }

    /** Stage.addActor under the names the tables call it by. */
    public void addToStage(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        addActor(actor);
    }

    public void addWidget(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        // Adds the actor to the stage, as addToStage(Actor) does.
        addActor(actor);
    }

    /** Stage.addAction under the name TlmnTableScreen calls it by. */
    public void runAction(com.badlogic.gdx.scenes.scene2d.Action action) {
        addAction(action);
    }

    public void onSeatFlag(byte mode) {
    }

    public abstract void updateCurrentPlayer(String name);

    public void onSeatScore(String name, int score) {
    }

    /** Type 4 of onPlayersActions / onBatchActions; ArrangeScreen overrides it as onSeatScore. */
    public void onPlayerScore(String name, int score) {
        onSeatScore(name, score);
    }

    public void onSeatInfo(Packet packet) {
        try {
            // Java evaluates the arguments left to right, which gives the read order name, int,
            // byte. Any failure is swallowed without a trace.
            onSeatMarker(packet, packet.getInput().readUTF(), packet.getInput().readInt(), packet.getInput().readByte());
        }
        catch (Exception ignored) {
        }
    }

    public void onBroadcastByte(byte state) {
    }

    public void onRoomCount(int seconds) {
    }

    public void setCurrentPlayer(String name) {
        // Stored even when seats is still null, before any seat is changed.
        currentPlayer = name;
        if (seats != null) {
            for (int i = 0; i < seatCount; i++) {
                if (seats[i] != null) {
                    // The matching seat becomes owner and hides its ready mark. If that owner is
                    // the dealer, the lock control is shown and seats from 1 up show invites only
                    // when empty; otherwise those invites are hidden. This method only ever shows
                    // the lock control, never hides it.
                    if (seats[i].getName().equals(name)) {
                        seats[i].setOwner(true);
                        if (seats[i].getName().equals(PokerTable.getInstance().dealer.name)) {
                            lockGroup.setVisible(true);
                            for (int j = 1; j < seatCount; j++) {
                                seats[j].setInviteVisible(!seats[j].isTurnActive());
                            }
                        } else {
                            for (int j = 1; j < seatCount; j++) {
                                seats[j].setInviteVisible(false);
                            }
                        }
                        seats[i].setReadyVisible(false);
                    } else {
                        seats[i].setOwner(false);
                    }
                }
            }
        }
        // The subclass hook runs even when no seat matched the name.
        onTurnChanged(name);
    }

    public void onSeatMoney(String name, int score) {
    }

    /** Type 5 of onPlayersActions / onBatchActions; ArrangeScreen overrides it as onSeatMoney. */
    public void onPlayerTie(String name, int score) {
        onSeatMoney(name, score);
    }

    public void onMoneyUpdate(Packet packet) {
        try {
            // Each entry is name, then two ints: the second goes to the seat, and the first to the
            // dealer's money, balance and chips when the entry is seat 0.
            byte count = packet.getInput().readByte();
            for (int i = 0; i < count; i++) {
                String name = packet.getInput().readUTF();
                int money = packet.getInput().readInt();
                int seatMoney = packet.getInput().readInt();
                int index = seatIndexOf(name);
                seats[index].setMoney(seatMoney);
                if (index == 0) {
                    PokerTable.getInstance().dealer.money = money;
                    PokerTable.getInstance().dealer.balance = PokerTable.getInstance().dealer.chips = money;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onTurnChanged(String name);

    public void onSeatExtra(Packet packet) {
    }

    public void onLeave(String name) {
    }

    public void onWin(Packet packet) {
    }

    public void onJoin(String name) {
    }

    public void onLose(Packet packet) {
    }

    public void onKick(Packet packet) {
    }

    public void onReady(Packet packet) {
    }

    public void onPlayersActions(Packet packet) {
        try {
            // Types 4 and 5 carry name and int pairs. Every other type carries a list of name,
            // byte, int, card count byte and that many cards, each read as a signed byte from -128
            // to 127.
            byte type = packet.getInput().readByte();
            if (type != 4 && type != 5) {
                byte count = packet.getInput().readByte();
                int order = 0;
                for (int i = 0; i < count; i++) {
                    String name = packet.getInput().readUTF();
                    byte b3 = packet.getInput().readByte();
                    int value = packet.getInput().readInt();
                    byte size = packet.getInput().readByte();
                    int[] cards = new int[size];
                    for (int j = 0; j < size; j++) {
                        cards[j] = packet.getInput().readByte();
                    }
                    // Only players other than seat 0 advance the order counter; seat 0 always
                    // passes 0.
                    if (!name.equals(seats[0].getName())) {
                        showPlayResult(type, name, b3, value, cards, order);
                        order++;
                    } else {
                        showPlayResult(type, name, b3, value, cards, 0);
                    }
                }
                return;
            }
            if (type == 4) {
                byte count = packet.getInput().readByte();
                for (int i = 0; i < count; i++) {
                    onPlayerScore(packet.getInput().readUTF(), packet.getInput().readInt());
                }
            } else if (type == 5) {
                byte count = packet.getInput().readByte();
                for (int i = 0; i < count; i++) {
                    onPlayerTie(packet.getInput().readUTF(), packet.getInput().readInt());
                }
                // The tie toast appears only when the number of tie entries equals the number of
                // seats with the alternate flag.
                if (count == countReadySeats()) {
                    context.toast.show("H\u00f2a c\u1ea3 l\u00e0ng");
                }
                return;
            }
        } catch (Exception ignored) {
        }
    }

    public void onBatchActions(Packet packet) {
        try {
            int index = 0;
            byte type = packet.getInput().readByte();
            if (type != 4 && type != 5) {
                byte count = packet.getInput().readByte();
                for (int i = 0; i < count; i++) {
                    String name = packet.getInput().readUTF();
                    byte b3 = packet.getInput().readByte();
                    int value = packet.getInput().readInt();
                    byte size = packet.getInput().readByte();
                    int[] cards = new int[size];
                    for (int j = 0; j < size; j++) {
                        cards[j] = packet.getInput().readByte();
                    }
                    // Each entry reaches onPlayResult at once, with no delay and no order counter,
                    // unlike onPlayersActions.
                    onPlayResult(type, name, b3, value, cards);
                }
                return;
            }
            if (type == 4) {
                byte count = packet.getInput().readByte();
                for (; index < count; index++) {
                    onPlayerScore(packet.getInput().readUTF(), packet.getInput().readInt());
                }
            } else if (type == 5) {
                byte count = packet.getInput().readByte();
                for (int i = 0; i < count; i++) {
                    onPlayerTie(packet.getInput().readUTF(), packet.getInput().readInt());
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Last hook in the constructor, and the first to run after the wait bar exists.
     */
    protected void onLayoutReady() {
    }

    protected void createProgressBar() {
        // The background is 20% of the display width, centred across and 100 units above the
        // middle; the bar starts at the same spot, and both stay hidden until showProgress.
        this.progressBar = new Image(GameAssets.getInstance().cardAtlas.createPatch("progress_lobby_progress_layer_img"));
        this.progressBackground = new Image(GameAssets.getInstance().cardAtlas.createPatch("progress_lobby_bg_layer_img"));
        this.progressBackground.setWidth(0.2F * Display.width);
        this.progressBackground.setPosition(Display.width / 2 - this.progressBackground.getWidth() / 2.0F, Display.height / 2 + 100);
        this.progressBar.setPosition(this.progressBackground.getX(), this.progressBackground.getY());
        // An Image argument selects the Actor overload of addToStage, not the Packet one.
        this.addToStage(this.progressBackground);
        this.addToStage(this.progressBar);
        this.progressBar.setVisible(false);
        this.progressBackground.setVisible(false);
        progressFill = progressBar;
        progressBg = progressBackground;
    }

    public void onClearBoard() {
    }

    protected void onSetup() {
    }

    public void resetBoard() {
        // Needs createProgressBar to have run, because it hides the wait bar.
        for (int i = 0; i < seats.length; i++) {
            seats[i].resetSeat();
        }
        onClearBoard();
        progressBar.setVisible(false);
        progressBackground.setVisible(false);
    }

    public abstract void onStart();

    protected void createBackground() {
        // Centres the sprite on the display, and runs before any label or button is created.
        this.background = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.getInstance().banphomRegion);
        this.background.setPosition(Display.width / 2 - this.background.getWidth() / 2.0F, Display.height / 2 - this.background.getHeight() / 2.0F);
    }

    public void layoutSeats() {
        // Only seat counts 2, 4, 5, 6 and 9 are filled in; any other count leaves every entry
        // null.
        this.seatPositions = new Vector2[this.seatCount];
        final float height = GameAssets.getInstance().cardAtlas.findRegion("khungavatar2").getRegionHeight();
        final float width = GameAssets.getInstance().cardAtlas.findRegion("khungavatar2").getRegionWidth();
        this.centerX = Display.width / 2;
        if (this.seatCount == 2) {

            this.seatPositions[0] = new Vector2(Display.width / 2, 64 + height / 2 - 35);
            this.seatPositions[1] = new Vector2(Display.width / 2, Display.height / 2 + 270.0F / 2 + 20);

        }
        else if (this.seatCount == 4) {

            // With four seats, seat 0 sits low at x equal to the avatar width. Seat 1 is right of
            // centre, seat 2 above it and seat 3 left of it, so for example a width of 1280,
            // height of 720 and avatar width of 100 put seat 1 at (980, 360).
            this.seatPositions[0] = new Vector2(width, 64 + height / 2 - 30);
            this.seatPositions[1] = new Vector2(Display.width / 2 + 580 / 2.0F + width / 2.0F, Display.height / 2);
            this.seatPositions[2] = new Vector2(Display.width / 2, Display.height / 2 + 270 / 2.0F);
            this.seatPositions[3] = new Vector2(Display.width / 2 - 580 / 2.0F - width / 2.0F, Display.height / 2);
            // CardTableScreen moves seats 0, 1 and 3. ArrangeScreen is checked afterwards, so its
            // seat 0 wins for a table that is both.
            if (this instanceof CardTableScreen) {
                this.seatPositions[0] = new Vector2(Display.width / 2, height / 2 + 64 - 35);
                this.seatPositions[1] = new Vector2(Display.width / 2 + 580 / 2.0F + width, Display.height / 2);
                this.seatPositions[3] = new Vector2(Display.width / 2 - 580 / 2.0F - width, Display.height / 2);

            }
            if (this instanceof ArrangeScreen) {
                this.seatPositions[0] = new Vector2(Display.width / 2 - 150, 64 + height / 2 - 35);
            }

        }
        else if (this.seatCount == 5) {

            this.seatPositions[0] = new Vector2(Display.width / 2, Display.height / 2 - 270 / 2.0F - height / 3.0F);
            this.seatPositions[1] = new Vector2(Display.width / 2 + 580 / 2.0F, Display.height / 2 - 270 / 2.0F + 20);
            this.seatPositions[2] = new Vector2(Display.width / 2 + 580 / 2.0F, Display.height / 2 + 270 / 2.0F - 20);
            this.seatPositions[3] = new Vector2(Display.width / 2 - 580 / 2.0F, Display.height / 2 + 270 / 2.0F - 20);
            this.seatPositions[4] = new Vector2(Display.width / 2 - 580 / 2.0F, Display.height / 2 - 270 / 2.0F + 20);

        }
        else if (this.seatCount == 6) {

            this.seatPositions[0] = new Vector2(Display.width / 2 - 170, Display.height / 2 - 270 / 2.0F - height / 3.0F);
            this.seatPositions[1] = new Vector2(Display.width / 2 + 170, Display.height / 2 - 270 / 2.0F - height / 3.0F);
            this.seatPositions[2] = new Vector2(Display.width / 2 + 580 / 2.0F, Display.height / 2 - 30);
            this.seatPositions[3] = new Vector2(this.seatPositions[1].x, Display.height / 2 + 270 / 2.0F);
            this.seatPositions[4] = new Vector2(this.seatPositions[0].x, Display.height / 2 + 270 / 2.0F);
            this.seatPositions[5] = new Vector2(Display.width / 2 - 580 / 2.0F, Display.height / 2 - 30);
        }
        else if (this.seatCount == 9) {
            // Entries are set out of index order, but all nine from 0 to 8 get a position.
            this.seatPositions[0] = new Vector2(Display.width / 2, Display.height / 2 - 270 / 2.0F - height / 3.0F);
            this.seatPositions[1] = new Vector2(Display.width / 2 + 580 / 4.0F, Display.height / 2 - 270 / 2.0F - 20);
            this.seatPositions[2] = new Vector2(Display.width / 2 + 580 / 2.0F, Display.height / 2 - 270 / 2.0F + 20);
            this.seatPositions[4] = new Vector2(Display.width / 2 + 580 / 4.0F, Display.height / 2 + 270 / 2.0F + 20);
            this.seatPositions[3] = new Vector2(Display.width / 2 + 580 / 2.0F, Display.height / 2 + 270 / 2.0F - 20);
            this.seatPositions[5] = new Vector2(Display.width / 2 - 580 / 4.0F, Display.height / 2 + 270 / 2.0F + 20);
            this.seatPositions[6] = new Vector2(Display.width / 2 - 580 / 2.0F, Display.height / 2 + 270 / 2.0F - 20);
            this.seatPositions[8] = new Vector2(Display.width / 2 - 580 / 4.0F, Display.height / 2 - 270 / 2.0F - 20);
            this.seatPositions[7] = new Vector2(Display.width / 2 - 580 / 2.0F, Display.height / 2 - 270 / 2.0F + 20);

        }

    }

    /** layoutSeats and onDispose under the names TlmnTable and the poker tables call them by. */
    public void buildSeatLayout() {
        layoutSeats();
    }

    public void buildSeatPositions() {
        onDispose();
    }

    /** The same two steps under the names FiveSeatGameScreen and NineSeatGameScreen call them by. */
    public void initSeatPositions() {
        layoutSeats();
    }

    public void initChipPiles() {
        onDispose();
    }

    /**
     * Empty in the base; buildSeatPositions and initChipPiles both lead here.
     */
    public void onDispose() {
    }
}
