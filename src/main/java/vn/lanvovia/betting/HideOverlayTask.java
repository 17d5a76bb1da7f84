/*
 * Runnable that removes the BettingScreen's popup from the stage; it does nothing while popup is
 * null.
 */
package vn.lanvovia.betting;

class HideOverlayTask implements Runnable {
   final BettingScreen owner;

   HideOverlayTask(BettingScreen owner) {
      this.owner = owner;
   }

   @Override // java.lang.Runnable
   public void run() {
      if (((BettingScreen) this.owner).popup != null) {
         ((BettingScreen) this.owner).popup.remove();
      }
   }
}
