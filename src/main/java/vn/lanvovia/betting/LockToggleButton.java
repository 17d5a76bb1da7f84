/*
 * Toggles the table's lock icon on click and reports the new state through sendShortZeroAndText:
 * hiding sends empty text, showing sends "khoa". The icon's visibility is the only lock state read
 * here, so it decides which message goes out.
 */
package vn.lanvovia.betting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class LockToggleButton extends MyButton {
   final BaseTable screen;

   LockToggleButton(BaseTable screen, TextureRegion region) {
      super(region);
      this.screen = screen;
   }

   @Override
   public void precessClicked() {
      if (this.screen.lockIcon.isVisible()) {
         this.screen.lockIcon.setVisible(false);
         PacketSender.sendShortZeroAndText("");
         return;
      }
      this.screen.lockIcon.setVisible(true);
      PacketSender.sendShortZeroAndText("khoa");
   }
}
