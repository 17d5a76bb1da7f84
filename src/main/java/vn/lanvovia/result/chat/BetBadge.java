/*
 * Bet amount badge made of a stretched frame, a text label and a chip icon in one group that
 * ignores touches. updateAmount stores the amount, picks one of five chip images by comparing it
 * with multiples of PokerTable's countdown value, then either hides the badge at zero or makes it
 * visible and posts a ShowAmountRunnable with the amount through Gdx.app.postRunnable, which runs
 * it on the render thread.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.poker.PokerTable;

public class BetBadge extends Group {

    Label label;
    /**
     * Written by both setAmount and updateAmount, but only updateAmount refreshes the icon and
     * visibility.
     */
    private int amount;
    private Image icon = new Image(GameAssets.getInstance().chipFrames[0][0]);

    public BetBadge() {

        Image back = new Image(GameAssets.getInstance().cardAtlas.createPatch("khungten"));
        back.setSize(80, 27);//phong to cho dep


        Label.LabelStyle myStyle = new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        label = new Label("100k", myStyle);//khởi tạo text bắt đầu
        label.setFontScale(0.7f);
        label.setSize(back.getWidth() - 15, back.getHeight());
        label.setAlignment(1);//căn giữa

        setSize(back.getWidth(), back.getHeight());
        // The frame is shifted left by about half its width so the badge centers on the group's x
        // origin; with the 80 px frame it starts at x -37, and the label and icon are placed from
        // that x.
        back.setPosition(-back.getWidth() / 2 + 3, getHeight() / 2 - label.getHeight() / 2);//nhích đẻ trùng.
        label.setPosition(back.getX() + 20, back.getY());//nhích đẻ trùng.
        // The icon sits 3 px left of the frame, at x -40, vertically centered and dropped 2 px.
        icon.setPosition(back.getX() - 3, getHeight() / 2 - icon.getHeight() / 2 - 2);//nhích đẻ trùng.


        setTouchable(Touchable.disabled);

        addActor(back);
        addActor(label);
        addActor(icon);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void updateAmount(int amount) {
        this.amount = amount;


        TextureRegionDrawable drawable = new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][4]);
        // Comparisons are strict: with countdown 1000, 20000 is not above 20000 so it gets frame
        // 3, while 20001 gets frame 4; amounts at or below the countdown, including zero and
        // negatives, use frame 0.
        drawable = amount > PokerTable.getInstance().countdown * 20 ? new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][4])
                : amount > PokerTable.getInstance().countdown * 10 ? new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][3])
                : amount > PokerTable.getInstance().countdown * 5 ? new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][2])
                : amount > PokerTable.getInstance().countdown * 1 ? new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][1])
                : new TextureRegionDrawable(GameAssets.getInstance().chipFrames[0][0]);

        icon.setDrawable(drawable);

        // Zero hides the badge and posts nothing, so the label keeps whatever text it had.
        if (amount == 0) setVisible(false);
        else {
            setVisible(true);
            // The runnable gets the amount captured now, and posted runnables run in posting
            // order, so rapid calls apply their values in sequence.
            Gdx.app.postRunnable(new ShowAmountRunnable(this, amount));
        }
    }
}
