/*
 * Chat bubble group made of a skin background with a wrapped, centered label inset inside it.
 * showMessage does not touch the label itself but posts a ShowChatRunnable, which sets the text
 * and runs the pop-in, hold and shrink animation on the render thread.
 */
package vn.lanvovia.result.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import vn.lanvovia.assets.GameAssets;

public class ChatBubble extends Group {

    Label label;

    public ChatBubble() {

        Image back = new Image(GameAssets.getInstance().gameSkin.getDrawable("chat_bkg"));


        setWidth(back.getWidth());
        back.setOriginX(back.getWidth() / 2);

        setHeight(back.getHeight());
        back.setOriginY(back.getHeight() / 2);

        addActor(back);
        // Only the group's x origin is centered, so the scale animation grows and shrinks the
        // bubble about its bottom middle.
        setOriginX(getWidth() / 2);


        Label.LabelStyle myStyle = new Label.LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE);
        label = new Label("noi dung chat", myStyle);
        // The label is inset 5 px on each side and raised 10 px, with 10 px less height than the
        // background.
        label.setPosition(5, 10);
        label.setSize(back.getWidth() - 10, back.getHeight() - 10);
        label.setWrap(true);
        label.setAlignment(1);//căn giữa
        addActor(label);

        setTouchable(Touchable.disabled);
    }

    public void showMessage(String s) {
        Gdx.app.postRunnable(new ShowChatRunnable(this, s));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

    }
}
