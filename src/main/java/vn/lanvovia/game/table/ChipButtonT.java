package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

/**
 * Chip button that sends the table's minChip2 amount when clicked, then calls setChipButtonsVisible with
 * false on the owning table.
 */
class ChipButtonT extends MyButton {
   final BettingTableScreen table;
   ChipButtonT(final BettingTableScreen table, final TextureRegion upRegion, final String text, final BitmapFont font, final Color color, final float width) {
      super(upRegion, text , font, color, width);
      this.table = table;
   }
   
   @Override
   public void precessClicked() {
      // The amount is read at click time, so a later change to minChip2 is what gets sent.
      PacketSender.sendIntG(table.minChip2);
      this.table.setChipButtonsVisible(false);
   }
}
