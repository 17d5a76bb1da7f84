/*
 * Turns taps on a combination row into changes to the owning dialog's selection list and message.
 * The row's current label text picks the branch. A base name adds a new BetEntry, while a tier
 * name upgrades the entry added earlier, in place, through findSelected and copyEntry. Each branch
 * ends by rewriting the scroll message from getSelectedText. After a tap the label moves to the
 * next tier name, so the text itself is the row's state, and GameDialog.reset restores both its
 * text and its colour.
 */
package vn.lanvovia.table;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.lanvovia.poker.PokerTable;

/**
 * Handles a tap on one combination row. Tiered combinations step through counts on repeated taps;
 * anything else is picked once. A red background marks a row as finished and further taps do
 * nothing except playKeySound.
 */
class CardClickListener extends ClickListener {
    /**
     * Dialog whose selectedItems, indexOfItem, findSelected and copyEntry this listener drives.
     */
    final GameDialog owner;
    /**
     * Row background whose colour doubles as state: green while a tiered row can still be raised,
     * red once it is locked.
     */
    private final Image background;
    /**
     * Row label; its current text, not the original name, decides what the next tap does.
     */
    private final Label label;

    CardClickListener(GameDialog dialog, Image im_bkg_item, Label label) {
        this.owner = dialog;
        this.background = im_bkg_item;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        PokerTable.getInstance().playKeySound();
        // Color.equals compares all four channels, so only the exact Color.RED set below locks the
        // row; WHITE from reset and GREEN both let taps through.
        if (!background.getColor().equals(Color.RED)) {
            // First tap on the Tôm row adds an entry for index 5 in allNames, and the label then
            // offers the next tier. Selecting Tôm and then Chì, for example, gives the message
            // "Tôm, Chì".
            if (label.getText().toString().trim().equals("Tôm".trim())) {
                owner.selectedItems.add(new BetEntry(owner, "Tôm", owner.indexOfItem("Tôm")));
                background.setColor(Color.GREEN);
                label.setText("2 Tôm");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("2 Tôm".trim())) {
                // Instead of adding a second entry, the existing Tôm entry takes the label and
                // value of a fresh 2 Tôm entry (index 6), so it keeps its place in the list. After
                // Tôm and Chì this tap shows "2 Tôm, Chì". The lookup name must equal the label
                // that the previous step stored.
                owner.copyEntry(owner.findSelected("Tôm"), new BetEntry(owner, "2 Tôm", owner.indexOfItem("2 Tôm")));
                background.setColor(Color.GREEN);
                label.setText("3 Tôm");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("3 Tôm".trim())) {
                owner.copyEntry(owner.findSelected("2 Tôm"), new BetEntry(owner, "3 Tôm", owner.indexOfItem("3 Tôm")));
                background.setColor(Color.GREEN);
                label.setText("4 Tôm");                owner.setMessage(owner.getSelectedText());

            } else if (label.getText().toString().trim().equals("4 Tôm".trim())) {
                // Last Tôm tier: the entry becomes 4 Tôm (index 8), and the red background stops
                // further taps, so the text stays 4 Tôm.
                owner.copyEntry(owner.findSelected("3 Tôm"), new BetEntry(owner, "4 Tôm", owner.indexOfItem("4 Tôm")));
                background.setColor(Color.RED);
                label.setText("4 Tôm");
                owner.setMessage(owner.getSelectedText());

            } else if (label.getText().toString().trim().equals("Lèo".trim())) {
                // Lèo has no third tier: it goes to 2 Lèo and then straight to 4 Lèo, which are
                // indices 9, 10 and 11.
                owner.selectedItems.add(new BetEntry(owner, "Lèo", owner.indexOfItem("Lèo")));
                background.setColor(Color.GREEN);
                label.setText("2 Lèo");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("2 Lèo".trim())) {
                owner.copyEntry(owner.findSelected("Lèo"), new BetEntry(owner, "2 Lèo", owner.indexOfItem("2 Lèo")));
                background.setColor(Color.GREEN);
                label.setText("4 Lèo");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("4 Lèo".trim())) {
                // The label already reads 4 Lèo from the previous step, so only the colour changes
                // here.
                owner.copyEntry(owner.findSelected("2 Lèo"), new BetEntry(owner, "4 Lèo", owner.indexOfItem("4 Lèo")));
                background.setColor(Color.RED);
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("Có thiên khai".trim())) {
                // The entry starts as "Có thiên khai" (index 16) while the label drops the "Có"
                // prefix for its next tier, so the next branch looks the entry up by the full
                // name.
                owner.selectedItems.add(new BetEntry(owner, "Có thiên khai", owner.indexOfItem("Có thiên khai")));
                background.setColor(Color.GREEN);
                label.setText("2 thiên khai");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("2 thiên khai".trim())) {
                owner.copyEntry(owner.findSelected("Có thiên khai"), new BetEntry(owner, "2 thiên khai", owner.indexOfItem("2 thiên khai")));
                background.setColor(Color.GREEN);
                label.setText("3 thiên khai");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("3 thiên khai".trim())) {
                owner.copyEntry(owner.findSelected("2 thiên khai"), new BetEntry(owner, "3 thiên khai", owner.indexOfItem("3 thiên khai")));
                background.setColor(Color.GREEN);
                label.setText("4 thiên khai");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("4 thiên khai".trim())) {
                owner.copyEntry(owner.findSelected("3 thiên khai"), new BetEntry(owner, "4 thiên khai", owner.indexOfItem("4 thiên khai")));
                background.setColor(Color.RED);
                label.setText("4 thiên khai");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("Có ăn bòn".trim())) {
                // As with thiên khai, the stored label keeps the "Có ăn bòn" form (index 20) and
                // later tiers use 21 to 23; Ù Bòn at 24 is a separate one-tap row.
                owner.selectedItems.add(new BetEntry(owner, "Có ăn bòn", owner.indexOfItem("Có ăn bòn")));
                background.setColor(Color.GREEN);
                label.setText("2 bòn");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("2 bòn".trim())) {
                owner.copyEntry(owner.findSelected("Có ăn bòn"), new BetEntry(owner, "2 bòn", owner.indexOfItem("2 bòn")));
                background.setColor(Color.GREEN);
                label.setText("3 bòn");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("3 bòn".trim())) {
                owner.copyEntry(owner.findSelected("2 bòn"), new BetEntry(owner, "3 bòn", owner.indexOfItem("3 bòn")));
                background.setColor(Color.GREEN);
                label.setText("4 bòn");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("4 bòn".trim())) {
                owner.copyEntry(owner.findSelected("3 bòn"), new BetEntry(owner, "4 bòn", owner.indexOfItem("4 bòn")));
                background.setColor(Color.RED);
                label.setText("4 bòn");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("Có chíu".trim())) {
                // Chíu tiers follow the same pattern with indices 25 to 28; Chíu Ù is a separate
                // one-tap row.
                owner.selectedItems.add(new BetEntry(owner, "Có chíu", owner.indexOfItem("Có chíu")));
                background.setColor(Color.GREEN);
                label.setText("2 chíu");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("2 chíu".trim())) {
                owner.copyEntry(owner.findSelected("Có chíu"), new BetEntry(owner, "2 chíu", owner.indexOfItem("2 chíu")));
                background.setColor(Color.GREEN);
                label.setText("3 chíu");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("3 chíu".trim())) {
                owner.copyEntry(owner.findSelected("2 chíu"), new BetEntry(owner, "3 chíu", owner.indexOfItem("3 chíu")));
                background.setColor(Color.GREEN);
                label.setText("4 chíu");
                owner.setMessage(owner.getSelectedText());
            } else if (label.getText().toString().trim().equals("4 chíu".trim())) {
                owner.copyEntry(owner.findSelected("3 chíu"), new BetEntry(owner, "4 chíu", owner.indexOfItem("4 chíu")));
                background.setColor(Color.RED);
                label.setText("4 chíu");
                owner.setMessage(owner.getSelectedText());
            } else {
                // Any other row is one-tap: it locks red at once and adds a single entry under its
                // own text, for example Chì with index 2. A text not found in allNames would get
                // index 0.
                background.setColor(Color.RED);
                owner.selectedItems.add(new BetEntry(owner, ((Label) label).getText().toString(), owner.indexOfItem(((Label) label).getText().toString())));
                owner.setMessage(owner.getSelectedText());
            }
        }
    }
}
