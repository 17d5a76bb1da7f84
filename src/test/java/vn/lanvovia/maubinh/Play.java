/*
 * Helpers shared by the Mậu Binh and Xì dách screen tests. `mb` and `xd` turn names like "Ah" into
 * the card ids each game's layout uses, and `deck` builds a stacked deal from those names. The
 * reading helpers all go through the current game screen from `table`: `row` and `card` read the
 * user's seat (always `seats[0]`), `shows` looks for a named atlas picture, and `label` looks for
 * exact text. `drag` replays a finger swipe between the centres of two cards.
 */
package vn.lanvovia.maubinh;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import host.Device;
import host.Tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.lanvovia.betting.BaseTable;
import vn.lanvovia.table.Card;
import vn.lanvovia.table.SlotGrid;

/** What the Mậu Binh and Xì dách tests share: cards by name, a stacked deck, what the table shows. */
final class Play {

    private Play() {
    }

    /** A card as "Ah": rank 2..9 T J Q K A, suit s h d c; Mậu Binh's layout (1) puts 3..K, A, 2 at card % 13 = 0..12. */
    static int mb(String card) {
        // The index in "23456789TJQKA", plus 2, gives the real rank 2..14. The next line then
        // moves 2 after the ace.
        int rank = "23456789TJQKA".indexOf(card.charAt(0)) + 2;
        // Example: "Ah" has rank 14, giving 14 − 3 = 11, with suit h = 1, so 1 × 13 + 11 = 24.
        // "2s" has rank 2, giving 12 with suit 0, so 12.
        return "shdc".indexOf(card.charAt(1)) * 13 + (rank == 2 ? 12 : rank - 3);
    }

    /** A card as "Ah" in Xì dách's layout (0): A, 2..10, J, Q, K at card % 13 = 0..12. */
    static int xd(String card) {
        // Here "Ah" is 1 × 13 + 0 = 13, and "Ts" is 0 × 13 + 9 = 9.
        return "shdc".indexOf(card.charAt(1)) * 13 + "A23456789TJQK".indexOf(card.charAt(0));
    }

    /**
     * Converts each name with the single-card `mb`, keeping order and duplicates.
     */
    static int[] mb(String... cards) {
        return Arrays.stream(cards).mapToInt(Play::mb).toArray();
    }

    /** The cards to deal first ("Ah Ks ..."), the server shuffling the rest. */
    static List<Integer> deck(java.util.function.ToIntFunction<String> card, String cards) {
        List<Integer> deck = new ArrayList<>();
        // Splitting on runs of spaces after trimming tolerates the doubled spaces that joined
        // hands can contain. Order is kept, since it is the deal order.
        for (String each : cards.trim().split(" +")) deck.add(card.applyAsInt(each));
        return deck;
    }

    static BaseTable table(Device device) {
        // Always the game screen held by `Tables.screens`, whichever game is running. The helpers
        // below therefore only make sense once a table screen is up.
        return Tables.screens(device).gameScreen;
    }

    /** The cards a row of the user's seat shows (Mậu Binh: row 2 is chi 1, row 1 chi 2, row 0 chi 3). */
    static int[] row(Device device, int row) {
        // Only the first `getSelectedCount()` slots of the grid are read as that row's cards.
        SlotGrid grid = table(device).seats[0].zones[row];
        int[] ids = new int[grid.getSelectedCount()];
        // `getIndex()` on a slot is the card id, the same numbering that `mb` produces for Mậu
        // Binh.
        for (int i = 0; i < ids.length; i++) ids[i] = grid.getSlot(i).getIndex();
        return ids;
    }

    static int[] sorted(int[] cards) {
        // Sorts a clone, so the caller's array, such as one read from the screen, keeps its order.
        int[] copy = cards.clone();
        Arrays.sort(copy);
        return copy;
    }

    /** The card of the user's seat that shows this card. */
    static Card card(Device device, int id) {
        for (SlotGrid grid : table(device).seats[0].zones) {
            // Every zone of the user's seat is searched, so a card is found whichever chi it
            // currently sits in. The first match wins.
            for (int i = 0; i < grid.getSelectedCount(); i++) if (grid.getSlot(i).getIndex() == id) return grid.getSlot(i);
        }
        // Failing here gives the missing id at once, rather than a null passed on to `drag`.
        throw new AssertionError("no card " + id);
    }

    /** Drags one card of the user's seat onto another, as a finger does. */
    static void drag(Device device, Card from, Card onto) {
        // Both centres are taken before the swipe starts, so the target is where the card stood
        // before the drag.
        com.badlogic.gdx.math.Vector2 a = Tables.middle(from), b = Tables.middle(onto);
        Tables.swipe(device, a.x, a.y, b.x, b.y);
    }

    /** Whether a picture of this name (an atlas region) shows in the actor, or anywhere when it is null. */
    static boolean shows(Device device, Actor in, String picture) {
        // Matches an atlas region by name through Image, then TextureRegionDrawable, then
        // AtlasRegion. Pictures drawn any other way, or text, never match.
        return Tables.find(device, a -> a instanceof Image && (in == null || a.isDescendantOf(in))
                && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof AtlasRegion
                && picture.equals(((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name)) != null;
    }

    static boolean label(Device device, String text) {
        // Passes the text to `Tables.label` unchanged and reports only whether a match was found.
        return Tables.label(device, text) != null;
    }
}
