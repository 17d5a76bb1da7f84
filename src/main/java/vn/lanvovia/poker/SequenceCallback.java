package vn.lanvovia.poker;

import com.badlogic.gdx.scenes.scene2d.j;

/**
 * Attaches the prepared action sequence to the target scene when it is run later.
 */
class SequenceCallback
   implements Runnable {

   SequenceCallback(PokerTable table, j scene, com.badlogic.gdx.scenes.scene2d.a_2[] actions) {
      this.table = table;
      callback = scene;
      this.actions = actions;
   }

   public void run() {
      // All the actions are wrapped into one sequence, so the presses and delays run strictly in
      // array order.
      callback.a(com.badlogic.gdx.scenes.scene2d.a.a_2.a(actions));
   }

   final PokerTable table;
   private final j callback;
   private final com.badlogic.gdx.scenes.scene2d.a_2[] actions;
}
