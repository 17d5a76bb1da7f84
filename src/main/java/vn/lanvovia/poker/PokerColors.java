/*
 * Shared libGDX colors kept as mutable static Color objects with components from 0 to 1, so
 * changing one changes it for every reader.
 */
package vn.lanvovia.poker;

import com.badlogic.gdx.graphics.Color;

public class PokerColors {
   public static Color blueColor = new Color(0.1764706f, 0.69803923f, 0.972549f, 1.0f);
   public static Color grayColor = new Color(0.5803922f, 0.5803922f, 0.5803922f, 1.0f);
   public static Color tealColor = new Color(0.03137255f, 0.69803923f, 0.7254902f, 1.0f);
   public static Color translucentWhite = new Color(1f, 1f, 1f, 0.5f);

}
