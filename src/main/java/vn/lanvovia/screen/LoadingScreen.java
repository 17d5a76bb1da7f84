/*
 * Shows a loading view while the game's AssetManager loads: a background, a centred logo, a bar
 * whose fill grows with eased progress, and a name image riding the fill's right end. Each frame
 * updateStage advances loading and recomputes this layout. Once the manager reports completion, it
 * binds textures into GameAssets, creates MainScreen, stores it on the game and switches to it.
 * draw renders only the scene2d stage built in the constructor.
 */
package vn.lanvovia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;

public class LoadingScreen extends BaseScreen {
   boolean fadeDone = false;
   boolean loadingDone = false;
   boolean started = false;
   TextureAtlas atlas;
   private Image backgroundImage;
   private Label loadingLabel;
   private Image logoImage;
   private Image barImage;
   private Image barFillImage;
   private Image nameImage;
   /**
    * Displayed fraction from 0 to 1, eased toward the AssetManager's progress rather than copied
    * from it.
    */
   private float progress = 0.0F;
   /**
    * Built from the inherited viewport, which is already set because field initializers run after
    * BaseScreen's constructor returns.
    */
   private Stage stage2 = new Stage(this.viewport);
   BitmapFont font;

   public LoadingScreen(Display game) {
      super(game);
      this.atlas = new TextureAtlas(Gdx.files.internal("mains500/load.atlas"));
      this.backgroundImage = new Image(this.atlas.findRegion("background"));
      this.backgroundImage.setSize((float)Display.worldWidth, (float)Display.worldHeight);
      this.logoImage = new Image(this.atlas.findRegion("logo"));
      this.barImage = new Image(this.atlas.findRegion("bar1"));
      this.barFillImage = new Image(new NinePatch(this.atlas.findRegion("bar2"), 20, 20, 5, 5));
      this.nameImage = new Image(this.atlas.findRegion("tenlua"));
      com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter textureParams = new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
      textureParams.magFilter = TextureFilter.Linear;
      textureParams.minFilter = TextureFilter.Linear;
      this.font = new BitmapFont(Gdx.files.internal("fonts500/font.fnt"));
      this.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      LabelStyle lstyle = new LabelStyle(this.font, Color.WHITE);
      this.loadingLabel = new Label("sajhfjsak", lstyle);
      this.loadingLabel.setWidth(this.barImage.getWidth());
      this.loadingLabel.setAlignment(1);
      // Logo centred in the world; the bar sits 10 units below it, the fill 1 unit inside the bar,
      // and the label 30 units below the bar.
      this.logoImage.setPosition((float)(Display.worldWidth / 2) - this.logoImage.getWidth() / 2.0F, (float)(Display.worldHeight / 2) - this.logoImage.getHeight() / 2.0F);
      this.barImage.setPosition((float)(Display.worldWidth / 2) - this.barImage.getWidth() / 2.0F, this.logoImage.getY() - this.barImage.getHeight() - 10.0F);
      this.barFillImage.setPosition(this.barImage.getX() + 1.0F, this.barImage.getY() + 1.0F);
      this.loadingLabel.setPosition(this.barImage.getX(), this.barImage.getY() - 30.0F);
      this.stage2.addActor(this.backgroundImage);
      this.stage2.addActor(this.logoImage);
      this.stage2.addActor(this.barImage);
      this.stage2.addActor(this.barFillImage);
      this.stage2.addActor(this.nameImage);
      // The fill starts at the same 50-unit minimum that updateStage enforces.
      this.barFillImage.setWidth(50.0F);
   }

   @Override
   public void show() {
   }

   @Override
   public void pause() {
   }

   @Override
   protected void updateStage(float delta) {
      super.updateStage(delta);
      // Called without an argument, act takes its delta from Gdx.graphics rather than the delta
      // passed in.
      this.stage2.act();
      // Moves a tenth of the remaining gap each frame: from 0 with the manager at 0.5, it reads
      // 0.05, then 0.095, so the bar eases toward the real value.
      this.progress = com.badlogic.gdx.math.Interpolation.linear.apply(this.progress, this.game.assetManager.getProgress(), 0.1F);
      // The percentage is truncated, so 0.456 shows as 45.
      this.loadingLabel.setText("Loading " + (int)(this.progress * 100.0F) + "%");
      // Keeps the fill at least 50 units wide; with a 400-unit bar, progress 0.1 gives 40 and is
      // raised to 50, while 0.5 gives 200.
      if (this.progress * this.barImage.getWidth() < 50.0F) {
         this.barFillImage.setWidth(50.0F);
      } else {
         this.barFillImage.setWidth(this.progress * this.barImage.getWidth());
      }

      // Centres the name image horizontally on the fill's right edge and vertically on the fill,
      // lowered by 5 units.
      this.nameImage.setPosition(this.barFillImage.getX() + this.barFillImage.getWidth() - this.nameImage.getWidth() / 2.0F, this.barFillImage.getY() + this.barFillImage.getHeight() / 2.0F - this.nameImage.getHeight() / 2.0F - 5.0F);
      // update does the next step of queued loading and returns true once everything is loaded;
      // the switch happens inside this frame's render, and this screen's draw still runs
      // afterwards.
      if (this.game.assetManager.update()) {
         GameAssets.getInstance().bindTextures(this.game.assetManager);
         this.game.mainScreen = new MainScreen(this.game);
         this.game.setScreen(this.game.mainScreen);
      }
   }

   @Override
   public void resume() {
   }

   @Override
   protected void draw(float delta) {
      this.stage2.draw();
   }

   @Override
   public void hide() {
   }
}
