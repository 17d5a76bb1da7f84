/*
 * Holds app-wide settings and display text as static fields: a scale factor, a seat limit, state
 * codes, a server address, and two-entry label arrays for the betting controls, where index 0
 * holds the English text and index 1 the Vietnamese.
 */
package vn.lanvovia.poker;

public class PokerConstants {

   public static float scale = 0.25f;

   public static int playerLimit = 6;

   public static String version = "1.0.0";

   /**
    * Distinct codes 1, 2 and 3; these fields are not final, so any code may reassign them.
    */
   public static int stateIdle = 1;

   public static int stateWaiting = 2;

   public static int statePlaying = 3;

   /**
    * Seven names, so a valid index runs from 0 to 6.
    */
   public static final String[] telcoNames = new String[]{
      "MOBIFONE", "VINAPHONE", "VIETTEL", "VTC", "FPT", "MEGACARD", "ONGAME"
   };

   public static String serverUrl = "http://games.example/";

   public static final String[] raiseLabels = new String[]{"Raise", "Đặt"};
   public static final String[] foldLabels = new String[]{"Fold", "Bỏ"};
   /**
    * The two leading spaces belong to each label and print with it.
    */
   public static final String[] checkFoldLabels = new String[]{"  Check/Fold", "  Xem bài/Bỏ"};
   public static final String[] checkLabels = new String[]{"Check", "Xem bài"};
   public static final String[] callLabels = new String[]{"Call", "Theo"};
   public static final String[] callAnyLabels = new String[]{"Call any", "Theo mọi cược"};
   public static final String[] raiseCapsLabels = new String[]{"RAISE", "Tố"};
   public static final String[] allInLabels = new String[]{"All in", "Tất tay"};
   public static final String[] okLabels = new String[]{"OK", "Đồng ý"};
   // The five bet buttons' first labels, under the names BettingScreen builds them with; the same
   // sets BetLabelsRefresher puts on them.
   public static final String[] button1Labels = foldLabels, button2Labels = checkFoldLabels,
         button3Labels = checkLabels, button4Labels = callLabels, button5Labels = callAnyLabels;

   /**
    * Nine hand-rank names, so valid indices run from 0 to 8.
    */
   public static final String[] cardRankNames = new String[]{
      "Mậu thầu", "Đôi", "Thú", "Sám cô", "Sảnh", "Thùng", "Cù lũ", "Tứ quý", "Thùng phá sảnh"
   };

   public static String samName = "S\u00e2m";
   public static String mauBinhName = "M\u1eadu Binh";
}
