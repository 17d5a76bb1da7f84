/*
 * Payment option button: a click asks game.payment for the name of the first card in PokerTable's
 * handCards. If anything in that try throws, including requestPayment itself, it requests the
 * fixed string "NAT.NAP.150000" instead.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;

import vn.lanvovia.poker.PokerTable;
import vn.lanvovia.utils.MyButton;

class TopUpCardButton extends MyButton {

    final TopUpPanel owner;

    TopUpCardButton(TopUpPanel owner, NinePatch patch, String text,
            BitmapFont font, Color color) {
        super(patch, text, font, color);
        this.owner = owner;
    }

    @Override
    public void precessClicked() {
        try{owner.game.payment.requestPayment(PokerTable.getInstance().handCards.get(0).name);
        }catch(Exception e){
        owner.game.payment.requestPayment("NAT.NAP.150000");}
    }
}
