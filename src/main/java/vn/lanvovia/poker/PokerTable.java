/*
 * Keeps one shared table object holding game state, sound and music handles, and helpers that
 * format chip amounts and play audio. getInstance creates the object on first use and returns it
 * afterwards. Short sounds go through playSound, which soundEnabled and a null check gate, and the
 * music helpers also skip a track that is already playing. playCardSequence turns a byte array
 * into timed Scene2D actions: each byte becomes a ButtonClickTask whose sound getActionButton
 * picks, and a posted SequenceCallback adds them all to a stage as one sequence.
 */
package vn.lanvovia.poker;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import vn.lanvovia.Display;
import vn.lanvovia.model.Account;
import vn.lanvovia.model.CardData;
import vn.lanvovia.model.ExpiryRule;
import vn.lanvovia.model.FileRecord;
import vn.lanvovia.model.LabeledField;
import vn.lanvovia.model.NamedCount;
import vn.lanvovia.model.Profile;
import vn.lanvovia.model.Prompt;
import vn.lanvovia.model.TextPair;
import vn.lanvovia.net.Packet;

public class PokerTable {

   //Setting
   public String userName, password;
   public com.badlogic.gdx.audio.Music backgroundMusic, countdownMusic;
   public com.badlogic.gdx.audio.Music timeCountMusic;
   /**
    * Set by the first getInstance call; the class has only the implicit constructor, so every
    * field starts at its declared value.
    */
   private static PokerTable instance;
   
   /**
    * Each handle stays null until assigned from outside; the play helpers check for null, so an
    * unassigned sound is skipped silently.
    */
   public com.badlogic.gdx.audio.Sound alertSound, dealSound;
   // Bound to message.mp3 by GameAssets; nothing plays it.
   public com.badlogic.gdx.audio.Sound messageSound;
   public com.badlogic.gdx.audio.Sound loseSound, allInSound, winSound;
   public com.badlogic.gdx.audio.Sound standButton, keySound, deleteKeySound, spaceKeySound, sitButton;
   
   public boolean enabled;
   /**
    * Reached by numeric id through getActionButton, whose switch, not the field numbering, decides
    * which id plays which field.
    */
   public com.badlogic.gdx.audio.Sound tableButton01, tableButton02, tableButton03, tableButton04, tableButton05,
   tableButton07, tableButton06, tableButton08, tableButton09, tableButton10,
   tableButton11, tableButton12, tableButton13, tableButton14, tableButton15,
   tableButton16, tableButton17, tableButton18, tableButton19, tableButton20,
   tableButton21, tableButton22, tableButton23, tableButton24, tableButton25,
   tableButton26, tableButton27, tableButton28, tableButton29, tableButton30,
   tableButton31, tableButton32, tableButton33, tableButton34, tableButton35,
   tableButton36, tableButton37, tableButton38, tableButton39, tableButton40,
   tableButton41, tableButton42, tableButton43, tableButton44,tableButton45,
   tableButton46,tableButton47, tableButton48,tableButton49,tableButton50,
   tableButton51,tableButton52,tableButton53,tableButton54,tableButton55,
   tableButton56,tableButton57,tableButton58, tableButton59,tableButton60,
   tableButton61,tableButton62,tableButton63,tableButton64,tableButton65,
   tableButton66;

   public String errorMessage, infoMessage;

   public int betStep, maxBet;
   public ArrayList<NamedCount> handCards = new ArrayList<NamedCount>();

   public int chosenBet;
   public ArrayList<Profile> deck = new ArrayList<Profile>();
   public ArrayList<CardData> cardsOnTable = new ArrayList<CardData>();
   public Display tableState;
   public Vector<FileRecord> players;
   public int playerCount;

   public boolean showResult = false;
   public boolean isLocked = false;

   public boolean isDealing;
   public Account dealer = new Account();

   public ArrayList<TextPair> pots = new ArrayList<TextPair>();
   public int potIndex = 0;

   public ArrayList<CardData> holeCards = new ArrayList<CardData>();
   public short dealerSeat;
   /**
    * Through formatMoney this shows as "50,000 Xu" and through formatChipsShort as "50K Xu".
    */
   public int startChips = 50000;

   public Vector<Packet> chatMessages = new Vector<Packet>();
   public Vector<Prompt> playerSlots = new Vector<Prompt>();
   // The result rows, under the name BaseTable reads them by.
   public Vector<Prompt> results = playerSlots;
   public ArrayList<LabeledField> ranking = new ArrayList<LabeledField>();
   public int blindLevel = 1;
   public int turnTimeout = 30;
   public String statusText;
   public int maxPlayers = 4;
   public boolean autoPlay = true;
   /**
    * Read by playSound, playCountdown and playTimeCount. Turning it off stops none of the music
    * already playing; it only keeps these calls from starting anything.
    */
   public boolean soundEnabled = true;

   public boolean debugMode = false;
   public boolean animationsOn = true;
   public boolean vibrate = true;
   public boolean hasSeated = false;
   public boolean isSpectator = false;
   public boolean rebuyAllowed = false;

   public int round;
   public int phase;
   public ExpiryRule deckInfo = new ExpiryRule();
   public Hashtable<Integer, ArrayList<String>> messageTable = new Hashtable<Integer, ArrayList<String>>();
   public String lastMessage = "";
   public String lastStatus = "";
   public int countdown;
   /**
    * formatChipsShort overwrites this on each call and then reads it back. Because it is static,
    * all callers share the one value.
    */
   protected static String moneyText = "";

   /**
    * Negative amounts show as 0. The digits are copied in reverse, with a comma after every third
    * digit unless it is the last, and then reversed back. For example, 1234567 becomes
    * "765,432,1", then "1,234,567 Xu", while 999 gets no comma.
    */
   public static String formatMoney(int amount) {
      int val = amount;
      if (amount < 0) {
         val = 0;
      }
      String str = "";
      String str2 = "" + val;
      for (int i = 0; i < str2.length(); i++) {
         str += str2.charAt(str2.length() - i - 1);
         if ((i + 1) % 3 == 0 && i < str2.length() - 1) {
            str += ",";
         }
      }
      String str3 = "";
      for (int i = 0; i < str.length(); i++) {
         str3 += str.charAt(str.length() - i - 1);
      }
      return str3 + " Xu";
   }

   /**
    * Negatives are clamped to 0. The amount is then written as millions (M), thousands (K) or
    * plain digits, with the comma acting as a decimal mark. Digits that are dropped are truncated,
    * not rounded.
    */
   public static String formatChipsShort(long chips) {
      if (chips < 0) {
         chips = 0;
      }
      try {
         int million = (int) (chips / 1000000L);
         if (million > 0) {
            long decimal = chips % 1000000L;
            int fractional = (int) (decimal / 1000L);
            // The thousands part of the remainder is padded to three digits. So 1050000 gives
            // "1,050M", 1001000 gives "1,001M", and 1000999 truncates to "1,000M".
            if (fractional >= 100) {
               moneyText = "" + million + "," + fractional + "M";
            }
            else if (fractional >= 10) {
               moneyText = "" + million + "," + "0" + fractional + "M";
            }
            else {
               moneyText = "" + million + "," + "00" + fractional + "M";
            }
         }
         else {
            int thousand = (int) (chips / 1000L);
            if (thousand > 0) {
               // Keeps only the hundreds digit of the remainder. So 12345 gives "12,3K", while
               // 12050 gets fraction 0 and prints "12K".
               long fraction = (chips % 1000L) / 100L;
               if (fraction > 0L) {
                  moneyText = "" + thousand + "," + fraction + "K";
               }
               else if (moneyText.length() >= 0) {
                  moneyText = "" + thousand + "K";
               }
            }
            else if (moneyText.length() >= 0) {
               // Amounts under 1000 print as plain digits, for example 999, or 0 when the input
               // was negative.
               moneyText = "" + chips;
            }
         }
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
      return moneyText.toString() + " Xu";
   }

   public static PokerTable getInstance() {
      if (instance == null) {
         instance = new PokerTable();
      }
      return instance;
   }

   /**
    * Every sound helper plays nothing while soundEnabled is false or the sound is null.
    */
   public void playSound(com.badlogic.gdx.audio.Sound sound) {
      if (soundEnabled && sound != null) {
         sound.play();
      }
   }

   /**
    * Builds one action per byte that plays the mapped sound. A one-second delay follows each
    * sound only when the byte maps to one. The sequence is posted through
    * com.badlogic.gdx.Gdx.a.a, so it is added to targetScene later rather than during this call.
    */
   public void playCardSequence(final byte[] cards,  final com.badlogic.gdx.scenes.scene2d.Stage targetScene) {
      // Each byte adds a run action, and a 1-second delay when its sound exists right now. For
      // bytes {5, -3} with both sounds assigned, the list holds run, delay, run, delay, about two
      // seconds in all.
      ArrayList arrayList = new ArrayList();
      for (int i = 0; i < cards.length; i++) {
         // The task keeps the array and the index, not the byte itself, so changing cards before
         // the action runs changes which sound plays.
         arrayList.add(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new ButtonClickTask(this, cards, i)));
         // This lookup repeats the one ButtonClickTask makes at run time, so the delay and the
         // sound stay in step for each byte.
         if (getActionButton(cards[i]) != null) {
            arrayList.add(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(1.0f));
         }
      }

      // The actions are copied into a typed array because Actions.sequence takes Action varargs.
      com.badlogic.gdx.scenes.scene2d.Action[] actions = new com.badlogic.gdx.scenes.scene2d.Action[arrayList.size()];
      for (int i = 0; i < actions.length; i++) {
         actions[i] = ((com.badlogic.gdx.scenes.scene2d.Action) arrayList.get(i));
      }

      SequenceCallback callback = new SequenceCallback(this, targetScene, actions);
      // postRunnable defers adding the sequence to the render thread, so the stage is touched only
      // there.
      com.badlogic.gdx.Gdx.app.postRunnable(callback);
   }

   /**
    * Maps a one-based id (1 to 37) to a table sound; the order does not follow the field
    * numbering. Any id outside that range falls back to tableButton18, the same sound as id 23.
    * The result is null whenever the chosen field has not been assigned.
    */
   public com.badlogic.gdx.audio.Sound getActionButton(int id) {
      com.badlogic.gdx.audio.Sound result;
      // Switching on id - 1 makes case k serve id k + 1, so id 1 reaches tableButton03 and id 9
      // reaches tableButton53.
      switch (id - 1) {
      case 0:
         result = tableButton03;
         break;
      case 1:
         result = tableButton04;
         break;
      case 2:
         result = tableButton05;
         break;
      case 3:
         result = tableButton07;
         break;
      case 4:
         result = tableButton06;
         break;
      case 5:
         result = tableButton24;
         break;
      case 6:
         result = tableButton25;
         break;
      case 7:
         result = tableButton26;
         break;
      case 8:
         result = tableButton53;
         break;
      case 9:
         result = tableButton20;
         break;
      case 10:
         result = tableButton21;
         break;
      case 11:
         result = tableButton23;
         break;
      case 12:
         result = tableButton58;
         break;
      case 13:
         result = tableButton59;
         break;
      case 14:
         result = tableButton60;
         break;
      case 15:
         result = tableButton61;
         break;
      case 16:
         result = tableButton12;
         break;
      case 17:
         result = tableButton13;
         break;
      case 18:
         result = tableButton14;
         break;
      case 19:
         result = tableButton15;
         break;
      case 20:
         result = tableButton16;
         break;
      case 21:
         result = tableButton17;
         break;
      case 22:
         result = tableButton18;
         break;
      case 23:
         result = tableButton19;
         break;
      case 24:
         result = tableButton55;
         break;
      case 25:
         result = tableButton08;
         break;
      case 26:
         result = tableButton09;
         break;
      case 27:
         result = tableButton10;
         break;
      case 28:
         result = tableButton11;
         break;
      case 29:
         result = tableButton54;
         break;
      case 30:
         result = tableButton56;
         break;
      case 31:
         result = tableButton57;
         break;
      case 32:
         result = tableButton64;
         break;
      case 33:
         result = tableButton63;
         break;
      case 34:
         result = tableButton62;
         break;
      case 35:
         result = tableButton66;
         break;
      case 36:
         result = tableButton65;
         break;
      // Catches id 0, negative ids and ids above 37. Because playCardSequence passes bytes, every
      // byte outside 1 to 37 ends up here.
      default:
         result = tableButton18;
      }
      return result;
   }

   /**
    * The d() check runs a toggle only when it is not already set, and a(true) then marks it set,
    * so repeated calls do not toggle it again. Unlike the other helpers, this one is gated by
    * autoPlay, not soundEnabled.
    */
   public void activateMusic() {
      // The isPlaying check stops repeated calls from restarting the track. Looping is turned on
      // once play starts, so the track repeats until it is stopped.
      if (autoPlay && backgroundMusic != null && !backgroundMusic.isPlaying()) {
         backgroundMusic.play();
         backgroundMusic.setLooping(true);
      }
   }

   public void playKeySound() {
      playSound(keySound);
   }

   public void playDeleteKeySound() {
      playSound(deleteKeySound);
   }

   public void playSpaceKeySound() {
      playSound(spaceKeySound);
   }

   public void playDealSound() {
      playSound(dealSound);
   }

   /**
    * Follows the same pattern as activateMusic but is gated by soundEnabled; once started, the
    * countdown music loops.
    */
   public void playCountdown() {
      if (soundEnabled && countdownMusic != null && !countdownMusic.isPlaying()) {
         countdownMusic.play();
         countdownMusic.setLooping(true);
      }
   }

   public void playLoseSound() {
      playSound(loseSound);
   }

   public void playTimeCount() {
      // Looping is never set here, so each start plays the track once, and a call made while it is
      // still playing does nothing.
      if (soundEnabled && timeCountMusic != null && !timeCountMusic.isPlaying()) {
         timeCountMusic.play();
      }
   }

   public void playAllInSound() {
      playSound(allInSound);
   }

   public void playWinSound() {
      playSound(winSound);
   }

   /**
    * The body is empty, so calling this, directly or through finishRound, changes no state.
    */
   public void reset() {
   }

   /** Called by BaseTable when a round's result has been shown. */
   public void finishRound() {
      reset();
   }

}
