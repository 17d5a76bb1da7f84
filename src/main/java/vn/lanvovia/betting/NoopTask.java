/*
 * Runnable with an empty run, posted by BaseTableScreen.runNoop to the libGDX render thread.
 */
package vn.lanvovia.betting;

class NoopTask implements Runnable {
   final BaseTableScreen owner;

   NoopTask(BaseTableScreen owner) {
      this.owner = owner;
   }

   @Override // java.lang.Runnable
   public void run() {
   }
}
