package vn.lanvovia.table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;

public class MarqueeLabel extends Group {
   private float speed;
   Label label;
   private float currentX;
   private final Rectangle clipArea;
   private final Rectangle scissors;
   private float startX;
   private float clipY;
   private float clipHeight;
   private float clipWidth;

   public MarqueeLabel(float startX, float labelY, float labelHeight, float clipWidth) {
      this.clipArea = new Rectangle();
      this.scissors = new Rectangle();
      // Negative speed moves left; at a screen width of 1000 the label moves 110 units per second.
      this.speed = -0.11F * Display.screenWidth;
      this.label = new Label("", new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
      this.label.setPosition(0.0F, labelY);
      this.label.setHeight(labelHeight);
      this.label.setTouchable(Touchable.disabled);
      this.addActor(this.label);
      this.startX = startX;
      this.clipY = 0.0F;
      this.clipHeight = Display.screenHeight;
      this.clipWidth = clipWidth;
      // Starts just past the right edge of the strip so the text slides in from outside.
      this.currentX = this.startX + this.clipWidth;
      // The strip spans the full screen height from y 0, so clipping only limits the horizontal
      // extent.
      this.clipArea.set(this.startX, this.clipY, this.clipWidth, this.clipHeight);
   }

   public void setText(String text) {
      Gdx.app.postRunnable(new MarqueeTextUpdater(this, text));
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      this.currentX += this.speed * delta;
      // restart from the right edge once the text has scrolled out
      if(this.currentX < this.startX - this.label.getGlyphLayout().width) {
         this.currentX = this.startX + this.clipWidth;
      }

      this.label.setX(this.currentX);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      if(this.isTransform()) {
         this.applyTransform(batch, this.computeTransform());
      }

      // draw the children clipped to the marquee area
      this.getStage().calculateScissors(this.clipArea, this.scissors);
      // pushScissors returns false for an empty area, and then nothing is drawn this frame.
      if(ScissorStack.pushScissors(this.scissors)) {
         this.drawChildren(batch, parentAlpha);
         // Flushes before popping so the queued glyphs are drawn while the scissor is still set.
         batch.flush();
         ScissorStack.popScissors();
      }

      if(this.isTransform()) {
         this.resetTransform(batch);
      }

   }
}
