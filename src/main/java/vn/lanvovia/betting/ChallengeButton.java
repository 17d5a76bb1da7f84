/*
 * Image-only table button that asks through confirmDialog whether to leave the table.
 * LeaveTableConfirmListener acts only if the player confirms, so a cancel changes nothing.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.screen.MainScreen;
import vn.lanvovia.utils.MyButton;

class ChallengeButton extends MyButton {
   final BaseTable screen;
   private final MainScreen context;

   ChallengeButton(BaseTable screen, TextureRegion region, MainScreen context) {
      super(region);
      this.screen = screen;
      this.context = context;
   }

   @Override
   public void precessClicked() {
      this.context.confirmDialog.show("Bạn có muốn rời bàn không?", new LeaveTableConfirmListener(this, this.context));
   }
}
