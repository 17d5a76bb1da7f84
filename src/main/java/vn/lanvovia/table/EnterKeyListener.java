package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import vn.lanvovia.utils.MyTextField;
import vn.lanvovia.poker.PokerTable;

class EnterKeyListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
   final ChatInputPanel owner;

   EnterKeyListener(ChatInputPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if(this.owner.actionButton.getText().toString().toLowerCase().equals("send")) {
         this.owner.close();
         this.owner.placeAt(this.owner.panel, this.owner.panelX, this.owner.panelY);
      } else if(this.owner.actionButton.getText().toString().toLowerCase().equals("next")) {
         this.owner.input.next(false);
         MyTextField field = this.owner.nextField();
         if(field != null) {
            this.owner.configureField(field, field.isPasswordMode(), field.getMessageText());
         }

         this.owner.input.setCursorPosition(this.owner.input.getText().length());
         // A null result means no field follows, so the label becomes Done, which later falls into
         // the closing branch because it matches neither send nor next.
         if(this.owner.nextField() == null) {
            this.owner.actionButton.setText("Done");
         } else {
            this.owner.actionButton.setText("Next");
         }

         // Keeps the panel's current Y instead of panelY, so only X is reset while stepping
         // between fields.
         this.owner.placeAt(this.owner.panel, this.owner.panelX, this.owner.panel.getY());
      } else {
         this.owner.input.setCursorPosition(this.owner.input.getText().length());
         PokerTable.getInstance().playKeySound();
         this.owner.close();
         this.owner.placeAt(this.owner.panel, this.owner.panelX, this.owner.panelY);
      }

      this.owner.hideTask.run();
      return super.touchDown(event, x, y, pointer, button);
   }
}
