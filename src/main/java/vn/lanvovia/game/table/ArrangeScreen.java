/*
 * Drives the client side of a 13-card arranging round. Each seat holds its cards in three groups:
 * group 2 is the first five-card chi, group 1 the second and group 0 the three-card chi. Server
 * handlers reset seats, deal placeholder hands to other players and deal the real hand to seat 0
 * through dealHand. dealHand's queued reveal tasks then fill the chi labels and the scoop line.
 * The countdown in act submits the hand automatically near the end, and the finish button submits
 * it by hand. hasFinished, disableReset and chiResultVisible carry per-round state between these
 * handlers.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import vn.lanvovia.Display;
import vn.lanvovia.actor.ResultActor;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.net.Packet;
import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.poker.PokerConstants;
import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;
import vn.lanvovia.utils.PokerCard;

public class ArrangeScreen extends BaseTable {
   Table chiPanel;
   Label chi1Label;
   Label chi2Label;
   Label chi3Label;
   Label scoopLabel;
   public MyButton finishButton;
   public MyButton resetButton;
   Label countdownLabel;
   Image chiResultImage;
   /**
    * Seconds allowed for arranging. It comes from the new-round packet, a seat marker or the fixed
    * 32 of onSeatsReset, and act counts down from it against countdownStartTime.
    */
   int remainingTime;
   long countdownStartTime;
   /**
    * Set once the hand is sent, by submitArrangement or by act's auto-submit, and cleared only in
    * onNewRound; it stops act from sending again. The reset button leaves it set, so after a
    * re-arrangement the timer no longer submits automatically.
    */
   boolean hasFinished;
   /**
    * True after the first non-pass chi result of a round, so seats are reset and repositioned only
    * once per round; clearTable clears it.
    */
   boolean chiResultVisible;
   /**
    * Set by the reset button and cleared by onNewRound and resetBoard. While it is set, the
    * confirm button does not bring the reset button back, which allows one re-arrangement per
    * round.
    */
   boolean disableReset = false;

   public ArrangeScreen(MainScreen screen) {
      super(screen);
   }

   /**
    * The 200 by 160 background is centred on the panel's origin, and the panel is then moved by
    * half that size to (100, 80), so the background spans 0 to 200 and 0 to 160 in the parent's
    * coordinates. Rows run top to bottom: chi 3, chi 2, chi 1, then the scoop line. The panel
    * stays hidden until showChiResult.
    */
   private void createChiDisplay() {
      this.chiPanel = new Table();
      Image background = new Image(
         new com.badlogic.gdx.graphics.g2d.NinePatch(
            GameAssets.getInstance().cardAtlas.findRegion("button_disable"),
            20,
            20,
            20,
            20
         )
      );
      background.setColor(1.0F, 1.0F, 1.0F, 0.7F);
      background.setSize(200.0F, 160.0F);
      background.setPosition(-background.getWidth() / 2.0F, -background.getHeight() / 2.0F);
      this.addToStage(this.chiPanel);
      this.chiPanel.setVisible(false);
      LabelStyle whiteStyle = new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
      LabelStyle yellowStyle = new LabelStyle(GameAssets.getInstance().defaultFont, Color.YELLOW);
      this.chi1Label = new Label("Chi 1", whiteStyle);
      this.chi2Label = new Label("Chi 2", whiteStyle);
      this.chi3Label = new Label("Chi 3", whiteStyle);
      this.scoopLabel = new Label("", yellowStyle);
      this.chi1Label.setFontScale(0.8F);
      this.chi2Label.setFontScale(0.8F);
      this.chi3Label.setFontScale(0.8F);
      this.scoopLabel.setFontScale(0.8F);
      this.chiPanel.addActor(background);
      this.chiPanel.add(this.chi3Label);
      this.chiPanel.row();
      this.chiPanel.add(this.chi2Label);
      this.chiPanel.row();
      this.chiPanel.add(this.chi1Label);
      this.chiPanel.row();
      this.chiPanel.add(this.scoopLabel);
      this.chiPanel.setPosition(background.getWidth() / 2.0F, background.getHeight() / 2.0F);
   }

   /**
    * Packs seat 0's groups in chi order, each sorted with sortValue: group 2 at indices 0 to 4,
    * group 1 at 5 to 9 and group 0 at 10 to 12. After sending, it re-displays each group in
    * sortMauBinh order, so the displayed order can differ from the order sent.
    */
   final void submitArrangement() {
      // card value 52 is the face-down placeholder, so only real cards can be submitted
      if (this.seats[0].extraCardGroupsAlt[0].getCard(2).isVisible() && this.seats[0].extraCardGroupsAlt[0].getCard(2).getValue() <= 51) {
         int[] arranged = new int[13];
         int[] firstHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[2].getValues());
         int[] secondHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[1].getValues());
         int[] thirdHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[0].getValues());

         int i;
         for(i = 0; i < firstHand.length; ++i) {
            arranged[i] = firstHand[i];
         }

         for(i = 5; i < secondHand.length + 5; ++i) {
            arranged[i] = secondHand[i - 5];
         }

         for(i = 10; i < thirdHand.length + 10; ++i) {
            arranged[i] = thirdHand[i - 10];
         }

         this.hasFinished = true;
         PacketSender.sendIntArrayB(arranged);
         this.setCompactLayout(true);
         this.seats[0].extraCardGroupsAlt[2].setValues(PokerCard.sortMauBinh(firstHand));
         this.seats[0].extraCardGroupsAlt[1].setValues(PokerCard.sortMauBinh(secondHand));
         this.seats[0].extraCardGroupsAlt[0].setValues(PokerCard.sortMauBinh(thirdHand));
      }
   }

   /**
    * Clears the chi labels, highlights, countdown and chi picture, and recentres seat 0. It makes
    * the groups visible through onRoomCount, then empties every group of every seat, hides avatars
    * and sets state 0. An exception is printed and ends the reset at that point.
    */
   private void clearTable() {
      try {
         int seat = 0;
         this.chi1Label.setText("");
         this.chi2Label.setText("");
         this.chi3Label.setText("");
         this.scoopLabel.setText("");
         this.chiPanel.setVisible(false);
         this.seats[0].chipStack.setVisible(false);
         this.seats[0].extraCardGroupsAlt[2].setHighlight(false);
         this.seats[0].extraCardGroupsAlt[1].setHighlight(false);
         this.seats[0].extraCardGroupsAlt[0].setHighlight(false);
         this.countdownLabel.setVisible(false);
         this.chiResultImage.setVisible(false);
         this.chiResultVisible = false;
         this.seats[0].setX(this.centerX);
         int index = 0;

         // Calls onRoomCount for indices 0 to seatCount - 1 and once more for seat 0, then walks
         // the full seats array.
         while(true) {
            if (index >= this.seatCount) {
               this.onRoomCount(0);

               while(true) {
                  if (seat >= this.seats.length) {
                     this.resetButton.setVisible(false);
                     break;
                  }

                  this.seats[seat].extraCardGroupsAlt[0].clearCards();
                  this.seats[seat].extraCardGroupsAlt[1].clearCards();
                  this.seats[seat].extraCardGroupsAlt[2].clearCards();
                  this.seats[seat].avatarFrame.setVisible(false);
                  this.seats[seat].setEmptySeat(0);
                  ++seat;
               }
               break;
            }

            this.onRoomCount(index);
            ++index;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * secondsLeft is remainingTime minus whole elapsed seconds. With remainingTime 30 and 28,500 ms
    * elapsed, 28500 / 1000 = 28, which leaves 2 and triggers the auto-submit. Below 10, the
    * countdown sound is requested on every frame.
    */
   @Override
   public void act(float delta) {
      super.act(delta);
      if (this.countdownLabel.isVisible()) {
         long secondsLeft = this.remainingTime - (System.currentTimeMillis() - this.countdownStartTime) / 1000L;
         if (secondsLeft < 10L) {
            PokerTable.getInstance().playCountdown();
         }

         // submit the current arrangement automatically shortly before time runs out
         if ((int)secondsLeft == 2 && !this.hasFinished) {
            this.hasFinished = true;
            int[] arranged = new int[13];
            int[] firstHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[2].getValues());
            int[] secondHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[1].getValues());
            int[] thirdHand = PokerCard.sortValue(this.seats[0].extraCardGroupsAlt[0].getValues());
            this.seats[0].extraCardGroupsAlt[2].setValues(firstHand);
            this.seats[0].extraCardGroupsAlt[1].setValues(secondHand);
            this.seats[0].extraCardGroupsAlt[0].setValues(thirdHand);

            int i;
            for(i = 0; i < firstHand.length; ++i) {
               arranged[i] = firstHand[i];
            }

            for(i = 5; i < secondHand.length + 5; ++i) {
               arranged[i] = secondHand[i - 5];
            }

            for(i = 10; i < thirdHand.length + 10; ++i) {
               arranged[i] = thirdHand[i - 10];
            }

            PacketSender.sendIntArrayB(arranged);
            this.finishButton.setVisible(false);
            this.setCompactLayout(true);
         }

         this.countdownLabel.setText("Thời gian xếp bài: " + secondsLeft + "s");
         // Hiding the label at zero stops this block on later frames.
         if (secondsLeft == 0L) {
            this.countdownLabel.setVisible(false);
            if (PokerTable.getInstance().countdownMusic != null) {
               PokerTable.getInstance().countdownMusic.stop();
            }
         }
      }

   }

   @Override
   public void onSeatByte(String name, byte value) {
      super.onSeatByte(name, value);
      this.seats[this.seatIndexOf(name)].onBet(value);
   }

   /**
    * Deals the cards to the named seat without animation, with no delay between the three reveal
    * steps.
    */
   @Override
   public void setSeatCards(String name, int[] cards) {
      this.dealHand(cards, this.seatIndexOf(name), false);
   }

   /**
    * Reads count pairs of player name and arranging flag. Each named seat is flagged, set to state
    * 1 while arranging or 2 once done, and dealt 13 placeholders. Only a positive time restarts
    * the countdown, and a failed read skips that restart silently.
    */
   @Override
   public void onSeatMarker(Packet packet, String name, int time, byte count) {
      super.onSeatMarker(packet, name, time, count);
      int[] hiddenCards = new int[13];

      byte i;
      for(i = 0; i < hiddenCards.length; ++i) {
         hiddenCards[i] = 52;
      }

      try {
         for(i = 0; i < count; ++i) {
            String playerName = packet.getInput().readUTF();
            boolean arranging = packet.getInput().readBoolean();
            this.seats[this.seatIndexOf(playerName)].setTurnFlag(true);
            this.seatIndexOf(playerName);
            if (arranging) {
               this.seats[this.seatIndexOf(playerName)].setEmptySeat(1);
            } else {
               this.seats[this.seatIndexOf(playerName)].setEmptySeat(2);
            }

            this.dealHand(hiddenCards, this.seatIndexOf(playerName), false);
         }

         if (time > 0) {
            this.remainingTime = time;
            this.turnStartTime = 0;
            this.countdownStartTime = System.currentTimeMillis();
            this.countdownLabel.setText("Thời gian xếp bài: " + this.remainingTime + "s");
            this.countdownLabel.setVisible(true);
         }
      } catch (Exception e) {
      }

   }

   /**
    * Sets seat 0's cardCount to -1 when scooped and to 0 otherwise. RevealBottomHandTask calls
    * this after each reveal of seat 0's bottom chi.
    */
   public void setScooped(boolean scooped) {
      if (scooped) {
         this.scoopLabel.setText("LỦNG");
         this.seats[0].cardCount = -1;
      } else {
         this.scoopLabel.setText("");
         this.seats[0].cardCount = 0;
      }

   }

   /**
    * Sorts with sortHand and splits the result: indices 0 to 4 go to group 2, 5 to 9 to group 1
    * and 10 to 12 to group 0. cards needs at least 13 entries. The reveal tasks run as one
    * sequence, 0.3 s apart when animated, so the bottom task can compare against chis that are
    * already shown.
    */
   public void dealHand(int[] cards, int seatIndex, boolean animate) {
      this.seats[seatIndex].extraCardGroupsAlt[0].setValues(new int[0]);
      this.seats[seatIndex].extraCardGroupsAlt[1].setValues(new int[0]);
      this.seats[seatIndex].extraCardGroupsAlt[2].setValues(new int[0]);
      cards = this.sortHand(cards);
      int[] topCards = new int[]{cards[0], cards[1], cards[2], cards[3], cards[4]};
      int[] middleCards = new int[]{cards[5], cards[6], cards[7], cards[8], cards[9]};
      int[] bottomCards = new int[]{cards[10], cards[11], cards[12]};
      boolean flip;
      if (animate) {
         flip = true;
      } else {
         flip = false;
      }

      com.badlogic.gdx.scenes.scene2d.actions.RunnableAction topAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RevealTopHandTask(this, seatIndex, topCards, animate, flip));
      com.badlogic.gdx.scenes.scene2d.actions.RunnableAction middleAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RevealMiddleHandTask(this, seatIndex, middleCards, animate, flip));
      com.badlogic.gdx.scenes.scene2d.actions.RunnableAction bottomAction = com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RevealBottomHandTask(this, seatIndex, bottomCards, animate, flip, middleCards, topCards));
      float delay = 0.3F;
      if (!animate) {
         delay = 0.0F;
      }

      this.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(topAction, com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay), middleAction,
            com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay), bottomAction));
   }

   /**
    * Starts the countdown from the time byte in the packet; if that read fails, the previous
    * remainingTime stays. Flagged seats from index 1 get animated placeholders. Seat 0 slides to
    * its slot over 0.3 s and is dealt the real cards.
    */
   @Override
   public void onNewRound(int[] cards, Packet packet, String[] names) {
      super.onNewRound(cards, packet, names);
      this.disableReset = false;
      this.hasFinished = false;
      this.resetButton.setVisible(false);
      this.clearTable();

      try {
         this.remainingTime = packet.getInput().readByte();
      } catch (Exception e) {
      }

      this.turnStartTime = 0;
      this.countdownStartTime = System.currentTimeMillis();
      this.countdownLabel.setText("Thời gian xếp bài: " + this.remainingTime + "s");
      this.countdownLabel.setVisible(true);
      int[] hiddenCards = new int[13];

      int i;
      for(i = 0; i < hiddenCards.length; ++i) {
         hiddenCards[i] = 52;
      }

      for(i = 1; i < this.seats.length; ++i) {
         if (this.seats[i].isTurnFlagAlt()) {
            this.seats[i].setEmptySeat(1);
            this.dealHand(hiddenCards, i, true);
         }
      }

      this.finishButton.setVisible(true);
      this.seats[0].addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(this.seatPositions[0].x, this.seatPositions[0].y, 0.3F));
      this.seats[0].setEmptySeat(1);
      this.dealHand(cards, 0, true);
   }

   /**
    * Works like onNewRound, except that it uses a fixed 32 seconds and gives seat 0 no cards and
    * no finish button.
    */
   @Override
   public void onSeatsReset(String[] names, Packet packet) {
      super.onSeatsReset(names, packet);
      this.clearTable();
      this.turnStartTime = 0;
      this.remainingTime = 32;
      this.countdownStartTime = System.currentTimeMillis();
      this.resetButton.setVisible(false);
      this.countdownLabel.setText("Thời gian xếp bài: " + this.remainingTime + "s");
      this.countdownLabel.setVisible(true);
      int[] hiddenCards = new int[13];

      int i;
      for(i = 0; i < hiddenCards.length; ++i) {
         hiddenCards[i] = 52;
      }

      for(i = 1; i < this.seats.length; ++i) {
         if (this.seats[i].isTurnFlagAlt()) {
            this.seats[i].setEmptySeat(1);
            this.dealHand(hiddenCards, i, true);
         }
      }

   }

   // sorts a 13-card hand chi by chi: two five-card chis followed by the three-card chi
   public int[] sortHand(int[] cards) {
      // Any length other than 13 is returned unchanged. For 13 cards a new array is filled, so the
      // caller's array is left as it was.
      int[] sorted = cards;
      if (cards.length == 13) {
         sorted = new int[cards.length];
         int[] firstHand = new int[]{cards[0], cards[1], cards[2], cards[3], cards[4]};
         int[] secondHand = new int[]{cards[5], cards[6], cards[7], cards[8], cards[9]};
         int[] thirdHand = new int[]{cards[12], cards[11], cards[10]};
         firstHand = PokerCard.sortMauBinh(firstHand);
         int[] sortedSecond = PokerCard.sortMauBinh(secondHand);
         thirdHand = PokerCard.sortMauBinh(thirdHand);

         int i;
         for(i = 0; i < firstHand.length; ++i) {
            sorted[i] = firstHand[i];
         }

         for(i = 5; i < 10; ++i) {
            sorted[i] = sortedSecond[i - 5];
         }

         for(i = 10; i < 13; ++i) {
            sorted[i] = thirdHand[i - 10];
         }
      }

      return sorted;
   }

   @Override
   public void showProgress(byte value) {
      super.showProgress(value);
      this.chiPanel.setVisible(false);
      this.countdownLabel.setVisible(false);
   }

   /**
    * chi picks the picture at chiRegions[chi - 1], so it must be at least 1. Chi 1, 2 and 3 map to
    * groups 2, 1 and 0, and any other value maps to group 0. A result of -1 only passes the seat
    * and shows short-form money. Otherwise the chi is replaced by the sorted cards, shown alone
    * and moved card by card through postCardMove.
    */
   @Override
   public void onOpponentAction(byte chi, String name, byte result, int money, int[] cards) {
      super.onOpponentAction(chi, name, result, money, cards);
      this.countdownLabel.setVisible(false);
      this.resetButton.setVisible(false);
      this.chiResultImage.setVisible(true);
      this.chiResultImage
         .setDrawable(
            new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(
               GameAssets.getInstance().chiRegions[chi - 1]
            )
         );
      byte handIndex;
      if (chi == (byte)1) {
         handIndex = 2;
      } else if (chi == (byte)2) {
         handIndex = 1;
      } else if (chi == (byte)3) {
         handIndex = 0;
      } else {
         handIndex = 0;
      }

      int seat = this.seatIndexOf(name);
      if (result == -1) {
         this.seats[this.seatIndexOf(name)].onPass(result);
         if (money > 0) {
            this.seats[this.seatIndexOf(name)].showBubble("+" + PokerTable.formatChipsShort((long)money), false);
         } else if (money < 0) {
            this.seats[this.seatIndexOf(name)].showBubble("-" + PokerTable.formatChipsShort((long)(-money)), true);
         }
      } else {
         this.onRoomCount(seat);
         this.setCompactLayout(true);
         if (!this.chiResultVisible) {
            this.chiResultVisible = true;
            this.countdownLabel.setVisible(false);

            // chi is reused here as a loop counter; its value is not needed after this point. The
            // first result of a round resets every seat's state, snaps flagged seats to their
            // slots and stops the countdown music.
            for(chi = 0; chi < this.seats.length; ++chi) {
               this.seats[chi].setEmptySeat(0);
               if (this.seats[chi].isTurnFlagAlt()) {
                  this.seats[chi].setPosition(this.seatPositions[chi].x, this.seatPositions[chi].y);
               }
            }

            this.setCompactLayout(true);
            if (PokerTable.getInstance().countdownMusic != null) {
               PokerTable.getInstance().countdownMusic.stop();
            }
         }

         if (handIndex == 2) {
            this.showOnlyHand(seat, 0);
         } else if (handIndex == 1) {
            this.showOnlyHand(seat, 2);
         } else if (handIndex == 0) {
            this.showOnlyHand(seat, 1);
         }

         this.seats[this.seatIndexOf(name)].extraCardGroupsAlt[handIndex].setHighlight(false);
         if (money > 0) {
            this.seats[this.seatIndexOf(name)].showBubble("+" + PokerTable.formatMoney(money), false);
         } else if (money < 0) {
            this.seats[this.seatIndexOf(name)].showBubble("-" + PokerTable.formatMoney(-money), true);
         }

         this.seats[this.seatIndexOf(name)].onPass(result);
         cards = this.sortCards(cards);
         this.seats[this.seatIndexOf(name)].extraCardGroupsAlt[handIndex].setValues(cards);
         PokerTable.getInstance().playDealSound();
         this.showOnlyHand(seat, handIndex);

         for(chi = 0; chi < this.seats[seat].extraCardGroupsAlt[handIndex].size(); ++chi) {
            this.postCardMove(this.seats[seat].extraCardGroupsAlt[handIndex].getCard(chi), this.seats[seat].extraCardGroupsAlt[handIndex].getCard(chi).getValue());
         }
      }

   }

   /**
    * postRunnable runs ResetTableTask on the render thread after this handler returns.
    */
   @Override
   public void onGameResult(Packet packet) {
      super.onGameResult(packet);
      Gdx.app.postRunnable(new ResetTableTask(this));
   }

   /**
    * The compact form scales seat 0 to 0.7 and hides the chip stack if there is one. The full form
    * only restores the scale, and onRoomCount calls it, so callers that need the compact layout
    * must call this afterwards.
    */
   public void setCompactLayout(boolean compact) {
      if (compact) {
         if (this.seats[0].chipStack != null) {
            this.seats[0].chipStack.setVisible(false);
         }

         this.seats[0].root.setScale(0.7F);
      } else {
         this.seats[0].root.setScale(1.0F);
      }

   }

   public int[] sortCards(int[] cards) {
      return PokerCard.sortMauBinh(cards);
   }

   /**
    * type indexes cardRankNames. Each label is first reset to white so a cyan highlight from the
    * previous hand is cleared. Cyan marks chi 1 for types 7 and 8, chi 2 for types 6 to 8 (with
    * the name moved before "chi 2"), and chi 3 for type 3.
    */
   public void showChiResult(int chi, int type) {
      if (chi == 1) {
         this.chi1Label.setColor(Color.WHITE);
         if (type != 7 && type != 8) {
            this.chi1Label.setText("Chi 1: " + PokerConstants.cardRankNames[type]);
         } else {
            this.chi1Label.setText("Chi 1: " + PokerConstants.cardRankNames[type]);
            this.chi1Label.setColor(Color.CYAN);
         }
      } else if (chi == 2) {
         this.chi2Label.setColor(Color.WHITE);
         if (type != 6 && type != 7 && type != 8) {
            this.chi2Label.setText("Chi 2: " + PokerConstants.cardRankNames[type]);
         } else {
            this.chi2Label.setText(String.valueOf(PokerConstants.cardRankNames[type]) + " chi 2");
            this.chi2Label.setColor(Color.CYAN);
         }
      } else if (chi == 3) {
         this.chi3Label.setColor(Color.WHITE);
         if (type == 3) {
            this.chi3Label.setText(String.valueOf(PokerConstants.cardRankNames[type]) + " chi 3");
            this.chi3Label.setColor(Color.CYAN);
         } else {
            this.chi3Label.setText("Chi 3: " + PokerConstants.cardRankNames[type]);
         }
      }

      this.chiPanel.setVisible(true);
   }

   /**
    * Shows the invite marker on each of the first seatCount seats without an active turn, hides it
    * on the others, and hides the overlay. setCurrentPlayer and onTurnChanged run the same loop.
    */
   @Override
   public void updateCurrentPlayer(String name) {
      for(int i = 0; i < this.seatCount; ++i) {
         if (!this.seats[i].isTurnActive()) {
            this.seats[i].setInviteVisible(true);
         } else {
            this.seats[i].setInviteVisible(false);
         }
      }

      this.overlay.setVisible(false);
   }

   /**
    * A loss also shows the seat's crown image; zero shows nothing.
    */
   @Override
   public void onSeatScore(String name, int money) {
      super.onSeatScore(name, money);
      if (money > 0) {
         this.seats[this.seatIndexOf(name)].showBubble("+" + PokerTable.formatChipsShort((long)money), false);
      } else if (money < 0) {
         this.seats[this.seatIndexOf(name)].showBubble("-" + PokerTable.formatChipsShort((long)(-money)), true);
         this.seats[this.seatIndexOf(name)].crownImage.setVisible(true);
      }

   }

   /**
    * Whatever seat is given, this also returns seat 0 to full scale.
    */
   @Override
   public void onRoomCount(int seat) {
      for(int i = 0; i < 3; ++i) {
         this.seats[seat].extraCardGroupsAlt[i].setVisible(true);
         this.seats[seat].extraCardGroupsAlt[i].setHighlight(false);
      }

      this.setCompactLayout(false);
   }

   void showOnlyHand(int seat, int handIndex) {
      for(int i = 0; i < 3; ++i) {
         this.seats[seat].extraCardGroupsAlt[i].setVisible(false);
      }

      this.seats[seat].extraCardGroupsAlt[handIndex].setVisible(true);
   }

   @Override
   public void setCurrentPlayer(String name) {
      super.setCurrentPlayer(name);

      for(int i = 0; i < this.seatCount; ++i) {
         if (!this.seats[i].isTurnActive()) {
            this.seats[i].setInviteVisible(true);
         } else {
            this.seats[i].setInviteVisible(false);
         }
      }

      this.overlay.setVisible(false);
   }

   @Override
   public void onSeatMoney(String name, int money) {
      super.onSeatMoney(name, money);
      this.seats[this.seatIndexOf(name)].onPass(-1);
   }

   @Override
   public void onTurnChanged(String name) {
      for(int i = 0; i < this.seatCount; ++i) {
         if (!this.seats[i].isTurnActive()) {
            this.seats[i].setInviteVisible(true);
         } else {
            this.seats[i].setInviteVisible(false);
         }
      }

      this.overlay.setVisible(false);
   }

   /**
    * Reads the arranging flag, a length byte and that many card bytes, widening each byte to an
    * int. When arranging, seat 0 goes to state 1 with the finish button; otherwise it is
    * compacted, set to state 2 and offered the reset button. A read exception ends the method
    * silently.
    */
   @Override
   public void onSeatExtra(Packet packet) {
      super.onSeatExtra(packet);

      try {
         this.resetPending = true;
         this.seats[0].setTurnFlag(true);
         this.seats[0].setX(this.seatPositions[0].x);
         boolean arranging = packet.getInput().readBoolean();
         byte length = packet.getInput().readByte();
         byte[] data = new byte[length];
         packet.getInput().read(data, 0, length);
         int[] cards = new int[data.length];

         for(int i = 0; i < data.length; ++i) {
            cards[i] = data[i];
         }

         Gdx.app.postRunnable(new ResetCardsTask(this));
         if (arranging) {
            this.seats[0].setEmptySeat(1);
            this.dealHand(cards, 0, false);
            this.finishButton.setVisible(true);
            this.resetButton.setVisible(false);
         } else {
            this.setCompactLayout(true);
            this.seats[0].setEmptySeat(2);
            this.dealHand(cards, 0, false);
            this.finishButton.setVisible(false);
            this.resetButton.setVisible(true);
         }

         return;
      } catch (Exception e) {
         return;
      }
   }

   @Override
   public void onLeave(String name) {
      super.onLeave(name);
      this.seats[this.seatIndexOf(name)].setEmptySeat(2);
   }

   /**
    * Alignment 1 centres the countdown text across the full width, 100 units above the middle of
    * the display. The chi picture is centred 20 units above the middle. Both start hidden.
    */
   @Override
   protected void onLayoutReady() {
      super.onLayoutReady();
      this.countdownLabel = new Label("", new LabelStyle(GameAssets.getInstance().blueFont, Color.WHITE));
      this.addToStage(this.countdownLabel);
      this.countdownLabel.setTouchable(Touchable.disabled);
      this.countdownLabel.setWidth((float)Display.width);
      this.countdownLabel.setPosition((float)0, (float)(Display.height / 2 + 100));
      this.countdownLabel.setAlignment(1);
      this.chiResultImage = new Image(GameAssets.getInstance().chiRegions[0]);
      this.chiResultImage
         .setPosition(
            (float)(Display.width / 2) - this.chiResultImage.getWidth() / 2.0F,
            (float)(Display.height / 2) - this.chiResultImage.getHeight() / 2.0F + 20.0F
         );
      this.addToStage(this.chiResultImage);
      this.chiResultImage.setVisible(false);
      this.countdownLabel.setVisible(false);
   }

   /**
    * The finish and reset buttons share the bottom-centre spot and start hidden; the handlers show
    * only one of them at a time.
    */
   @Override
   protected void createProgressBar() {
      super.createProgressBar();
      this.finishButton = new ArrangeConfirmButton(
         this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Xếp xong", GameAssets.getInstance().defaultFont, Color.WHITE
      );
      this.finishButton.setPosition((float)(Display.width / 2) - this.finishButton.getWidth() / 2.0F, 0.0F);
      this.finishButton.setVisible(false);
      this.addToStage(this.finishButton);
      this.resetButton = new ArrangeResetButton(
         this, GameAssets.getInstance().cardAtlas.findRegion("button"), "Xếp lại", GameAssets.getInstance().defaultFont, Color.WHITE
      );
      this.resetButton.setPosition(this.finishButton.getX(), this.finishButton.getY());
      this.resetButton.setVisible(false);
      this.addToStage(this.resetButton);
      this.createChiDisplay();
   }

   @Override
   public void onClearBoard() {
      super.onClearBoard();
      this.finishButton.setVisible(false);
   }

   /**
    * Clearing disableReset gives the next round its one re-arrangement again.
    */
   @Override
   public void resetBoard() {
      super.resetBoard();
      this.disableReset = false;
      this.clearTable();
   }

   /**
    * Fixes the table at four seats and sets PokerTable's maxPlayers to match. It lays out the
    * seats and calls onDispose before replacing the seats array with four new ResultActor
    * instances.
    */
   @Override
   public void onStart() {
      this.seatCount = 4;
      PokerTable.getInstance().maxPlayers = this.seatCount;
      this.layoutSeats();
      this.onDispose();
      this.seats = new ResultActor[this.seatCount];

      for(int i = 0; i < this.seatCount; ++i) {
         this.seats[i] = new ResultActor(i, this);
         this.addToStage(this.seats[i]);
      }

   }
}
