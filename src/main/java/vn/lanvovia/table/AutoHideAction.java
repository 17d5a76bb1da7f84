/*
 * Scene2d action that hides the chat input panel on its first act call and then reports itself
 * finished.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Action;

class AutoHideAction extends Action {
   final ChatInputPanel owner;

   AutoHideAction(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean act(float delta) {
      this.owner.setVisible(false);
      return true;
   }
}
