package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import vn.lanvovia.assets.GameAssets;

public class VipPointWidget extends Group {
   private com.badlogic.gdx.graphics.g2d.Sprite[] stars;
   private com.badlogic.gdx.graphics.g2d.TextureRegion starRegion;
   private Label pointsLabel;

   public VipPointWidget() {
      this.starRegion = GameAssets.getInstance().cardAtlas.findRegion("star");
      this.stars = new com.badlogic.gdx.graphics.g2d.Sprite[5];

      int i;
      for(i = 0; i < this.stars.length; ++i) {
         this.stars[i] = new com.badlogic.gdx.graphics.g2d.Sprite(this.starRegion);
      }

      // Before any setPoints call, three stars start blue while the label reads 12, matching the
      // 10 to 19 band.
      for(i = 0; i < 3; ++i) {
         this.stars[i].setRegion(GameAssets.getInstance().cardAtlas.findRegion("starblue"));
      }

      this.pointsLabel = new Label("VIP POINT: 12", new Label.LabelStyle(GameAssets.getInstance().defaultFont, new Color(0.0F, 255.0F, 255.0F, 1.0F)));
      this.pointsLabel.setWidth(this.starRegion.getRegionWidth() * 5);
      this.pointsLabel.setPosition(0.0F, this.starRegion.getRegionHeight() / 2 - 5);
      this.addActor(this.pointsLabel);
      this.setTouchable(Touchable.disabled);
   }

   public void setPoints(int points, int maxPoints) {
      // number of highlighted stars for the given points
      byte litStars;
      // Bands are under 5 for 1 star, 5 to 9 for 2, 10 to 19 for 3, 20 to 29 for 4, and 30 or more
      // for 5; e.g. 15 points lights 3. Zero or negative points still light one star.
      if(points < 5) {
         litStars = 1;
      } else if(points < 10) {
         litStars = 2;
      } else if(points < 20) {
         litStars = 3;
      } else if(points < 30) {
         litStars = 4;
      } else {
         litStars = 5;
      }

      int i;
      // Every star is reset to plain first, so a lower score turns off stars that were lit before.
      for(i = 0; i < this.stars.length; ++i) {
         this.stars[i].setRegion(GameAssets.getInstance().cardAtlas.findRegion("star"));
      }

      for(i = 0; i < litStars; ++i) {
         this.stars[i].setRegion(GameAssets.getInstance().cardAtlas.findRegion("starblue"));
      }

      this.pointsLabel.setText("VIP POINT: " + points);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      super.draw(batch, parentAlpha);

      for(int i = 0; i < this.stars.length; ++i) {
         // Position is recomputed on each draw so the stars follow the widget; they sit half their
         // height below its y.
         this.stars[i].setPosition(this.getX() + i * this.stars[i].getWidth(), this.getY() - this.stars[i].getHeight() / 2.0F);
         this.stars[i].draw(batch, parentAlpha);
      }

   }
}
