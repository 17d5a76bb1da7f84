/*
 * Name banner centered horizontally and 200 px up: a 500 by 70 nine-patch frame with a wrapped,
 * centered label over it. It starts hidden; showText, show and showChat all post the same
 * ShowNameRunnable, which sets the text and runs the fade in, hold and fade out on the render
 * thread.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.Display;
import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.screen.MainScreen;

public class PlayerNameBanner extends Group {

    MainScreen player;
    Label nameLabel;

    public PlayerNameBanner(MainScreen player) {
        this.player = player;
        setTouchable(Touchable.disabled);

        // A nine-patch with 10 px fixed borders, so stretching it to 500 by 70 leaves the frame
        // corners unscaled.
        Image back = new Image(new NinePatch(GameAssets.getInstance().cardAtlas.findRegion("khungavatar2"), 10, 10, 10, 10));

        back.setSize(500, 70);//phong to cho dep

        Label.LabelStyle myStyle = new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        nameLabel = new Label("Phạm Minh Khoa", myStyle);//khởi tạo text bắt đầu.
        nameLabel.setPosition(0, 0);
        nameLabel.setSize(back.getWidth(), back.getHeight());
        nameLabel.setAlignment(1);//căn giữa
        nameLabel.setWrap(true);

        setSize(back.getWidth(), back.getHeight());
        // Centered with Display.screenWidth; e.g. a 1280 px wide screen puts the banner at x 390.
        setPosition(Display.screenWidth / 2 - getWidth() / 2, 200);

        addActor(back);
        addActor(nameLabel);
        // Stays hidden until a posted ShowNameRunnable makes it visible.
        setVisible(false);
    }

    public void showText(String s) {
        Gdx.app.postRunnable(new ShowNameRunnable(this, s));
    }

    public void show(String s) {
        showText(s);
    }

    public void showChat(String s) {
        showText(s);
    }
}
