/*
 * Input listener that shows the table's pileGroup only while a touch is held: pressing makes it
 * visible and releasing hides it.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ShowOnPressListener extends InputListener {
   final CardTableScreen table;
   ShowOnPressListener(final CardTableScreen table) {
      this.table = table;
   }
   
   @Override
   public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
      this.table.pileGroup.setVisible(true);
      // Returning true claims the touch, which scene2d needs before it will send touchUp to this
      // listener.
      return true;
   }
   
   @Override
   public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
      this.table.pileGroup.setVisible(false);
   }
}
