package vn.lanvovia.table;

import vn.lanvovia.poker.PokerTable;

/**
 * Shows a fixed welcome text instead of the given text when deckInfo.a() is true.
 */
class MarqueeTextUpdater implements Runnable {
   final MarqueeLabel owner;
   private final String text;

   MarqueeTextUpdater(MarqueeLabel owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public void run() {
      if(PokerTable.getInstance().deckInfo.isExpired()) {
         this.owner.label.setText("Chào mừng bạn đến với game bài S500!");
      } else {
         this.owner.label.setText(this.text);
      }

   }
}
