package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class ShiftToggleListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   ShiftToggleListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(this.owner.mode == 0) {
         // setShifted receives the new value before the field itself is flipped.
         this.owner.setShifted(!this.owner.shifted);
         this.owner.shifted = !this.owner.shifted;
      } else if(this.owner.mode == 1) {
         this.owner.setCase(false);
         this.owner.mode = 2;
      } else {
         this.owner.setCase(true);
         this.owner.mode = 1;
      }

      PokerTable.getInstance().playKeySound();
      return super.touchDown(event, x, y, pointer, button);
   }
}
