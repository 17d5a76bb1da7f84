package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class ConfirmListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   ConfirmListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   /**
    * Closes the input, runs hideTask, then moves the panel back to its stored position panelX,
    * panelY.
    */
   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      PokerTable.getInstance().playKeySound();
      this.owner.close();
      this.owner.hideTask.run();
      this.owner.placeAt(this.owner.panel, this.owner.panelX, this.owner.panelY);
      return super.touchDown(event, x, y, pointer, button);
   }
}
