package vn.lanvovia.table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.game.table.TlmnTableScreen;
import vn.lanvovia.result.chat.PieSliceImage;

public class CountdownWidget extends Group {
   private int duration;
   private boolean running;
   private float elapsed;
   private Image background;
   private TlmnTableScreen owner;
   private PieSliceImage timer;

   public CountdownWidget(TlmnTableScreen owner) {
      this.elapsed = 0.0F;
      this.background = new Image(GameAssets.getInstance().cardAtlas.findRegion("baoxam"));
      this.setSize(this.background.getWidth(), this.background.getHeight());
      // Origin at the centre so any scaling or rotation pivots around the widget's middle.
      this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
      this.addActor(this.background);
      this.timer = new PieSliceImage(GameAssets.getInstance().cardAtlas.findRegion("timebaoxam"), new com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch());
      this.addActor(this.timer);
      this.owner = owner;
   }

   public void start(int duration) {
      this.duration = duration;
      this.elapsed = 0.0F;
      this.running = true;
   }

   public boolean isRunning() {
      return this.running;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if(this.running) {
         this.elapsed += delta;
         if(this.elapsed < this.duration) {
            float progress;
            if(this.duration == 0) {
               progress = 1.0F;
            } else {
               // Progress is a 0 to 100 percentage, e.g. 2.5 seconds into a 10-second countdown
               // gives 25.
               progress = this.elapsed * 100.0F / this.duration;
            }

            this.timer.setProgress(progress);
         } else {
            // Called once per run, since stop clears running before the next act call.
            this.owner.hideReportButtons();
            this.stop();
         }
      } else {
         this.elapsed = 0.0F;
      }

   }

   public void stop() {
      this.timer.setProgress(0.0F);
      this.running = false;
   }
}
