package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class KeyboardModeListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   KeyboardModeListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(this.owner.mode == 0) {
         this.owner.setCase(true);
         this.owner.mode = 1;
         this.owner.modeButton.setText("ABC");
         this.owner.symbolButton.setText("#+=");
      } else {
         this.owner.showLetters();
         this.owner.mode = 0;
         this.owner.modeButton.setText("123");
         // Returning to letters also clears shift, so the letters come back unshifted.
         this.owner.setShifted(false);
      }

      PokerTable.getInstance().playKeySound();
      return super.touchDown(event, x, y, pointer, button);
   }
}
