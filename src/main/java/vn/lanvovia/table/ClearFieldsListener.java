package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ClearFieldsListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   ClearFieldsListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      // Empties both firstField and the current input field.
      this.owner.firstField.setText("");
      this.owner.input.setText("");
      return super.touchDown(event, x, y, pointer, button);
   }
}
