package vn.lanvovia.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.utils.MyTextField;

/**
 * Opens the shared input dialog to edit the card-code field when the field is clicked.
 */
class CardCodeListener extends ClickListener {
    final CardInputPanel inputPanel;
    private final TopUpPanel panel;
    private final MyTextField codeField;

    CardCodeListener(final CardInputPanel inputPanel, final TopUpPanel panel, final MyTextField codeField) {
        this.inputPanel = inputPanel;
        this.panel = panel;
        this.codeField = codeField;

    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        // The dialog is shared with other fields, so reset clears its earlier state before this
        // field is bound.
        this.panel.game.dialogs.inputDialog.reset();
        this.panel.game.dialogs.inputDialog.setField(this.codeField, false, "Mã số thẻ");
        // The dialog opens with an empty initial string and is attached to this panel.
        this.panel.game.dialogs.inputDialog.show("", true, this.panel, new CardCodeCallback(this));
    }
}
