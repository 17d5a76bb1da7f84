package vn.lanvovia.table;

class ShowStepRunnable implements Runnable {
   /**
    * Runs for step number step of stepCount on slot slotIndex; only the last step may reveal the
    * button.
    */
   final SlotGrid owner;
   private final int slotIndex;
   private final int step;
   private final int stepCount;

   ShowStepRunnable(SlotGrid owner, int slotIndex, int step, int stepCount) {
      this.owner = owner;
      this.slotIndex = slotIndex;
      this.step = step;
      this.stepCount = stepCount;
   }

   @Override
   public void run() {
      this.owner.removeSelected(this.slotIndex);
      // after the last step, show the pile the cards flew to (hidden by flyInItems) in TLMN and Sâm
      if(this.step == this.stepCount - 1 && (this.owner.host.gameType == 1 || this.owner.host.gameType == 6)) {
         this.owner.host.screen.board.secondaryDeck.setVisible(true);
      }
   }
}
