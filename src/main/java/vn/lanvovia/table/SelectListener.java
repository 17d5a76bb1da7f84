/*
 * Click handler for one selectable slot of a bet prompt: it accepts a pick only while the prompt
 * is finished and no bet is set. It then records the slot as the table's turnCount, reports it to
 * the server and pulses the slot.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.game.table.CardTableScreen;
import vn.lanvovia.packet.PacketSender;

class SelectListener extends ClickListener {
    final BetPromptRunnable outer;
    private final int index;

    SelectListener(BetPromptRunnable outer, int i) {
        this.outer = outer;
        this.index = i;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (outer.owner.finished && outer.owner.bet == 0) {
            // Clearing finished at once makes further clicks do nothing until finished is set true
            // again.
            outer.owner.finished = false;
            ((CardTableScreen) outer.owner.game.screen.tableScreen).turnCount = this.index;
            PacketSender.selectSlot((byte) this.index);
            // The slot grows to 1.1 in 0.2 s, then eases back to 1 with pow3Out.
            ScaleToAction shrink = Actions.scaleTo(1f, 1f, 0.2f);
            shrink.setInterpolation(Interpolation.pow3Out);
            outer.owner.slots[this.index].addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), shrink));
        }
    }
}
