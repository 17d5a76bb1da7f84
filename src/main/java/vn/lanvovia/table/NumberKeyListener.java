package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.poker.PokerTable;

class NumberKeyListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;
   private final float popupX;
   private final float popupY;
   private final int keyIndex;
   private final String keyLabel;

   NumberKeyListener(ChatInputPanel owner, int keyIndex, float popupX, float popupY, String keyLabel) {
      this.owner = owner;
      this.keyIndex = keyIndex;
      this.popupX = popupX;
      this.popupY = popupY;
      this.keyLabel = keyLabel;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // The text is read at press time, so a relabelled key types its new text; keyIndex must be
      // within numberFields.
      this.owner.typeText(this.owner.numberFields[this.keyIndex].getText().toString());
      PokerTable.getInstance().playKeySound();
      // show the pressed key above the keyboard
      this.owner.popupLabel.setPosition(this.popupX - 5.0F, this.popupY + 70.0F);
      this.owner.popupLabel.setText(this.keyLabel);
      this.owner.popupLabel.setVisible(true);
      return super.touchDown(event, x, y, pointer, button);
   }

   @Override
   public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
      super.touchUp(event, x, y, pointer, button);
      // Touch focus from touchDown means this runs on release even if the finger slid off the key,
      // so the popup always hides.
      this.owner.popupLabel.setVisible(false);
   }
}
