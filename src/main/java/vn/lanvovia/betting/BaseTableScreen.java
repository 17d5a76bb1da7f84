package vn.lanvovia.betting;

import b.a.p;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.j;

import vn.lanvovia.screen.MainScreen;

/**
 * Base screen built on the shared viewport and the stage of the context.
 */
public class BaseTableScreen extends j {
   public MainScreen context;
   protected p table;

   public BaseTableScreen(MainScreen context) {
      super(context.viewport);
      this.context = context;
      this.table = this.context.stage;
   }

   public void runNoop() {
      // Posts a task with an empty body to the render thread; it only takes a turn in the queue.
      Gdx.app.postRunnable(new NoopTask(this));
   }
}
