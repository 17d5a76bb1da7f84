/*
 * Drives a five-seat betting table on top of BaseTable. Packet handlers read server data in a
 * fixed field order, update the seats, and restart a seconds countdown that act redraws each
 * frame. countdownSeconds and countdownStartTime are shared by every handler and by act, and
 * resetPending picks which countdown wording act uses. Six chip buttons along the bottom edge are
 * created in createProgressBar, hidden by onClearBoard and shown through setChipButtonsVisible.
 * addToStage reads the round's results into PokerTable's player list and clears turn state before
 * PokerTable is reset.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.Display;
import vn.lanvovia.actor.SeatGroupA;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.net.Packet;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

public class BettingTableScreen extends BaseTable {
    protected MyButton chip1Button;
    protected MyButton chip2Button;
    protected MyButton chip3Button;
    protected MyButton chip4Button;
    protected MyButton chip5Button;
    protected MyButton chip6Button;
    /**
     * Together with countdownStartTime, this defines the countdown act draws: seconds left equals
     * countdownSeconds minus the whole seconds elapsed since countdownStartTime.
     */
    int countdownSeconds;
    long countdownStartTime;
    Label countdownLabel;
    /**
     * Chip thresholds are set from PokerTable's round in onActorAdded and compared with the
     * bettable chips in setChipButtonsVisible.
     */
    protected int minChip1;
    protected int minChip2;
    protected int minChip3;
    protected int minChip4;
    protected int minChip5;
    protected int minChip6;
    /**
     * progressStartTime and phase are written by showProgress.
     */
    private long progressStartTime;
    float rowHeight;
    public int activeSeat2;
    byte phase;
    static float baseOffset = 0.0f;

    /**
     * rowHeight is a fifth of the display width.
     */
    public BettingTableScreen(MainScreen mainScreen) {
        super(mainScreen);
        this.rowHeight = 0.2f * Display.width;
        this.activeSeat2 = 0;
    }

    // Shows or hides the chip buttons; they stay enabled whatever the balance
    void setChipButtonsVisible(boolean z) {
        this.chip1Button.setVisible(z);
        this.chip2Button.setVisible(z);
        this.chip3Button.setVisible(z);
        this.chip4Button.setVisible(z);
        this.chip5Button.setVisible(z);
        this.chip6Button.setVisible(z);
        // chips becomes the smaller of seat 0's chips and the current player's seat chips; each
        // minChip threshold is compared against this value.
        int chips = this.seats[0].getChips();
        if (chips > this.seats[seatIndexOf(this.currentPlayer)].getChips()) {
            chips = this.seats[seatIndexOf(this.currentPlayer)].getChips();
        }
        if (chips >= this.minChip1) {
            this.chip1Button.setDisabled(false);
        } else {
            this.chip1Button.setDisabled(false);
        }
        if (chips >= this.minChip2) {
            this.chip2Button.setDisabled(false);
        } else {
            this.chip2Button.setDisabled(false);
        }
        if (chips >= this.minChip3) {
            this.chip3Button.setDisabled(false);
        } else {
            this.chip3Button.setDisabled(false);
        }
        if (chips >= this.minChip4) {
            this.chip4Button.setDisabled(false);
        } else {
            this.chip4Button.setDisabled(false);
        }
        if (chips >= this.minChip5) {
            this.chip5Button.setDisabled(false);
        } else {
            this.chip5Button.setDisabled(false);
        }
        if (chips >= this.minChip6) {
            this.chip6Button.setDisabled(false);
        } else {
            this.chip6Button.setDisabled(false);
        }
    }

    @Override
    public void act(float f) {
        super.act(f);
        // While resetPending is set, the same message is shown whatever isBoundFlag returns, and
        // the return skips the betting wording below.
        if (this.resetPending) {
            long secondsLeft = ((long) this.countdownSeconds) - ((System.currentTimeMillis() - this.countdownStartTime) / 1000);
            if (secondsLeft <= 0) {
                this.countdownLabel.setVisible(false);
            }
            if (this.seats[0].isBoundFlag()) {
                this.countdownLabel.setText("Thời gian nặn bài còn lại: " + secondsLeft);
            } else {
                this.countdownLabel.setText("Thời gian nặn bài còn lại: " + secondsLeft);
            }
            return;
        }
        long secondsLeft = ((long) this.countdownSeconds) - ((System.currentTimeMillis() - this.countdownStartTime) / 1000);
        if (secondsLeft <= 0) {
            this.countdownLabel.setVisible(false);
        }
        // Outside resetPending, seat 0's bound flag picks between the two betting messages.
        if (this.seats[0].isBoundFlag()) {
            this.countdownLabel.setText("Thời gian nhận cược còn lại: " + secondsLeft);
        } else {
            this.countdownLabel.setText("Thời gian đặt cược còn lại: " + secondsLeft);
        }
    }

    /**
     * Left empty and without a super call, so this screen ignores this turn start.
     */
    @Override
    public void startSeatTurn(String str, Packet packet) {
    }

    /**
     * Sets the six chip thresholds as multiples of PokerTable's round; round 100 gives 0, 200,
     * 300, 400, 500 and 1000. It then queues UpdateLabelsTask to run on the libGDX render thread.
     */
    @Override
    public void onActorAdded(Packet packet) {
        super.onActorAdded(packet);
        this.minChip1 = 0;
        this.minChip2 = PokerTable.getInstance().round * 2;
        this.minChip3 = PokerTable.getInstance().round * 3;
        this.minChip4 = PokerTable.getInstance().round * 4;
        this.minChip5 = PokerTable.getInstance().round * 5;
        this.minChip6 = PokerTable.getInstance().round * 10;
        com.badlogic.gdx.Gdx.app.postRunnable(new UpdateLabelsTask(this));
    }

    @Override
    public void onSeatMarker(Packet packet, String str, int i, byte b) {
        super.onSeatMarker(packet, str, i, b);
        try {
            for (int i2 = 0; i2 < b; i2++) {
                String readUTF = packet.getInput().readUTF();
                int readInt = packet.getInput().readInt();
                this.seats[seatIndexOf(readUTF)].setTurnFlag(true);
                this.seats[seatIndexOf(readUTF)].cardGroup.showHand(new int[]{52, 52, 52}, false, false, false);
                if (readInt >= 0) {
                    this.seats[seatIndexOf(readUTF)].setTimeLeft(readInt);
                }
            }
            startTurn(str, i);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewRound(int[] iArr, Packet packet, String[] strArr) {
        super.onNewRound(iArr, packet, strArr);
        this.seats[0].extraImage.setVisible(true);
        this.activeSeat2 = 0;
        this.countdownLabel.setVisible(true);
        this.seats[0].showHand(new int[]{52, 52, 52}, true, false, false);
        this.seats[0].secondCardGroup.showHand(iArr, true, false, false);
        for (int i = 1; i < this.seats.length; i++) {
            if (this.seats[i].isTurnFlagAlt()) {
                this.seats[i].showHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        this.turnStartTime = 0;
        this.countdownSeconds = 10;
        this.countdownStartTime = System.currentTimeMillis();
        PokerTable.getInstance().playTimeCount();
    }

    @Override
    public void onSeatsReset(String[] strArr, Packet packet) {
        super.onSeatsReset(strArr, packet);
        this.countdownLabel.setVisible(true);
        for (int i = 1; i < this.seats.length; i++) {
            if (this.seats[i].isTurnFlagAlt()) {
                this.seats[i].showHand(new int[]{52, 52, 52}, true, false, false);
            }
        }
        this.countdownLabel.setText("8");
        this.turnStartTime = 0;
        this.countdownSeconds = 10;
        this.countdownStartTime = System.currentTimeMillis();
    }

    @Override
    public void showProgress(byte b) {
        super.showProgress(b);
        this.phase = b;
        this.progressStartTime = System.currentTimeMillis();
        onClearBoard();
    }

    @Override
    public void addToStage(Packet packet) {
        this.seats[0].extraImage.setVisible(false);
        this.countdownLabel.setVisible(false);
        this.seats[0].cardGroup.clear();
        resetSeats();
        try {
            this.gameStarted = false;
            this.activeSeat = -1;
            this.selectedSeat = -1;
            this.resetPending = false;
            // Packet layout: a player-count byte, then for each player a name, an action byte, an
            // int passed to Prompt, and an int score.
            byte readByte = packet.getInput().readByte();
            PokerTable.getInstance().playerSlots.clear();
            for (int i = 0; i < readByte; i++) {
                String readUTF = packet.getInput().readUTF();
                byte readByte2 = packet.getInput().readByte();
                int readInt = packet.getInput().readInt();
                int readInt2 = packet.getInput().readInt();
                String str = String.valueOf(readInt2) + " điểm";
                String str2;
                String str3;
                // 99 and 100 are special hands with their own titles
                if (readInt2 == 99) {
                    str2 = String.valueOf(this.seats[seatIndexOf(readUTF)].displayName) + ": " + "MƯỜI A RÔ" + " ";
                    str3 = "MƯỜI A RÔ";
                } else if (readInt2 == 100) {
                    str2 = String.valueOf(this.seats[seatIndexOf(readUTF)].displayName) + ": " + "SÁP" + " ";
                    str3 = "SÁP";
                } else {
                    str2 = String.valueOf(this.seats[seatIndexOf(readUTF)].displayName) + ": " + readInt2 + " điểm";
                    str3 = String.valueOf(readInt2) + " điểm";
                }
                // Entries are numbered from 1 in packet order, and the entry for the seat-0 player
                // carries true.
                if (seatIndexOf(readUTF) == 0) {
                    PokerTable.getInstance().playerSlots.add(new Prompt(String.valueOf(i + 1) + ". ", str2, readInt, true));
                } else {
                    PokerTable.getInstance().playerSlots.add(new Prompt(String.valueOf(i + 1) + ". ", str2, readInt, false));
                }
                this.currentName = "";
                // Finds the first seat that has the alt turn flag and a matching name, applies the
                // action byte, and shows the score text there. A player with no such seat gets no
                // message.
                int i2 = 0;
                while (true) {
                    str = str3;
                    if (i2 >= this.seatCount) {
                        str3 = str;
                        break;
                    }
                    if (this.seats[i2].isTurnFlagAlt() && this.seats[i2].getName().equals(readUTF)) {
                        this.seats[i2].onGameAction(readByte2);
                        this.seats[i2].showMessage(str);
                        str3 = str;
                        break;
                    }
                    i2++;
                }
            }
            // After all results are read, each turn-active seat loses its turn and ready marks,
            // every seat's countdown stops, any countdown music stops, and PokerTable is reset
            // last.
            onClearBoard();
            for (int i3 = 0; i3 < this.seatCount; i3++) {
                if (this.seats[i3].isTurnActive()) {
                    this.seats[i3].setTurnFlag(false);
                    this.seats[i3].setReadyVisible(false);
                }
                this.seats[i3].setCountingDown(false);
            }
            if (PokerTable.getInstance().countdownMusic != null) {
                PokerTable.getInstance().countdownMusic.stop();
            }
            PokerTable.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateCurrentPlayer(String str) {
        for (int i = 0; i < this.seatCount; i++) {
            if (this.seats[i].isTurnActive()) {
                this.seats[i].setInviteVisible(false);
            } else {
                this.seats[i].setInviteVisible(true);
            }
        }
        this.currentPlayer = "";
        this.overlay.setVisible(false);
    }

    @Override
    public void setCurrentPlayer(String str) {
        super.setCurrentPlayer(str);
    }

    @Override
    public void onTurnChanged(String str) {
        for (int i = 0; i < this.seatCount; i++) {
            if (this.seats[i].isTurnActive()) {
                this.seats[i].setInviteVisible(false);
            } else {
                this.seats[i].setInviteVisible(true);
            }
        }
        this.overlay.setVisible(false);
    }

    @Override
    public void onSeatExtra(Packet packet) {
        int i = 0;
        try {
            this.resetPending = true;
            this.seats[0].setTurnFlag(true);
            if (packet.getInput().readByte() == (byte) 1) {
                // Timer form: a countdown-seconds byte, then an int time left that is ignored when
                // negative. The label text set here is replaced by act on its next call.
                this.countdownSeconds = packet.getInput().readByte();
                int readInt = packet.getInput().readInt();
                if (readInt >= 0) {
                    this.seats[0].setTimeLeft(readInt);
                }
                if (this.seats[0].isBoundFlag()) {
                    this.countdownLabel.setText("Thời gian nhận cược còn lại: ");
                } else {
                    this.countdownLabel.setText("Thời gian đặt cược còn lại: ");
                }
                this.countdownLabel.setVisible(true);
                this.countdownStartTime = System.currentTimeMillis();
                // Chip buttons appear only when seat 0's bound flag is clear. Both paths return,
                // so the card form is skipped.
                if (!this.seats[0].isBoundFlag()) {
                    setChipButtonsVisible(true);
                    return;
                }
                return;
            }
            // Card form: a countdown-seconds byte, a length byte, then that many card bytes, each
            // widened to int with its sign kept.
            this.countdownSeconds = packet.getInput().readByte();
            this.countdownStartTime = System.currentTimeMillis();
            this.countdownLabel.setVisible(true);
            byte readByte = packet.getInput().readByte();
            byte[] bArr = new byte[readByte];
            packet.getInput().read(bArr, 0, readByte);
            int[] cards = new int[bArr.length];
            while (i < bArr.length) {
                cards[i] = bArr[i];
                i++;
            }
            this.seats[0].showHand(new int[]{52, 52, 52}, true, false, false);
            this.seats[0].secondCardGroup.showHand(cards, true, false, false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onWin(Packet packet) {
        int i = 0;
        super.onWin(packet);
        try {
            this.progressFill.setVisible(false);
            this.progressBg.setVisible(false);
            this.seats[seatIndexOf(this.currentPlayer)].setTimeLeft(0);
            PokerTable.getInstance().playTimeCount();
            this.countdownSeconds = packet.getInput().readByte();
            while (i < this.seats.length) {
                this.seats[i].clearSeat();
                i++;
            }
            // -1 means betting has not opened yet; the real countdown follows
            if (this.countdownSeconds == -1) {
                this.countdownSeconds = packet.getInput().readByte();
                this.countdownStartTime = System.currentTimeMillis();
                this.countdownLabel.setText("Bàn đang bắt đầu đặt cược!");
                this.countdownLabel.setVisible(true);
                this.seats[0].setTurnFlag(false);
                setChipButtonsVisible(false);
                return;
            }
            // A real countdown follows: seat 0 gets its turn flag, the message follows its bound
            // flag, and chip buttons show only when that flag is clear.
            this.seats[0].setTurnFlag(true);
            if (this.seats[0].isBoundFlag()) {
                this.countdownLabel.setText("Thời gian nhận cược còn lại: ");
            } else {
                this.countdownLabel.setText("Thời gian đặt cược còn lại: ");
            }
            this.countdownLabel.setVisible(true);
            this.countdownStartTime = System.currentTimeMillis();
            if (!this.seats[0].isBoundFlag()) {
                setChipButtonsVisible(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLose(Packet packet) {
        super.onLose(packet);
        try {
            if (packet.getInput().readByte() == (byte) 1) {
                String readUTF = packet.getInput().readUTF();
                int readInt = packet.getInput().readInt();
                this.seats[seatIndexOf(readUTF)].setTimeLeft(readInt);
                for (int i = 0; i < this.seats.length; i++) {
                    if (this.seats[i].isBoundFlag()) {
                        this.seats[i].setTimeLeft(this.seats[i].getTimeLeft() + readInt);
                    }
                }
                return;
            }
            // Any other leading byte carries a name that is read only to advance the stream before
            // the chip buttons are shown.
            packet.getInput().readUTF();
            setChipButtonsVisible(true);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        this.countdownLabel = new Label("8", new Label.LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
        this.countdownLabel.setPosition(0.0f, (float) ((Display.height / 2) + 60));
        this.countdownLabel.setWidth(Display.width);
        this.countdownLabel.setAlignment(1);
        addActor(this.countdownLabel);
        this.countdownLabel.setVisible(false);
    }

    @Override
    public void createProgressBar() {
        super.createProgressBar();
        float f = Display.width / 6;
        this.chip1Button = new ReturnButton(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip1Button.setPosition(0.0f, 0.0f);
        this.chip1Button.setVisible(false);
        this.chip1Button.setWidth(f);
        addActor(this.chip1Button);
        this.chip2Button = new ChipButtonT(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip2Button.setPosition(this.chip1Button.getX() + f, 0.0f);
        this.chip2Button.setVisible(false);
        this.chip2Button.setWidth(f);
        addActor(this.chip2Button);
        this.chip3Button = new ChipButtonU(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip3Button.setPosition(this.chip2Button.getX() + f, 0.0f);
        this.chip3Button.setVisible(false);
        this.chip3Button.setWidth(f);
        addActor(this.chip3Button);
        this.chip4Button = new ChipButtonV(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip4Button.setPosition(this.chip3Button.getX() + f, 0.0f);
        this.chip4Button.setVisible(false);
        this.chip4Button.setWidth(f);
        addActor(this.chip4Button);
        this.chip5Button = new ChipButtonW(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip5Button.setPosition(this.chip4Button.getX() + f, 0.0f);
        this.chip5Button.setVisible(false);
        this.chip5Button.setWidth(f);
        addActor(this.chip5Button);
        this.chip6Button = new ChipButtonX(this, GameAssets.getInstance().cardAtlas.findRegion("button"), PokerConstants.raiseLabels[1], GameAssets.getInstance().defaultFont, Color.WHITE, 0.9f);
        this.chip6Button.setPosition(this.chip5Button.getX() + f, 0.0f);
        this.chip6Button.setVisible(false);
        this.chip6Button.setWidth(f);
        addActor(this.chip6Button);
    }

    @Override
    public void onClearBoard() {
        super.onClearBoard();
        this.chip1Button.setVisible(false);
        this.chip2Button.setVisible(false);
        this.chip3Button.setVisible(false);
        this.chip4Button.setVisible(false);
        this.chip5Button.setVisible(false);
        this.chip6Button.setVisible(false);
    }

    @Override
    public void resetBoard() {
        super.resetBoard();
        this.countdownLabel.setVisible(false);
    }

    @Override
    public void onStart() {
        createProgressBar();
        this.seatCount = 5;
        layoutSeats();
        onDispose();
        this.seats = new SeatGroupA[this.seatCount];
        for (int i = 0; i < this.seatCount; i++) {
            this.seats[i] = new SeatGroupA(i, this);
            addActor(this.seats[i]);
        }
    }
}
