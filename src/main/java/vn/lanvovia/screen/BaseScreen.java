package vn.lanvovia.screen;

import anim.core.AnimationManager;

import com.badlogic.gdx.h;
import com.badlogic.gdx.x;

import vn.lanvovia.Display;

/**
 * Base for every screen. The world width is fixed and the height follows the screen, and the
 * camera and viewport both use that world size.
 */
public abstract class BaseScreen implements x {
   public Display game;
   protected com.badlogic.gdx.graphics.l camera;
   public AnimationManager stage;
   public com.badlogic.gdx.utils.c.c_2 viewport;

   public BaseScreen(Display game) {
      this.game = game;
      // the world width is fixed; the world height follows the screen's aspect ratio
      Display.worldHeight = (int)((float)h.b.c() / (float)h.b.b() * (float)Display.worldWidth);
      this.stage = new AnimationManager();
      this.camera = new com.badlogic.gdx.graphics.l();
      this.camera.a(false, (float)Display.worldWidth, (float)Display.worldHeight);
      // Centering the camera at half the world size puts world (0,0) at the bottom-left corner.
      // With a width of 800 the camera x is 400; integer division drops the half unit on odd
      // sizes.
      this.camera.a.a((float)(Display.worldWidth / 2), (float)(Display.worldHeight / 2), 0.0F);
      this.camera.a();
      this.viewport = new com.badlogic.gdx.utils.c.b_2((float)Display.worldWidth, (float)Display.worldHeight, this.camera);
   }

   @Override
   public void a(float delta) {
      try {
         h.b.a().glClearColor(1.0F, 0.0F, 0.0F, 1.0F);
         h.b.a().glClear(16640);
      } catch (Exception e) {
         // fall back to the plain GL handle when the graphics accessor fails
         try {
            h.g.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            h.g.glClear(16384);
         } catch (Exception ignored) {
         }
      }

      this.updateStage(delta);
      this.draw(delta);
   }

   protected void updateStage(float delta) {
      this.stage.update(delta);
   }

   @Override
   public void b(int width, int height) {
      this.camera.a();
      // The viewport gets the world size again before the new screen size, so it keeps the world
      // size computed when the screen was built.
      this.viewport.a((float)Display.worldWidth, (float)Display.worldHeight);
      this.viewport.a(width, height);
   }

   protected abstract void draw(float delta);
}
