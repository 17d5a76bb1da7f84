package vn.lanvovia.betting;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;

import vn.lanvovia.screen.MainScreen;

/**
 * Base screen built on the shared viewport and the stage of the context.
 */
public class BaseTableScreen extends Stage {
   public MainScreen context;
   protected TweenManager table;

   public BaseTableScreen(MainScreen context) {
      super(context.viewport);
      this.context = context;
      this.table = this.context.stage;
   }

   public void runNoop() {
      // Posts a task with an empty body to the render thread; it only takes a turn in the queue.
      Gdx.app.postRunnable(new NoopTask(this));
   }

   /** Called by MainScreen.setScene when this scene becomes the current one. */
   public void onShow() {
   }

   /** Lets a scene bring its contents up to date; AuthScreen and LobbyScreen override it. */
   public void refresh() {
   }
}
