package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class PressFlagListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   PressFlagListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      PokerTable.getInstance().playDeleteKeySound();
      this.owner.holding = true;
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      super.touchUp(event, x, y, pointer, button);
      // Cleared after super.touchUp, so the flag drops even when the release lands outside the
      // key.
      this.owner.holding = false;
   }
}
