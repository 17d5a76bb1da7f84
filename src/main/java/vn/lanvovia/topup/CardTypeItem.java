package vn.lanvovia.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import vn.lanvovia.assets.GameAssets;
import vn.lanvovia.utils.MyButton;

/**
 * One 150x124 tile in the top-up grid, with a caption image, a label and a button for one
 * CardType.
 */
public class CardTypeItem extends Group {

    public CardTypeItem(final CardType cardType, final TopUpPanel topUpPanel) {
        this.setSize(150.0f, 124.0f);
        final Image image = new Image(GameAssets.getInstance().cardAtlas.findRegion("texttypecard"));
        // This centres the caption image horizontally at the bottom of the tile.
        image.setPosition(this.getWidth() / 2.0f - image.getWidth() / 2.0f, 0.0f);
        // "123" is only placeholder text; every case below replaces it.
        final Label label = new Label("123", new LabelStyle(GameAssets.getInstance().defaultFont, Color.WHITE));
        // The label takes the image's size and position, so the centred text (alignment 1) sits
        // over the caption.
        label.setSize(image.getWidth(), image.getHeight());
        label.setAlignment(1);
        label.setFontScale(0.7f);
        label.setPosition(image.getX(), image.getY());
        this.addActor(image);
        this.addActor(label);
        MyButton myButton = null;
        // SMS tiles ask for confirmation before texting. Card tiles call selectCardType with the
        // panel's type number: VTC 3, FPT 4, Megacard 5, Ongame 6.
        switch (cardType) {
            case sms10: {
                label.setText("SMS $4,000");
                myButton = new Sms10Button(this, GameAssets.getInstance().cardAtlas.findRegion("btn_sms"), topUpPanel);
                break;
            }
            case sms15: {
                label.setText("SMS $6,000");
                myButton = new Sms15Button(this, GameAssets.getInstance().cardAtlas.findRegion("btn_sms"), topUpPanel);
                break;
            }
            case vietel: {
                label.setText("Viettel");
                myButton = new ViettelButton(this, GameAssets.getInstance().cardAtlas.findRegion("viettel"), topUpPanel);
                // The label gets its own listener that selects the same type as the button, so
                // clicking the caption also works.
                label.addListener(new ViettelListener(this, topUpPanel));
                break;
            }
            case mobi: {
                label.setText("Mobifone");
                myButton = new MobifoneButton(this, GameAssets.getInstance().cardAtlas.findRegion("mobifone"), topUpPanel);
                label.addListener(new MobifoneListener(this, topUpPanel));
                break;
            }
            case vina: {
                label.setText("Vinaphone");
                myButton = new VinaphoneButton(this, GameAssets.getInstance().cardAtlas.findRegion("vinaphone"), topUpPanel);
                label.addListener(new VinaphoneListener(this, topUpPanel));
                break;
            }
            case vtc: {
                label.setText("VTC");
                myButton = new VtcButton(this, GameAssets.getInstance().cardAtlas.findRegion("vtc"), topUpPanel);
                label.addListener(new VtcListener(this, topUpPanel));
                break;
            }
            case fpt: {
                label.setText("FPT");
                myButton = new FptButton(this, GameAssets.getInstance().cardAtlas.findRegion("fpt"), topUpPanel);
                label.addListener(new FptListener(this, topUpPanel));
                break;
            }
            case mega: {
                label.setText("Megacard");
                myButton = new MegacardButton(this, GameAssets.getInstance().cardAtlas.findRegion("megacard"), topUpPanel);
                label.addListener(new MegacardListener(this, topUpPanel));
                break;
            }
            case ongame: {
                label.setText("Ongame");
                myButton = new OngameButton(this, GameAssets.getInstance().cardAtlas.findRegion("ongame"), topUpPanel);
                label.addListener(new OngameListener(this, topUpPanel));
                break;
            }
            // Other values get no button, but myButton is used right after the switch.
            default:
                break;
        }
        // This centres the button in the tile and lifts it 10 units above the centre. For example,
        // a 100-wide, 60-high button lands at (25, 42).
        myButton.setPosition(this.getWidth() / 2.0f - myButton.getWidth() / 2.0f, 10.0f + this.getHeight() / 2.0f - myButton.getHeight() / 2.0f);
        this.addActor(myButton);
    }
}
