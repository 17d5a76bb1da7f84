package vn.lanvovia.poker;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Attaches the prepared action sequence to the target scene when it is run later.
 */
class SequenceCallback
   implements Runnable {

   SequenceCallback(PokerTable table, Stage scene, com.badlogic.gdx.scenes.scene2d.Action[] actions) {
      this.table = table;
      callback = scene;
      this.actions = actions;
   }

   public void run() {
      // All the actions are wrapped into one sequence, so the sounds and delays run strictly in
      // array order.
      callback.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(actions));
   }

   final PokerTable table;
   private final Stage callback;
   private final com.badlogic.gdx.scenes.scene2d.Action[] actions;
}
