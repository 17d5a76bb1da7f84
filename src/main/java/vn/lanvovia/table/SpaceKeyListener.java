package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class SpaceKeyListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   SpaceKeyListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Types a single space; this key calls playSpaceKeySound where the other keys call playKeySound.
      this.owner.typeText(" ");
      PokerTable.getInstance().playSpaceKeySound();
      return super.touchDown(event, x, y, pointer, button);
   }
}
