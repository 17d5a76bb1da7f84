package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import vn.lanvovia.assets.GameAssets;

public class ProgressBarWidget extends Group {
   protected Image barBackground;
   protected Image barFill;
   private Label countLabel;

   public ProgressBarWidget(int current, int max) {
      this.barBackground = new Image(GameAssets.getInstance().cardAtlas.createPatch("bar1"));
      this.barFill = new Image(GameAssets.getInstance().cardAtlas.createPatch("bar2"));
      this.addActor(this.barBackground);
      this.addActor(this.barFill);
      float width = this.barFill.getWidth();
      this.barBackground.setWidth(width);
      this.barFill.setWidth(width);
      // Both bars start 40 units right of the origin, leaving room for the label, and are centred
      // on y 0.
      this.barFill.setPosition(40.0F, -this.barFill.getHeight() / 2.0F);
      this.barBackground.setPosition(40.0F, -this.barBackground.getHeight() / 2.0F);
      // e.g. a bar 200 wide showing 3 of 4 gets a fill 150 wide.
      this.barFill.setWidth(width * current / max);
      // At zero the fill is hidden instead of drawn at zero width.
      if(current == 0) {
         this.barFill.setVisible(false);
      }

      this.countLabel = new Label(current + "/" + max, new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
      // Right-aligns the label 5 units to the left of the bar.
      this.countLabel.setPosition(this.barBackground.getX() - this.countLabel.getWidth() - 5.0F, -this.countLabel.getHeight() / 2.0F);
      this.addActor(this.countLabel);
      this.setTouchable(Touchable.disabled);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);
   }
}
