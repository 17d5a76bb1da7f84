package vn.lanvovia.game.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.lanvovia.utils.MyButton;

/**
 * Card-table button with an empty click handler, so pressing it does nothing beyond the base
 * MyButton behaviour.
 */
class TableButton extends MyButton {
   final CardTableScreen table;
   TableButton(final CardTableScreen table, final TextureRegion upRegion, final String text, final BitmapFont font, final Color color) {
      super(upRegion, text , font, color);
      this.table = table;
   }
   
   @Override
   public void precessClicked() {
   }
}
