/*
 * Extends BaseTable with a start button and a ready button that share one centred spot, choosing
 * between them by whether a name equals PokerTable's dealer name. updateCurrentPlayer and
 * onTurnChanged decide which button and the host icon show, and addToStage and updateCurrentPlayer
 * can also send the ready message themselves. In this class both buttons are assigned only in
 * createProgressBar, so it must run before the other methods touch them.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.Color;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

public class GameRoomScreen extends BaseTable {
   public MyButton startButton;
   public MyButton readyButton;

   public GameRoomScreen(MainScreen context) {
      super(context);
   }

   @Override
   public void onStart() {
   }

   @Override
   public void addToStage(Packet enqueueTask) {
      super.addToStage(enqueueTask);
      // Automatic ready: when vibrate is set, the current player is not in seat 0 and dealer.chips
      // is at least countdown, it sends the same sendSmallValueB(1) as ReadyButton and hides the
      // ready button.
      if (PokerTable.getInstance().vibrate && seatIndexOf(this.currentPlayer) != 0 && PokerTable.getInstance().dealer.chips >= PokerTable.getInstance().countdown) {
         PacketSender.sendSmallValueB(1);
         this.readyButton.setVisible(false);
      }
   }

   @Override
   public void updateCurrentPlayer(String str) {
      if (PokerTable.getInstance().dealer.name.equals(str)) {
         this.startButton.setVisible(true);
         this.readyButton.setVisible(false);
         this.hostIcon.setVisible(true);
      } else {
         this.startButton.setVisible(false);
         this.readyButton.setVisible(true);
         this.hostIcon.setVisible(false);
      }
      // Once a game has started, the ready button gets the waiting text, and both the automatic
      // ready and the label reset are skipped.
      if (this.gameStarted) {
         this.readyButton.setText("Xin chờ...");
         return;
      }
      if (PokerTable.getInstance().vibrate && seatIndexOf(this.currentPlayer) != 0 && PokerTable.getInstance().dealer.chips >= PokerTable.getInstance().countdown) {
         PacketSender.sendSmallValueB(1);
         this.readyButton.setVisible(false);
      }
      this.readyButton.setText("Sẵn sàng");
   }

   @Override
   public void onTurnChanged(String str) {
      // While resetPending is set, the buttons keep their state. The host icon and seat enabling
      // below still run, and that host icon choice replaces the one made in this block.
      if (!this.resetPending) {
         if (str.equals(PokerTable.getInstance().dealer.name)) {
            this.startButton.setVisible(true);
            this.readyButton.setVisible(false);
            this.hostIcon.setVisible(false);
         } else {
            this.startButton.setVisible(false);
            // A non-dealer sees the ready button only while seat 0 is occupied.
            if (this.seats[0].isEmpty()) {
               this.readyButton.setVisible(false);
            } else {
               this.readyButton.setVisible(true);
            }
         }
      }
      if (str.equals(PokerTable.getInstance().dealer.name)) {
         this.hostIcon.setVisible(true);
      } else {
         this.hostIcon.setVisible(false);
      }
      // Seats already marked ready are disabled; all others are enabled.
      for (int i = 0; i < this.seatCount; i++) {
         if (!this.seats[i].isReady()) {
            this.seats[i].setEnabled(true);
         } else {
            this.seats[i].setEnabled(false);
         }
      }
   }

   @Override
   protected void createProgressBar() {
      super.createProgressBar();
      this.startButton = new StartGameButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Bắt đầu", GameAssets.getInstance().blueFont, Color.WHITE);
      // Example: a width of 800 and a 200-wide button give x = 400 - 100 = 300. The ready button
      // takes the same y, and each method here that shows one button hides the other.
      this.startButton.setPosition((float) ((Display.width / 2) - (this.startButton.getWidth() / 2.0f)), -5.0f);
      this.startButton.setVisible(false);
      addActor(this.startButton);
      this.readyButton = new ReadyButton(this, GameAssets.getInstance().cardAtlas.findRegion("button1"), "Sẵn sàng", GameAssets.getInstance().blueFont, Color.WHITE);
      this.readyButton.setPosition((float) ((Display.width / 2) - (this.readyButton.getWidth() / 2.0f)), (float) this.startButton.getY());
      this.readyButton.setVisible(false);
      addActor(this.readyButton);
   }

   @Override
   public void onClearBoard() {
      super.onClearBoard();
      this.startButton.setVisible(false);
      this.readyButton.setVisible(false);
   }
}
