package vn.lanvovia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.graphics.t;
import com.badlogic.gdx.h;
import com.badlogic.gdx.scenes.scene2d.j;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.core.GameHolder;

/**
 * Shows a progress bar while the game's asset manager loads. Once loading is done it binds the
 * textures and switches to a new MainScreen.
 */
public class LoadingScreen extends BaseScreen {
   boolean fadeDone = false;
   boolean loadingDone = false;
   boolean started = false;
   z atlas;
   private Image backgroundImage;
   private Label loadingLabel;
   private Image logoImage;
   private Image barImage;
   private Image barFillImage;
   private Image nameImage;
   private float progress = 0.0F;
   private j stage2 = new j(this.viewport);
   BitmapFont font;

   public LoadingScreen(Display game) {
      super(game);
      GameHolder.getInstance().game = game;
      this.atlas = new z(h.e.b("mains500/load.atlas"));
      this.backgroundImage = new Image(this.atlas.a("background"));
      this.backgroundImage.setSize((float)Display.worldWidth, (float)Display.worldHeight);
      this.logoImage = new Image(this.atlas.a("logo"));
      this.barImage = new Image(this.atlas.a("bar1"));
      // The fill is a nine-patch with 20-unit left and right edges and 5-unit top and bottom
      // edges, so widening it stretches only the middle.
      this.barFillImage = new Image(new g(this.atlas.a("bar2"), 20, 20, 5, 5));
      this.nameImage = new Image(this.atlas.a("tenlua"));
      com.badlogic.gdx.a.a.d textureParams = new com.badlogic.gdx.a.a.d();
      textureParams.e = t.Linear;
      textureParams.d = t.Linear;
      this.font = new BitmapFont(h.e.b("fonts500/font.fnt"));
      this.font.getRegion().n().a(t.Linear, t.Linear);
      LabelStyle lstyle = new LabelStyle(this.font, Color.WHITE);
      this.loadingLabel = new Label("sajhfjsak", lstyle);
      this.loadingLabel.setWidth(this.barImage.getWidth());
      this.loadingLabel.setAlignment(1);
      this.logoImage.setPosition((float)(Display.worldWidth / 2) - this.logoImage.getWidth() / 2.0F, (float)(Display.worldHeight / 2) - this.logoImage.getHeight() / 2.0F);
      this.barImage.setPosition((float)(Display.worldWidth / 2) - this.barImage.getWidth() / 2.0F, this.logoImage.getY() - this.barImage.getHeight() - 10.0F);
      this.barFillImage.setPosition(this.barImage.getX() + 1.0F, this.barImage.getY() + 1.0F);
      this.loadingLabel.setPosition(this.barImage.getX(), this.barImage.getY() - 30.0F);
      this.stage2.b(this.backgroundImage);
      this.stage2.b(this.logoImage);
      this.stage2.b(this.barImage);
      this.stage2.b(this.barFillImage);
      this.stage2.b(this.nameImage);
      // 50 is the smallest fill width. The same floor is applied every frame so the two 20-unit
      // ends of the nine-patch never overlap.
      this.barFillImage.setWidth(50.0F);
   }

   @Override
   public void a() {
   }

   @Override
   public void b() {
   }

   @Override
   protected void updateStage(float delta) {
      super.updateStage(delta);
      this.stage2.b();
      // Displayed progress moves 10% of the remaining gap per frame toward the manager's real
      // value. If the real value is 1.0, it shows 0.1, 0.19, 0.271 and so on, so the bar eases in
      // rather than jumping.
      this.progress = com.badlogic.gdx.math.e.a.a(this.progress, this.game.assetManager.c(), 0.1F);
      this.loadingLabel.setText("Loading " + (int)(this.progress * 100.0F) + "%");
      // Example: with a 400-wide bar and progress 0.1 the width would be 40, so it is held at 50.
      if (this.progress * this.barImage.getWidth() < 50.0F) {
         this.barFillImage.setWidth(50.0F);
      } else {
         this.barFillImage.setWidth(this.progress * this.barImage.getWidth());
      }

      // The name image is centered on the leading edge of the fill and sits 5 units below the
      // bar's vertical middle, so it moves with the progress.
      this.nameImage.setPosition(this.barFillImage.getX() + this.barFillImage.getWidth() - this.nameImage.getWidth() / 2.0F, this.barFillImage.getY() + this.barFillImage.getHeight() / 2.0F - this.nameImage.getHeight() / 2.0F - 5.0F);
      // Textures are bound before MainScreen is built because the MainScreen constructor reads
      // regions and the font from GameAssets.
      if (this.game.assetManager.a()) {
         GameAssets.getInstance().bindTextures(this.game.assetManager);
         this.game.mainScreen = new MainScreen(this.game);
         this.game.a(this.game.mainScreen);
      }
   }

   @Override
   public void c() {
   }

   @Override
   protected void draw(float delta) {
      this.stage2.a();
   }

   @Override
   public void d() {
   }
}
