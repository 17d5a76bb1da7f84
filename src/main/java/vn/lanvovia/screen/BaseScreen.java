/*
 * Base for the game's screens. The constructor derives the world height from the display's aspect
 * ratio, writes it into Display's shared static sizes, and builds a tween manager, a camera
 * centred on the world and a stretch viewport over it. render clears the frame, then calls
 * updateStage and the subclass's draw, in that order.
 */
package vn.lanvovia.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import vn.lanvovia.Display;

public abstract class BaseScreen implements Screen {
   public Display game;
   protected com.badlogic.gdx.graphics.OrthographicCamera camera;
   public TweenManager stage;
   public com.badlogic.gdx.utils.viewport.Viewport viewport;

   public BaseScreen(Display game) {
      this.game = game;
      // the world width is fixed; the world height follows the screen's aspect ratio
      Display.worldHeight = (int)((float)Gdx.graphics.getHeight() / (float)Gdx.graphics.getWidth() * (float)Display.worldWidth);
      // Each subclass construction recomputes these statics; for a 1920×1080 display and a world
      // width of 800, the height is 0.5625 × 800 = 450.
      Display.height = Display.screenHeight = Display.worldHeight;
      this.stage = new TweenManager();
      this.camera = new com.badlogic.gdx.graphics.OrthographicCamera();
      this.camera.setToOrtho(false, (float)Display.worldWidth, (float)Display.worldHeight);
      // The halves use integer division, so an odd world width of 801 centres the camera at 400.
      this.camera.position.set((float)(Display.worldWidth / 2), (float)(Display.worldHeight / 2), 0.0F);
      this.camera.update();
      this.viewport = new com.badlogic.gdx.utils.viewport.StretchViewport((float)Display.worldWidth, (float)Display.worldHeight, this.camera);
   }

   @Override
   public void render(float delta) {
      try {
         Gdx.graphics.getGL20().glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
         Gdx.graphics.getGL20().glClear(16640);
      } catch (Exception e) {
         // fall back to the plain GL handle when the graphics accessor fails
         try {
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            Gdx.gl.glClear(16384);
         } catch (Exception ignored) {
         }
      }

      // Update runs before draw so each frame shows the state it just advanced.
      this.updateStage(delta);
      this.draw(delta);
   }

   protected void updateStage(float delta) {
      this.stage.update(delta);
   }

   @Override
   public void resize(int width, int height) {
      this.camera.update();
      // Resets the viewport's world size from the shared statics before applying the new window
      // size; the stretch viewport fills the window without keeping the aspect ratio.
      this.viewport.setWorldSize((float)Display.worldWidth, (float)Display.worldHeight);
      this.viewport.update(width, height);
   }

   protected abstract void draw(float delta);

   @Override
   public void dispose() {
   }
}
