/*
 * Runnable that detaches one image actor from its parent; RaiseTable queues it after a coin's move
 * animation finishes.
 */
package vn.lanvovia.game.table;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageTask implements Runnable {
   final RaiseTable table;
   private final Image image;
   RemoveImageTask(final RaiseTable table, final Image image) {
      this.table = table;
      this.image = image;
   }
   
   @Override
   public void run() {
      this.image.remove();
   }
}
