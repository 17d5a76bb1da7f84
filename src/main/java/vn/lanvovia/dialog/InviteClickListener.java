/*
 * Click handler for one invite row: it sends an invite for the row's target, relabels and disables
 * the button, then removes the row from the list.
 */
package vn.lanvovia.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.packet.PacketSender;
import vn.lanvovia.utils.MyButton;

class InviteClickListener extends ClickListener {

    InviteClickListener(InviteDialog parent, MyButton button,  Group row) {
        this.parent = parent;
        this.button = button;
        this.row = row;
    }

    final InviteDialog parent;
    private final MyButton button;
    private final Group row;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);


        // Only the original label triggers a send, so a later click after relabeling sends
        // nothing; the button's actor name carries the target.
        if(button.getText().toString().equals("Mời")){
            PacketSender.sendInvite(button.getName());
        }
        button.setText("Đã mời");
        button.setDisabled(true);
        row.remove();

    }
}
